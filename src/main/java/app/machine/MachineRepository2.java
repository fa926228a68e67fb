/*
 * Wraps MachineRepository3 and a status calculator with blocking lookups, a paged observable query
 * and existence checks on the app's machine and record sources. The lookups block the calling
 * thread with blockingGet or blockingFirst, while queryPage hands its work to RxJava's single
 * scheduler. The existence checks turn an empty source into false and log and report any other
 * failure before returning false.
 */
package app.machine;

import app.context.ContextRepository;
import logging.Logger;
import app.model2.EntityRepository;
import reporting.ErrorReporter;
import io.reactivex.schedulers.Schedulers;
import app.workspace.Workspace;

import io.reactivex.Observable;

import java.util.NoSuchElementException;

import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.spot.SpotRepository;

public class MachineRepository2 {

    private final MachineRepository3 machineStore;
    private final ContextRepository machineStateSource;
    private final SpotStatusCalculator machineStateMapper;

    public MachineRepository2(MachineRepository3 machineStore, ContextRepository machineStateSource, SpotStatusCalculator machineStateMapper) {
        this.machineStore = machineStore;
        this.machineStateSource = machineStateSource;
        this.machineStateMapper = machineStateMapper;
    }

    public MachineEntity findById(long machineId) {
        return machineStore.queryById(machineId).blockingGet();
    }

    public MachineStatus getMachineState(MachineEntity machine) {
        return machineStateMapper.computeStatus(machine);
    }

    public String getMachineName(MachineEntity machine) {
        // Kind 0 takes the name of the owning workspace. Any other kind looks up the machine whose
        // name equals this machine's code and returns that machine's name; for example, kind 2
        // with code "Pump A" returns the name of the machine found under "Pump A". Neither the
        // owner nor the lookup result is null-checked.
        if (machine.getKind() == 0) {
            Workspace owner = machine.getOwner();
            return owner.getName();
        }

        MachineEntity parent = machineStore.queryByName(machine.getCode()).blockingGet();
        return parent.getName();
    }

    public Observable<MachineEntity> queryPage(int page, int start) {
        // Pages hold a fixed 10 rows and the offset is start times 10, so start 3 skips 30 rows;
        // page is passed through unchanged as the first argument.
        int size = 10;
        // subscribeOn(Schedulers.single()) runs every page query on one shared background thread,
        // so the queries run one after another.
        return machineStore.observeSpotMachines(page, size, start * size).subscribeOn(Schedulers.single());
    }

    public boolean hasRecords(SpotRepository recordSource) {
        try {

            // blockingFirst throws NoSuchElementException when the source completes without items;
            // that case means there are no records and falls through to false without logging.
            return recordSource.getActive().blockingFirst() != null;

        } catch (NoSuchElementException ignored) {
        } catch (Exception e) {
            Logger.error(e);
            ErrorReporter.report(e);
        }

        return false;
    }


    public boolean hasMachines(EntityRepository machineSource) {
        try {
            return machineSource.queryBoolean(true).blockingFirst() != null;

        } catch (NoSuchElementException ignored) {
        } catch (Exception e) {
            Logger.error(e);
            ErrorReporter.report(e);
        }

        return false;
    }

    public boolean hasMachinesOrDefault(EntityRepository machineSource) {
        try {
            // Tries the queryFlag(false) source first and falls back to hasMachines only when it
            // is empty; any other error returns false without the fallback.
            return machineSource.queryFlag(false).blockingFirst() != null;
        } catch (NoSuchElementException ignored) {
            return hasMachines(machineSource);
        } catch (Exception e) {
            Logger.error(e);
            ErrorReporter.report(e);
        }
        return false;
    }


}
