/*
 * Derives a machine's overall status from its spots and its child machines, recursing into each
 * child. Both lookups block, so the calling thread waits through the whole tree. PENDING anywhere
 * returns at once. Otherwise CRITICAL wins, then INACTIVE if every spot and child is inactive, and
 * ACTIVE otherwise. A machine with no spots and no children is INACTIVE.
 */
package app.machine;

import java.util.List;

import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

public class SpotStatusCalculator {

    private final solutions.dynamox.predict.spot.SpotStatusCalculator spotRepository;
    private final SpotRepository spotQuery;
    private final MachineRepository3 machineRepository;

    public SpotStatusCalculator(solutions.dynamox.predict.spot.SpotStatusCalculator spotRepository,
                                SpotRepository spotQuery,
                                MachineRepository3 machineRepository) {
        this.spotRepository = spotRepository;
        this.spotQuery = spotQuery;
        this.machineRepository = machineRepository;
    }

    public MachineStatus computeStatus(MachineEntity machine) {

        List<SpotData> spots = spotQuery.getByIdOrdered(machine.getId()).toList().blockingGet();
        // Each element emitted for this id is resolved with a full recursive computeStatus call.
        List<MachineEntity> children = machineRepository.observeMachineById(machine.getId()).toList().blockingGet();

        if (spots.isEmpty() && children.isEmpty())
            return MachineStatus.INACTIVE;

        boolean anyCritical = false;
        int inactiveSpots = 0;

        for (MachineEntity sub : children) {
            MachineStatus status = computeStatus(sub);
            // Returns immediately, skipping the remaining children and all spots.
            if (status.equals(MachineStatus.PENDING))
                return MachineStatus.PENDING;
            else if (status.equals(MachineStatus.CRITICAL)) {
                anyCritical = true;
            } else if (status.equals(MachineStatus.INACTIVE)) {
                inactiveSpots++;
            }
        }

        for (SpotData point : spots) {

            MachineStatus status = spotRepository.resolveStatus(point);
            if (status == MachineStatus.CRITICAL)
                anyCritical = true;
            if (status == MachineStatus.INACTIVE)
                inactiveSpots++;
            if (status == MachineStatus.PENDING) {
                return status;
            }
        }

        if (anyCritical)
            return MachineStatus.CRITICAL;

        // Example: 2 spots and 1 child, all inactive, gives 3 == 2 + 1 and INACTIVE; if one spot
        // were ACTIVE the count would be 2 and the result ACTIVE.
        if (inactiveSpots == spots.size() + children.size())
            return MachineStatus.INACTIVE;

        else
            return MachineStatus.ACTIVE;
    }
}
