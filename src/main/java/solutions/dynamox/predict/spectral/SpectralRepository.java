/*
 * requery-backed store for spectral entities. It adds a query that streams the date, metric and
 * value columns of every measurement row that belongs to one spectral.
 */
package solutions.dynamox.predict.spectral;

import io.reactivex.Observable;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.query.Tuple;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;

public class SpectralRepository extends EntityAccessor<SpectralAware> implements SpectralDataSource {

    public SpectralRepository(ReactiveEntityStore<Object> repository) {
        // Tells the generic accessor which SpectralMeasurement2 columns hold the local id, server
        // id, sync, update and removal markers.
        super(repository, SpectralAware.class, SpectralMeasurement2.ID, SpectralMeasurement2.SERVER_ID, SpectralMeasurement2.SYNC, SpectralMeasurement2.UPDATED, SpectralMeasurement2.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.SPECTRAL_MEASUREMENT;
    }

    @Override
    public Observable<Tuple> fetchMeasurements(long spectralId) {
        // The cast to ReactiveResult gives access to observable(), which emits each matching row
        // as a Tuple; an id with no rows yields an empty stream.
        return ((ReactiveResult) store().select(SpectralMeasurement2.DATE, SpectralMeasurement2.METRIC, SpectralMeasurement2.VALUE)
                .where(SpectralMeasurement2.SPECTRAL_ID.eq(spectralId))
                .get())
                .observable();
    }
}
