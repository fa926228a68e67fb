package solutions.dynamox.predict.spectral;

import app.model2.EntityRepository;

import io.reactivex.Completable;
import io.reactivex.n_2;
import io.reactivex.w_2;

import java.util.List;

public interface SpectralRepository2 extends EntityRepository<SpectralMeasurement> {

    n_2<SpectralMeasurement> observeAll();

    Completable saveAll();

    w_2<SpectralMeasurement> saveWithMeasurements(SpectralMeasurement spectralMeasurement, List<SpectralAware> measurements);

    /**
     * The argument is matched against the spot link, not against a timestamp.
     */
    n_2<SpectralMeasurement> findByTime(long localId);
}
