package app.assessment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import app.answer.RouteWorkspace;
import app.answer.TaskUnit;

import app.model2.EntityRepository;

/**
 * Dates and ids are passed as strings throughout.
 */
public interface TaskRepository extends EntityRepository<TaskUnit> {
    Observable<TaskUnit> getUnitsList(String projectName, String code, String type);

    Observable<TaskUnit> findBetween(String startDate, String endDate, String routeId);

    /**
     * The count arrives as a Single, so the caller must subscribe to obtain it.
     */
    Single<Integer> countByDate(String date, String routeId);

    Observable<TaskUnit> findByCode(String code, String routeId);

    Observable<TaskUnit> findAfter(String projectId, String start, String end);

    Observable<TaskUnit> findByWindow(String projectId, String start, String end);

    Completable deleteById(String projectId);

    Observable<TaskUnit> findByKey(String projectId, String date);

    Completable clearAll();

    Completable getItem(RouteWorkspace item);
}
