package solutions.dynamox.predict.spot;

import app.machine.MachineRepository3;
import app.settings.PredictPreferences;

public class SpotFactory {
    /**
     * Builds a new BleScanner on every call; nothing is cached.
     */
    public BleScanner createSpotView(SpotRepository spotRepository, SpotStatusCalculator statusCalculator, MachineRepository3 machineRepository, PredictPreferences preferences) {
        return new BleScanner(spotRepository, statusCalculator, machineRepository, preferences);
    }
}
