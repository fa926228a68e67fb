package app.assessment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.n_2;

import app.answer.RouteWorkspace;
import app.answer.TaskUnit;

import app.model2.EntityRepository;

/**
 * Dates and ids are passed as strings throughout.
 */
public interface TaskRepository extends EntityRepository<TaskUnit> {
    n_2<TaskUnit> getUnitsList(String projectName, String code, String type);

    n_2<TaskUnit> findBetween(String startDate, String endDate, String routeId);

    /**
     * The count arrives as a Single, so the caller must subscribe to obtain it.
     */
    Single<Integer> countByDate(String date, String routeId);

    n_2<TaskUnit> findByCode(String code, String routeId);

    n_2<TaskUnit> findAfter(String projectId, String start, String end);

    n_2<TaskUnit> findByWindow(String projectId, String start, String end);

    Completable deleteById(String projectId);

    n_2<TaskUnit> findByKey(String projectId, String date);

    Completable clearAll();

    Completable getItem(RouteWorkspace item);
}
