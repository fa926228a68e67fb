/*
 * Member injection helpers for SpectralScanFragment, each assigning one collaborator to the
 * package-visible field of the same role. They have to run before the fragment's view is created,
 * because onCreateView already uses progressHelper and sessionRepository, and onStart relies on
 * bleManager.
 */
package app.spectral;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;

public final class SpectralScanFragmentInjector {

    public static void injectSpectralRepository(SpectralScanFragment instance, SpectralRepository2 spectralRepository) {
        instance.spectralRepository = spectralRepository;
    }

    public static void injectSpotMeasurer(SpectralScanFragment instance, SpotScanner spotMeasurer) {
        instance.spotMeasurer = spotMeasurer;
    }

    /**
     * The fragment reads its entries from this repository in onCreateView and deletes collected
     * entries through it.
     */
    public static void injectSessionRepository(SpectralScanFragment instance, ScheduleRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    public static void injectProgressHelper(SpectralScanFragment instance, NotificationHelper progressHelper) {
        instance.progressHelper = progressHelper;
    }

    public static void injectBleManager(SpectralScanFragment instance, DynaBleController bleManager) {
        instance.bleManager = bleManager;
    }

    public static void injectSpotRepository(SpectralScanFragment instance, SpotRepository spotRepository) {
        instance.spotRepository = spotRepository;
    }
}
