/*
 * Declares a Retrofit endpoint that posts an AnswerBatch as JSON and emits the batch parsed from
 * the reply; the absolute URL overrides any base URL.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.AnswerBatch

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitAnswerService {
    @Headers("Content-type: application/json")
    @POST("https://api.vendor.example/psca/v4/answers/save-many")
    abstract fun post(@Body batch: AnswerBatch): Observable<AnswerBatch>
}
