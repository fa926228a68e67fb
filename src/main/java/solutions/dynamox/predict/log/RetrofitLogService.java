/*
 * Retrofit declaration that posts a LogPayload as JSON to a spot's measurements endpoint and
 * returns the raw HTTP response.
 */
package solutions.dynamox.predict.log;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitLogService {

    /**
     * The {id} path segment is filled from the id argument.
     */
    @Headers("Content-type: application/json")
    @POST("psa/v4/Spots/{id}/measurements")
    Observable<Response<ResponseBody>> postLogs(@Path("id") String id, @Body LogPayload payload);

}
