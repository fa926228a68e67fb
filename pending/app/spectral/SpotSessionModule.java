package app.spectral;

import app.machine.MachineRepository;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.spot.BleScanner;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

/**
 * Builds a new BleScanner on every call. The preferences object is passed as the scanner's fourth
 * dependency.
 */
public class SpotSessionModule {
    public BleScanner createSession(
            SpotRepository spotSource, SpotStatusCalculator statusCalculator, MachineRepository machineSource, PredictPreferences spectralScheduler) {
        return new BleScanner(spotSource, statusCalculator, machineSource, spectralScheduler);
    }
}
