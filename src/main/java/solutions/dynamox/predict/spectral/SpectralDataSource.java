/*
 * Entity repository for spectral records that can also stream the raw measurement rows stored for
 * one spectral id.
 */
package solutions.dynamox.predict.spectral;

import io.reactivex.Observable;

import io.requery.query.Tuple;

import app.model2.EntityRepository;

public interface SpectralDataSource extends EntityRepository<SpectralAware> {

    Observable<Tuple> fetchMeasurements(long spectralId);
}
