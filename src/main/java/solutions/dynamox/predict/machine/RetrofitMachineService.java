/*
 * Retrofit endpoints for workspace items that hold machines: a paged listing of a context's
 * descendants, plus create, patch and delete by id.
 */
package solutions.dynamox.predict.machine;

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

public interface RetrofitMachineService {
    /**
     * A null depthAsset or null String query is left out of the URL, as Retrofit skips null query
     * values. page, limit and direction are ints and are always sent.
     */
    @GET("pra/v4/Workspaces/{contextId}/descendants")
    @Headers("Content-type: application/json")
    Observable<PagedResponse<MachinePayload>> get(
            @Path("contextId") String contextId,
            @Query("type") String parents,
            @Query("refdate") String refDate,
            @Query("page") int page,
            @Query("depthAsset") Integer depth,
            @Query("limit") int limit,
            @Query("sort") String field,
            @Query("direction") int direction,
            @Query("ignoreAttributes[]") String attributes
    );

    @POST("pra/v4/Workspaces")
    @Headers("Content-type: application/json")
    Observable<MachinePayload> post(@Body MachinePayload machine);

    @PATCH("pra/v4/Workspaces/{machineId}")
    @Headers("Content-type: application/json")
    Observable<MachinePayload> patch(@Path("machineId") String machineId, @Body MachinePayload machine);

    /**
     * Emits the raw Response, so a non-2xx status arrives as a value rather than as an error.
     */
    @DELETE("pra/v4/Workspaces/{id}")
    @Headers("Content-type: application/json")
    Observable<Response<ResponseBody>> delete(@Path("id") String id);
}
