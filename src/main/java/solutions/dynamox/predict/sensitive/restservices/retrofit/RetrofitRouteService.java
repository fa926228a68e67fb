/*
 * Retrofit declaration of a paged GET that returns Checklist items for a context, filtered by a
 * reference date and ordered by a sort field and direction. The absolute URL replaces any Retrofit
 * base URL, and every argument is sent as a query parameter.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit;

import app.model.Checklist;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

public interface RetrofitRouteService {
    /**
     * Each call yields an RxJava Observable of one PagedResponse; page and limit together choose
     * which slice of the ordered result is returned.
     */
    @GET("https://api.example/psca/v4/routes/me")
    @Headers("Content-type: application/json")
    Observable<PagedResponse<Checklist>> get(@Query("contextId") String contextId,
                                            @Query("refdate") String refDate,
                                            @Query("sort") String sort,
                                            @Query("direction") String direction,
                                            @Query("page") int page,
                                            @Query("limit") int limit);
}
