package solutions.dynamox.predict.log;

import io.reactivex.n_2;

import app.model2.EntityRepository;

import query.MeasurementRow;

/**
 * Repository for LogMeasurement, with one query scoped to a parent log.
 */
public interface LogMeasurementDao extends EntityRepository<LogMeasurement> {
    n_2<MeasurementRow> findMeasurements(long logId);
}
