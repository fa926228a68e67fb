/*
 * Assigns the spot repository that isValidCombination queries in SpotSelectFragment.
 */
package app.spectral;

import solutions.dynamox.predict.spot.SpotRepository;

public final class SpotSelectFragmentInjector {
    public static void injectSpotSource(SpotSelectFragment instance, SpotRepository spotSource) {
        instance.spotSource = spotSource;
    }
}
