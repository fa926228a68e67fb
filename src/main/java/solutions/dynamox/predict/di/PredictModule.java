/*
 * Builds the networking stack: a Gson instance, an OkHttpClient whose interceptors rewrite,
 * compress, authenticate, tag and log each request, a Retrofit bound to both, and the login
 * service objects. The Dagger factories call these methods, with the client depending on
 * AppSession and Retrofit depending on the client and Gson. Interceptor order matters, since
 * OkHttp runs application interceptors in the order added and logging comes last so it records the
 * final request.
 */
package solutions.dynamox.predict.di;

import android.content.Context;

import session.IamApiService;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import network.GzipRequestInterceptor;
import network.ServerSetting;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.login.AppSession;

import solutions.dynamox.predict.login.FireBaseRX;
import solutions.dynamox.predict.login.iam.IamSessionService;
import solutions.dynamox.predict.util.DateDeserializer;

/**
 * Dagger module providing the networking and serialization objects.
 */

public class PredictModule {

    private static void logMessage(String message) {
        // Messages of 100000 characters or more are dropped entirely rather than truncated, so a
        // huge response body produces no log line.
        if (message.length() < 100000) timber.log.Timber.d(message);
    }

    /*
     * Adds the session token to requests, except for the IAM provider endpoints.
     */
    private static Response intercept(AppSession predictSession, HttpLoggingInterceptor loggingInterceptor, Interceptor.Chain chain) throws IOException {
        // Unauthenticated sessions and any URL containing Providers/iam pass through unchanged, so
        // those calls never need a token.
        if (!predictSession.isAuthenticated() || chain.request().url().toString().contains("Providers/iam")) {
            return chain.proceed(chain.request());
        }

        String token = predictSession.getToken(false);
        // A missing token fails the call with an IOException instead of sending the request
        // without authorization.
        if (token == null) {
            throw new IOException("No session token");
        }
        Request original = chain.request();
        if (original.body() != null && original.body().contentType() != null && original.body().contentType().type().equalsIgnoreCase("multipart")) {
            // Do this to avoid logging a giant body
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        }
        Request request = original.newBuilder().addHeader("Authorization", token).build();
        Response response = chain.proceed(request);
        // On 401 the token is fetched again with the force flag, but the 401 response is still
        // returned to the caller; the request is not retried here.
        if (response.code() == 401) {
            timber.log.Timber.w("FORCING NEW TOKEN");
            predictSession.getToken(true);
        }
        return response;
    }

    private static Response addQueryParams(Interceptor.Chain chain) throws IOException {
        // Every request gets the two parameters appended, so .../pra/v4/Contexts?page=2 becomes
        // ...?page=2&version=4.15.6&client=predict.
        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("version", "4.15.6")
                .addQueryParameter("client", "predict")
                .build();
        Request request = chain.request().newBuilder().url(url).build();
        return chain.proceed(request);
    }

    FireBaseRX provideFireBaseRX() {
        return new FireBaseRX();
    }

    /**
     * provideGson responds with the gson object when requested by dagger.
     */
    @SuppressWarnings("unused")
    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        // Only fields marked with Gson's Expose annotation are read or written; unannotated fields
        // are ignored in both directions.
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return builder.create();
    }

    /**
     * provideIamSessionService responds with the iam service object when requested by dagger.
     */
    IamSessionService provideIamSessionService(Context context, dagger.Lazy<IamApiService> iamApiServiceProvider) {
        return new IamSessionService(context, iamApiServiceProvider);
    }

    public IamApiService provideIamApiService(Retrofit retrofit) {
        return new IamApiService(retrofit);
    }

    /**
     * provideOkHttpClient responds with the okHttpClient object when requested by dagger.
     */
    OkHttpClient provideOkHttpClient(AppSession predictSession) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(PredictModule::logMessage);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs before the auth interceptor, so the Providers/iam check there sees the rewritten
        // URL.
        httpClient.addInterceptor(ServerSetting::rewrite);
        httpClient.addInterceptor(new GzipRequestInterceptor());
        httpClient.addInterceptor(chain -> intercept(predictSession, loggingInterceptor, chain))
                .addInterceptor(PredictModule::addQueryParams)
                .addInterceptor(loggingInterceptor);
                // Reads may wait up to 60 seconds and connecting up to 30 seconds before the call
                // fails.
                httpClient.readTimeout(60, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS);
        return httpClient.build();
    }

    /**
     * provideRetrofit responds with the retrofit object when requested by dagger.
     */
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Converters are consulted in the order added, the Rx adapter lets service methods return
        // Observable types, and relative endpoint paths resolve against ServerSetting.baseUrl().
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerSetting.baseUrl())
                .client(okHttpClient).build();
    }

}
