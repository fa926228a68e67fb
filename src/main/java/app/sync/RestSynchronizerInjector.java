/*
 * Static setters that fill a synchronizer's protected Retrofit, HTTP client and Gson fields from
 * outside. These must run before the synchronizer's first remote call, which reads the client and
 * Retrofit.
 */
package app.sync;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import solutions.dynamox.predict.support.rest.BaseModel;

public final class RestSynchronizerInjector<R extends BaseModel, S> {
    public static <R extends BaseModel, S> void setHttpClient(
            AbstractRestSynchronizer<R, S> instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static <R extends BaseModel, S> void setGson(
            AbstractRestSynchronizer<R, S> instance, Gson gson) {
        instance.gson = gson;
    }

    public static <R extends BaseModel, S> void setRetrofit(
            AbstractRestSynchronizer<R, S> instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
