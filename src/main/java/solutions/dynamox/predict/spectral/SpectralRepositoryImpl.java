/*
 * Implements spectral persistence on a requery reactive store through EntityAccessor, which
 * receives the id, server id, sync, updated and removed attributes. Both queries keep only records
 * whose locked2 attribute is true. unlockAll streams those records and saves each one with the
 * simultaneous flag cleared.
 */
package solutions.dynamox.predict.spectral;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import io.requery.reactivex.ReactiveEntityStore;

public class SpectralRepositoryImpl extends EntityAccessor<SpectralMeasurement> implements SpectralRepository2 {

    public SpectralRepositoryImpl(ReactiveEntityStore<Object> dao) {
        super(dao, SpectralMeasurement.class, Spectral.id, Spectral.serverId, Spectral.sync, Spectral.updated, Spectral.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPECTRAL;
    }

    @Override
    public Observable<SpectralMeasurement> observeAll() {
        return store().select(entityType())
                .where(Spectral.locked2.eq(true))
                .get().observable();
    }

    @Override
    public Completable unlockAll() {
        // flatMapCompletable runs the unlock upserts concurrently and completes only after the
        // query stream ends and every upsert finishes.
        return observeAll().flatMapCompletable(this::unlockAndSave);
    }

    private CompletableSource unlockAndSave(SpectralMeasurement spectralMeasurement) throws Exception {
        spectralMeasurement.setSimultaneous(false);
        return upsert(spectralMeasurement).ignoreElement();
    }

    @Override
    public Single<SpectralMeasurement> saveWithMeasurements(SpectralMeasurement spectralMeasurement, List<SpectralAware> measurements) {
        // Both upserts share one transaction, so a failure leaves neither the spectral nor its
        // readings saved.
        return store().runInTransaction(entityStore -> {
            entityStore.upsert(spectralMeasurement);
            entityStore.upsert(measurements);
            return spectralMeasurement;
        });
    }

    @Override
    public Observable<SpectralMeasurement> findByTime(long localId) {
        // localId is matched against spotCascade, and the locked results come in ascending id
        // order.
        return store().select(entityType())
                .where(Spectral.spotCascade.eq(localId))
                .and(Spectral.locked2.eq(true))
                .orderBy(Spectral.id.asc())
                .get().observable();
    }
}
