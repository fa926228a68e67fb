/*
 * RestSynchronizer specialised to MachinePayload, declaring no members of its own.
 */
package app.machine;

import app.sync.RestSynchronizer;

import solutions.dynamox.predict.machine.MachinePayload;

public interface MachineMembersInjector extends RestSynchronizer<MachinePayload> {

}
