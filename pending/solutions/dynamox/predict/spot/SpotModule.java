package solutions.dynamox.predict.spot;

import machines.MachineRepository;

import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.LogRepository;

/**
 * Each call builds a new instance, and nothing is cached here.
 */
public class SpotModule {
    public SpotUseCases provideController(MachineRepository machineRepository, SpotRepository spotRepository,
                                          LogRepository logRepository, DynaBleController blController) {
        return new SpotUseCases(machineRepository, spotRepository, logRepository, blController);
    }

    public SpotStore provideStatus(MachineRepository machineRepository, SpotRepository spotRepository) {
        return new SpotStore(machineRepository, spotRepository);
    }
}
