/*
 * Declares a REST synchronizer for SpectralAnalysisRequest that can also post one request for a
 * spot id, emitting a Boolean and Long pair.
 */
package solutions.dynamox.predict.spectral;

import android.util.Pair;

import io.reactivex.Observable;

import app.sync.RestSynchronizer;

public interface SpectralAnalysisService extends RestSynchronizer<SpectralAnalysisRequest> {

    Observable<Pair<Boolean, Long>> postSpectralAnalysis(String spotId, SpectralAnalysisRequest request);

}
