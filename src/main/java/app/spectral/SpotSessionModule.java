package app.spectral;

import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

/**
 * Builds a new SpotScanner on every call. The preferences object is passed as the scanner's fourth
 * dependency.
 */
public class SpotSessionModule {
    public SpotScanner createSession(
            SpotRepository spotSource, SpotStatusCalculator statusCalculator, MachineRepository3 machineSource, PredictPreferences spectralScheduler) {
        return new SpotScanner(spotSource, statusCalculator, machineSource, spectralScheduler);
    }
}
