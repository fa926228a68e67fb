/*
 * Assigns a BLE controller and a spot repository into a SpotSettingsFragment's package-visible
 * @Inject fields, one dependency per method call.
 */
package app.spectral;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spot.SpotRepository;

public final class SpotSettingsBinder {

	public static void injectBleManager(SpotSettingsFragment instance, DynaBleController bleManager) {
		instance.bleManager = bleManager;
	}

	public static void injectSpotRepository(SpotSettingsFragment instance, SpotRepository spotRepository) {
		instance.spotRepository = spotRepository;
	}
}
