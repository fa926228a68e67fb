package solutions.dynamox.predict.spot;

import app.machine.MachineRepository3;
import app.settings.PredictPreferences;

public class SpotFactory {
    /**
     * Builds a new SpotScanner on every call; nothing is cached.
     */
    public SpotScanner createSpotView(SpotRepository spotRepository, SpotStatusCalculator statusCalculator, MachineRepository3 machineRepository, PredictPreferences preferences) {
        return new SpotScanner(spotRepository, statusCalculator, machineRepository, preferences);
    }
}
