/*
 * Retrofit declaration of a paged GET that returns Quiz items from route workspaces for a context.
 * The answers flag, reference date, sort field and direction are all sent as query parameters, and
 * the absolute URL replaces any Retrofit base URL.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit;

import app.model.Quiz;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

public interface RetrofitRouteWorkspaceService {
    /**
     * Apart from the answers flag, the query parameters match the routes call, so both can be
     * paged with the same page and limit values.
     */
    @GET("https://api.example/psca/v4/route-workspaces/me")
    @Headers("Content-type: application/json")
    Observable<PagedResponse<Quiz>> get(@Query("contextId") String contextId,
                                        @Query("answers") boolean answers,
                                        @Query("refdate") String refDate,
                                        @Query("sort") String sort,
                                        @Query("direction") String direction,
                                        @Query("page") int page,
                                        @Query("limit") int limit);
}
