/*
 * Uploads an image as a multipart POST and fetches a public URL for a stored image path; both
 * calls emit an ImageItem parsed from the server's reply.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.ImageItem

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface RetrofitSensitiveImageService {
    @Multipart
    @POST("https://api.vendor.example/psca/v4/images")
    fun post(@Part image: MultipartBody.Part): Observable<ImageItem>

    @GET("https://api.vendor.example/psca/v4/images/{path}/public-url")
    fun getPublicUrl(@Path("path") path: String): Observable<ImageItem>
}
