/*
 * Retrofit declaration of one paged GET that fetches Question items for a context. The absolute
 * URL in the annotation replaces any Retrofit base URL, and page and limit pick the slice that
 * comes back.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit;

import app.model.Question;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

public interface RetrofitAlternativeService {

    @GET("https://api.example/psca/v4/alternatives")
    @Headers("Content-type: application/json")
    Observable<PagedResponse<Question>> get(@Query("contextId") String contextId, @Query("page") int page,
                                            @Query("limit") int limit);
}
