/*
 * Builds the spot use cases and the spot store from the repositories and BLE controller passed in.
 * Each call constructs a new instance.
 */
package solutions.dynamox.predict.spot;

import app.machine.MachineRepository3;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;

public class SpotModule {
    public SpotUseCases provideController(MachineRepository3 machineRepository, SpotRepository spotRepository,
                                          LogRepository logRepository, DynaBleController blController) {
        return new SpotUseCases(machineRepository, spotRepository, logRepository, blController);
    }

    public SpotStore provideStatus(MachineRepository3 machineRepository, SpotRepository spotRepository) {
        return new SpotStore(machineRepository, spotRepository);
    }
}
