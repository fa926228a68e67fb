package solutions.dynamox.predict.log;

import io.reactivex.n_2;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import query.MeasurementRow;

import store.Dao;

public class LogMeasurementDaoImpl extends EntityAccessor<LogMeasurement> implements LogMeasurementDao {

    public LogMeasurementDaoImpl(Dao<Object> dao) {
        // Hands the base class the id, serverId, sync, updated and removed attributes of
        // LogMeasurementEntity.
        super(dao, LogMeasurement.class, LogMeasurementEntity.id, LogMeasurementEntity.serverId, LogMeasurementEntity.sync, LogMeasurementEntity.updated, LogMeasurementEntity.removed);
    }

    @Override
    public ItemKind getEntityKind() {
        return ItemKind.LOGS_MEASUREMENT;
    }

    // Selects date, metric, value and type of every measurement that belongs to the given log
    @Override
    public n_2<MeasurementRow> findMeasurements(long logId) {
        // Filters on primaryKey, the column referencing SpotLog.id, so logId is a SpotLog id. An
        // id with no measurements yields no rows.
        return store().select(
                LogMeasurementEntity.date,
                LogMeasurementEntity.metric,
                LogMeasurementEntity.value,
                LogMeasurementEntity.type
        ).where(LogMeasurementEntity.primaryKey.eq(logId))
                .get().toReactive();
    }
}
