/*
 * Declares a Retrofit endpoint that posts an OkAnswerRequest as JSON to the
 * checklist-without-answers route and emits the request type parsed from the server's reply.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.OkAnswerRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitOkAnswerService {
    @Headers("Content-type: application/json")
    @POST("https://api.vendor.example/psca/v4/answers/checklist-without-answers")
    abstract fun post(@Body request: OkAnswerRequest): Observable<OkAnswerRequest>
}
