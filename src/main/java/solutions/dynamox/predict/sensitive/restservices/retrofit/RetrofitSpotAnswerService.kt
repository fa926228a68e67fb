/*
 * Declares a Retrofit endpoint that posts a SpotAnswerRequest as JSON and emits the request type
 * parsed from the server's reply.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.SpotAnswerRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Serviço Retrofit para envio de respostas de spots.
 */
interface RetrofitSpotAnswerService {
    @Headers("Content-type: application/json")
    @POST("https://api.vendor.example/psca/v4/spot-answers")
    fun post(
        @Body request: SpotAnswerRequest,
    ): Observable<SpotAnswerRequest>
}
