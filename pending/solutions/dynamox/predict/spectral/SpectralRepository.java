package solutions.dynamox.predict.spectral;

import io.reactivex.Observable;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.query.Tuple;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;

/**
 * The column constants give the base accessor its id, server id, sync, updated and removed
 * columns.
 */
public class SpectralRepository extends EntityAccessor<SpectralAware> implements SpectralDataSource {

    public SpectralRepository(ReactiveEntityStore<Object> repository) {
        super(repository, SpectralAware.class, SpectralMeasurementEntity.ID, SpectralMeasurementEntity.SERVER_ID, SpectralMeasurementEntity.SYNC, SpectralMeasurementEntity.UPDATED, SpectralMeasurementEntity.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPECTRAL_MEASUREMENT;
    }

    @Override
    public Observable<Tuple> fetchMeasurements(long spectralId) {
        // Only date, metric and value are selected, so each Tuple carries just those three. No
        // ordering is applied here.
        return ((ReactiveResult) getDataStore().select(SpectralMeasurementEntity.DATE, SpectralMeasurementEntity.METRIC, SpectralMeasurementEntity.VALUE)
                .where(SpectralMeasurementEntity.SPECTRAL_ID.eq(spectralId))
                .get())
                .observable();
    }
}
