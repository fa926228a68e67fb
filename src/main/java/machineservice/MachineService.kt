/*
 * Joins the machine repository and the status calculator into one service. Children come back as a
 * stream, a single machine is fetched synchronously, and status and display name are worked out
 * per machine.
 */
package machineservice

import app.machine.MachineEntity
import app.machine.MachineRepository3
import app.machine.SpotStatusCalculator
import io.reactivex.Observable
import solutions.dynamox.predict.machine.MachineStatus

class MachineService(private var machineRepository: MachineRepository3,
                     private var machineStatusService: SpotStatusCalculator){

    fun findChildren(parentMachine: MachineEntity): Observable<MachineEntity>{
        return machineRepository.observeByEntity(parentMachine)
    }

    fun findMachineById(machineId: Long): MachineEntity {
        // blockingGet holds the calling thread until the query finishes and rethrows any error it
        // ends with.
        return machineRepository.queryById(machineId).blockingGet()
    }

    fun getMachineStatus(machine: MachineEntity?): MachineStatus {
        return machineStatusService.computeStatus(machine)
    }

    // Kind 0 takes the workspace name, any other kind the parent machine's name
    fun getMachineName(m: MachineEntity): String? {
        return if(m.kind == 0){
            m.owner.name
        } else {
            // Yields null when a machine of a non-zero kind has no parent.
            m.parent?.name
        }
    }
}
