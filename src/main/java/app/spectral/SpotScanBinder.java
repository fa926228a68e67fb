/*
 * Field injection helpers that assign a spot scanner and a spot repository into a
 * SpotScanFragment's package-visible @Inject fields, one dependency per call.
 */
package app.spectral;

import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotRepository;

public final class SpotScanBinder {

	public static void injectSpotManager(SpotScanFragment instance, SpotScanner spotManager) {
		instance.spotManager = spotManager;
	}

	public static void injectSpotRepository(SpotScanFragment instance, SpotRepository spotRepository) {
		instance.spotRepository = spotRepository;
	}
}
