/*
 * Uploads audio as a multipart POST: the title part is named by its annotation, while the audio
 * part carries its own form name inside MultipartBody.Part, and the saved AudioItem is emitted.
 */
package solutions.dynamox.predict.sensitive.restservices.retrofit

import app.model.AudioItem

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RetrofitSensitiveAudioService {
    @Multipart
    @POST("https://api.vendor.example/psca/v4/audios")
    abstract fun post(@Part("title") titleBody: RequestBody, @Part audio: MultipartBody.Part): Observable<AudioItem>
}
