/*
 * Declares spectral persistence beyond the generic entity repository: watching locked records,
 * unlocking them, saving a spectral with its readings together, and lookup by a local id.
 */
package solutions.dynamox.predict.spectral;

import app.model2.EntityRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface SpectralRepository2 extends EntityRepository<SpectralMeasurement> {

    Observable<SpectralMeasurement> observeAll();

    Completable unlockAll();

    Single<SpectralMeasurement> saveWithMeasurements(SpectralMeasurement spectralMeasurement, List<SpectralAware> measurements);

    Observable<SpectralMeasurement> findByTime(long localId);
}
