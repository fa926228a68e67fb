/*
 * Requery-backed repository for LogMeasurement. The constructor hands the base EntityAccessor the
 * entity class together with its id, serverId, sync, updated and removed attributes.
 * findMeasurements builds a projection query directly on the store.
 */
package solutions.dynamox.predict.log;

import io.reactivex.Observable;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.query.Tuple;

import io.requery.reactivex.ReactiveEntityStore;

public class LogMeasurementDaoImpl extends EntityAccessor<LogMeasurement> implements LogMeasurementDao {

    public LogMeasurementDaoImpl(ReactiveEntityStore<Object> dao) {
        super(dao, LogMeasurement.class, LogMeasurementEntity.id, LogMeasurementEntity.serverId, LogMeasurementEntity.sync, LogMeasurementEntity.updated, LogMeasurementEntity.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.LOGS_MEASUREMENT;
    }

    // Selects date, metric, value and type of every measurement that belongs to the given log
    @Override
    public Observable<Tuple> findMeasurements(long logId) {
        // The filter uses the log foreign-key expression, not the measurement's own id, so logId
        // must be a SpotLog id. Rows arrive as Tuples holding only those four columns, delivered
        // through an RxJava Observable.
        return store().select(
                LogMeasurementEntity.date,
                LogMeasurementEntity.metric,
                LogMeasurementEntity.value,
                LogMeasurementEntity.type
        ).where(LogMeasurementEntity.primaryKey.eq(logId))
                .get().observable();
    }
}
