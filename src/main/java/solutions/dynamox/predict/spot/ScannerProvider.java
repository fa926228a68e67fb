/*
 * Supplies a SpotScanner by delegating to the factory's createSpotView and rejects a null result
 * through Dagger's checkNotNull, which throws with the given message.
 */
package solutions.dynamox.predict.spot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

public final class ScannerProvider {
    public static SpotScanner provideScanner(SpotFactory instance, SpotRepository spotRepository, SpotStatusCalculator converter, MachineRepository3 deviceRepository, PredictPreferences settings) {
        return Preconditions.checkNotNull(instance.createSpotView(spotRepository, converter, deviceRepository, settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
