/*
 * Declares the local machine store's queries as RxJava streams on top of the generic entity
 * repository: paged lists by depth or by search text, the children of a machine, a child check,
 * and the newest update date for a depth.
 */
package app.machine;

import java.util.Date;

import app.model2.EntityRepository;
import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The local machine store, implemented by MachineDataSource. Lookups by id (queryById), by server
 * id (queryByName) and saving (upsert) come from EntityRepository.
 */
public interface MachineRepository3 extends EntityRepository<MachineEntity> {

    /** Machines of one depth in workspaces, newest first, paged by limit and offset. */
    Observable<MachineEntity> observeSpotMachines(int depth, int limit, int offset);

    /** The children of a machine. */
    Observable<MachineEntity> observeByEntity(MachineEntity entity);

    /** The children of the machine with this id. */
    Observable<MachineEntity> observeMachineById(long machineId);

    Observable<MachineEntity> observeSearch(String searchString, int limit, int offset);

    boolean hasChildren(MachineEntity entity);

    Maybe<Date> observeLastUpdated(int depth);

    /** The newest update among the synced machines of this depth, as the machine page fetcher reads it. */
    default Maybe<Date> findLastUpdated(int depth) {
        return observeLastUpdated(depth);
    }
}
