/*
 * Assigns the repository that CreateMachineActivity reads in onCreate, so it has to run before
 * that.
 */
package solutions.dynamox.predict.machine;

import app.machine.MachineRepository;

public final class MachineRepositoryInjector {

    public static void injectRepository(final CreateMachineActivity clientObject, final MachineRepository repository) {
        clientObject.machineRepository = repository;
    }
}
