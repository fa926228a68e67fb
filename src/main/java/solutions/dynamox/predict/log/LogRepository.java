/*
 * Storage contract for Log2 entities: find or observe one by id, and save a log together with its
 * measurements in one call.
 */
package solutions.dynamox.predict.log;

import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.List;

import app.model2.EntityRepository;

public interface LogRepository extends EntityRepository<Log2> {
    Maybe<Log2> findById(long id);
    Observable<Log2> observeById(long id);
    io.reactivex.Single<Log2> save(Log2  log, List<LogMeasurement>  measurements);
}
