/*
 * Declares the two HTTP endpoints used to read contexts; Retrofit builds the implementation,
 * resolves the relative paths against the client's base URL, and each call yields an Observable
 * that emits the decoded response.
 */
package solutions.dynamox.predict.context;

import app.context.ContextData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

/**
 * Retrofit definition for the context API.
 */
public interface RetrofitContextService {

    /**
     * Returns one page per call, sent as page=N together with the ignoreAttributes[] value, so
     * callers step through pages themselves.
     */
    @Headers({"Content-type: application/json"})
    @GET("pra/v4/Contexts")
    Observable<PagedResponse<ContextData>> get(
            @Query("page") int page,
            @Query("ignoreAttributes[]") String ignoreAttributes
    );

    /**
     * The id is substituted into the path and the booleans are sent as the text true or false, for
     * example itself=true&depth=2.
     */
    @GET("pra/v4/Workspaces/{id}/descendants")
    Observable<List<ContextData>> get(
            @Path("id") String id,
            @Query("type") String type,
            @Query("itself") boolean itself,
            @Query("depthRelative") boolean depthRelative,
            @Query("depth") int depth,
            @Query("ignoreAttributes[]") String ignoreAttributes
    );

}
