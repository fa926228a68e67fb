/*
 * Declares the spot REST calls, which Retrofit turns into HTTP requests: a paged and filtered
 * list, then create, partial update and delete by id. Each call returns an RxJava Observable, so
 * no request goes out until something subscribes. The list call repeats the expand[] key once per
 * optional field. Retrofit leaves out a query parameter whose value is null, so a caller gets only
 * the expansions it passes as non-null.
 */
package solutions.dynamox.predict.spot;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

/**
 * Retrofit endpoints for spots, as RetrofitSpotRepository calls them.
 */
public interface RetrofitSpotService {

    @GET("psa/v4/Spots")
    @Headers("Content-type: application/json")
    Observable<PagedResponse<SpotRecord>> get(
            @Query("search") String search,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("direction") int direction,
            @Query("contextId") String contextId,
            @Query("expand[]") String slug,
            @Query("expand[]") String description,
            @Query("expand[]") String nickname,
            @Query("expand[]") String swAlerts,
            @Query("expand[]") String assets,
            @Query("expand[]") String tags,
            @Query("expand[]") String status,
            @Query("expand[]") String machine);

    @POST("psa/v4/Spots")
    @Headers("Content-type: application/json")
    Observable<SpotRecord> post(@Body SpotRecord spot);

    @PATCH("psa/v4/Spots/{id}")
    @Headers("Content-type: application/json")
    Observable<SpotRecord> patch(@Path("id") String id, @Body SpotRecord spot);

    /**
     * The result is the raw Response instead of a parsed type, so the caller reads the status code
     * of a delete that may send no body.
     */
    @DELETE("psa/v4/Spots/{id}")
    @Headers("Content-type: application/json")
    Observable<Response<ResponseBody>> delete(@Path("id") String id);
}
