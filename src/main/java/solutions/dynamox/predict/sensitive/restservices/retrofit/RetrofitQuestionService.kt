/*
 * Declares Retrofit reads for questions and their media: a paged question list and single question
 * details scoped by context, public URLs for stored images and audio, and a raw file download by
 * full URL. Every call returns an RxJava Observable that emits the parsed reply.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.ChecklistItem
import app.model.ImageItem

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import solutions.dynamox.predict.support.rest.PagedResponse

interface RetrofitQuestionService {
    /**
     * page and limit are sent on every call, while a null contextId is left out of the query
     * string instead of being sent empty.
     */
    @Headers("Content-type: application/json")
    @GET("https://api.vendor.example/psca/v4/questions")
    abstract fun get(
        @Query("contextId") contextId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<PagedResponse<ChecklistItem>>

    @Headers("Content-type: application/json")
    @GET("https://api.vendor.example/psca/v4/questions/{questionId}")
    abstract fun getDetails(@Path("questionId") questionId: String?, @Query("contextId") contextId: String?): Observable<ChecklistItem>

    /**
     * The image and audio public-url calls share the ImageItem reply type, so audio links are read
     * through the same model as image links.
     */
    @GET("https://api.vendor.example/psca/v4/images/{path}/public-url")
    abstract fun getImagePublicUrl(@Path("path") path: String?): Observable<ImageItem>

    @GET("https://api.vendor.example/psca/v4/audios/{path}/public-url")
    abstract fun getAudioPublicUrl(@Path("path") path: String?): Observable<ImageItem>

    @GET
    @Streaming
    abstract fun downloadFile(@Url fileUrl: String?): Observable<ResponseBody>
}
