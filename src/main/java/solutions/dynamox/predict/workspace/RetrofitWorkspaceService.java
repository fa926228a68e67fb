/*
 * Retrofit declaration of the paged context request; calling get returns an Observable that
 * performs the GET when subscribed.
 */
package solutions.dynamox.predict.workspace;

import io.reactivex.Observable;

import com.google.gson.JsonArray;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import solutions.dynamox.predict.support.rest.PagedResponse;

public interface RetrofitWorkspaceService {

    /**
     * Each argument becomes the query parameter named in its annotation, whatever its Java name.
     * Retrofit omits a query parameter whose value is null, as refdate is from WorkspaceFetcher.
     */
    @GET("pra/v4/Contexts/{contextId}")
    Observable<PagedResponse<JsonArray>> get(
            @Path("contextId") String contextId,
            @Query("page") int page,
            @Query("format") String map,
            @Query("reverse") int depend,
            @Query("roleKey") String roleSlug,
            @Query("limit") int limit,
            @Query("type") String type,
            @Query("relative") boolean rel,
            @Query("ignoreAttributes[]") String children,
            @Query("refdate") final String refDate
    );
}
