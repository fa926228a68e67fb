package solutions.dynamox.predict.log;

import io.reactivex.Observable;
import io.reactivex.j_2;

import java.util.List;

import app.model2.EntityRepository;

public interface LogRepository extends EntityRepository<Log> {
    /**
     * Looks up by spot id, since LogRepositoryImpl matches SpotLog.spotId.
     */
    j_2<Log> findById(long id);
    Observable<Log> observeById(long id);
    /**
     * Stores the log together with its measurements.
     */
    io.reactivex.w_2<Log> save(Log  log, List<LogMeasurement>  measurements);
}
