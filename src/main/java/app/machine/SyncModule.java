/*
 * Creates a new MachineRepository2 per call, wiring in the machine store, the context repository
 * and the SpotStatusCalculator.
 */
package app.machine;

import app.context.ContextRepository;

public class SyncModule {

    public MachineRepository2 provideSync(MachineRepository3 database,
                                                                ContextRepository manager, SpotStatusCalculator machineStatusResolver) {
        return new MachineRepository2(database, manager, machineStatusResolver);
    }
}
