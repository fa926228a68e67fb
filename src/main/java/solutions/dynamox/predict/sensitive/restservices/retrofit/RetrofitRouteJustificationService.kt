/*
 * Declares a Retrofit endpoint that posts a route justification payload as JSON and emits the
 * payload type parsed from the server's reply, ignoring any base URL.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.RouteJustificationPayload

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Serviço Retrofit para justificativas de rota.
 */
interface RetrofitRouteJustificationService {
    @Headers("Content-type: application/json")
    @POST("https://api.vendor.example/psca/v4/route-workspaces/justify")
    fun post(
        @Body payload: RouteJustificationPayload,
    ): Observable<RouteJustificationPayload>
}
