/*
 * REST client for spectral uploads, built on AbstractRestSynchronizer with RetrofitSpectralService
 * as its Retrofit interface.
 */
package solutions.dynamox.predict.spectral;

import android.util.Pair;

import io.reactivex.Observable;

import app.sync.AbstractRestSynchronizer;

public class SpectralApiClient extends AbstractRestSynchronizer<SpectralAnalysisRequest, RetrofitSpectralService> implements SpectralAnalysisService {

    public SpectralApiClient() {
        setServiceType(RetrofitSpectralService.class);
    }

    @Override
    public Observable<Pair<Boolean, Long>> postSpectralAnalysis(String assetId, SpectralAnalysisRequest analysisRequest) {
        // A request with no measurement rows is not sent; the caller gets success with a count of
        // 0.
        if (analysisRequest.getMeasurements() == null || analysisRequest.getMeasurements().size() == 0) {
            return Observable.just(Pair.create(true, 0L));
        }
        return checkSuccess(getService().postSpectralAnalysis(assetId, analysisRequest)).map(this::pairWithCount);
    }

    /**
     * Pairs the success flag with the content length read from the HTTP client.
     */
    private Pair pairWithCount(Boolean res) throws Exception {
        return Pair.create(res, getContentLength(httpClient));
    }
}
