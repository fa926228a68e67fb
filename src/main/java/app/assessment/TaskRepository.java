/*
 * Declares the queries and bulk operations on Unit entities. RouteRepositoryImpl calls countByDate
 * when it reopens a workspace row, and RouteWorkspaceRepositoryImpl calls deleteById before it
 * deletes a row.
 */
package app.assessment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import app.answer.RouteWorkspace;
import app.answer.Unit;

import app.model2.EntityRepository;

public interface TaskRepository extends EntityRepository<Unit> {
    Observable<Unit> findByPeriod(String projectName, String code, String type);

    Observable<Unit> findBetween(String startDate, String endDate, String routeId);

    Single<Integer> countByDate(String date, String routeId);

    Observable<Unit> findAll(String code, String routeId);

    Observable<Unit> findAfter(String projectId, String start, String end);

    Observable<Unit> findByWindow(String projectId, String start, String end);

    Completable deleteById(String projectId);

    Observable<Unit> findByKey(String projectId, String date);

    Completable unlockAll();

    Completable deleteLocked(RouteWorkspace item);

    /**
     * loadAll delegates to upsertAll instead of running a query, and returns what upsertAll
     * returns.
     */
    default Single<Iterable<Unit>> loadAll(Iterable<Unit> units) { return upsertAll(units); }
}
