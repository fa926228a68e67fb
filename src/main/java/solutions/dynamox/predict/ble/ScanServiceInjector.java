/*
 * Assigns the spot repository, log repository and spectral repository to a DynaBleController's
 * fields, one per method. ScanServiceFactory.get calls all three after constructing the
 * controller.
 */
package solutions.dynamox.predict.ble;

import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.SpotRepository;

public final class ScanServiceInjector {

    public static void injectSpot (
            DynaBleController instance, 
            SpotRepository spot) {
            instance.spotRepository = spot;
                }

    public static void injectLogger (
            DynaBleController instance, 
            LogRepository logger) {
                instance.dataLogger = logger;
                }

    public static void injectSpectral (
            DynaBleController instance, 
            SpectralRepository2 ds){
                instance.dataStore = ds;
            }
}
