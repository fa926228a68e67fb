package solutions.dynamox.predict.log;

import io.reactivex.Observable;
import io.reactivex.j_2;

import java.util.List;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

public class LogRepositoryImpl extends EntityAccessor<Log> implements LogRepository {

    public LogRepositoryImpl(ya.b_2<Object> store) {
        // Passes EntityAccessor the id, server id, sync flag, update and removal columns.
        super(store, Log.class, SpotLog.id,
                SpotLog.serverId, SpotLog.sync,
                SpotLog.updated, SpotLog.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.LOGS;
    }

    @Override
    public j_2<Log> findById(long id) {
        // Filters on spotId, so id is the spot's id, not the log's.
        return store()
                .g(entityType())
                .s(SpotLog.spotId.K(id))
                .v(SpotLog.lastCollectionDate.f0())
                .get()
                .x();
    }

    @Override
    public Observable<Log> observeById(long id) {
        return store()
                .g(entityType())
                .s(SpotLog.spotId.K(id))
                .get()
                .M0();
    }

    @Override
    public io.reactivex.w_2<Log> save(Log log, List<LogMeasurement> measurements) {
        // The log and its measurements are written in one store callback, and the same log
        // instance is returned.
        return store().j(store -> attachMeasurements(log, measurements, store));
    }

    private static Log attachMeasurements(
            Log log, List<LogMeasurement> measurements,
            oa.a_2 store) {
        store.F(log);
        store.M(measurements);
        return log;
    }
}
