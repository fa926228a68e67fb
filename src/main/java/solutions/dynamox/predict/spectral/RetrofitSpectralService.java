package solutions.dynamox.predict.spectral;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitSpectralService {

    /**
     * The path is relative, so it resolves against the Retrofit base URL. The raw response is
     * returned so the caller can judge success.
     */
    @Headers("Content-type: application/json")
    @POST("psa/v4/Spots/{id}/spectrals")
    Observable<Response<ResponseBody>> postSpectralAnalysis(@Path("id") String assetId, @Body SpectralAnalysisRequest request);
}
