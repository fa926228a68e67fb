/*
 * Static provider that Dagger generated code can call for a SpotScanner built by
 * SpotSessionModule; each dependency passes through unchanged.
 */
package app.spectral;

import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

/**
 * Dagger factory for the SpotScanner supplied by SpotSessionModule.
 */
public final class SpotSessionProvider {
    public static SpotScanner provideSession(
            SpotSessionModule instance, SpotRepository spotSource, SpotStatusCalculator statusCalculator, MachineRepository3 machineSource, PredictPreferences preferences) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.createSession(spotSource, statusCalculator, machineSource, preferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
