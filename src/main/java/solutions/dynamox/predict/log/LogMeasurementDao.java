/*
 * Repository for LogMeasurement records that can also stream the measurements of one log.
 */
package solutions.dynamox.predict.log;

import io.reactivex.Observable;

import app.model2.EntityRepository;

import io.requery.query.Tuple;

public interface LogMeasurementDao extends EntityRepository<LogMeasurement> {
    Observable<Tuple> findMeasurements(long logId);
}
