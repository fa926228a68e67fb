/*
 * Prepares a REST client for tests against a ServerStandIn. It posts a seeded user's credentials
 * to the login endpoint and reads accessToken from the reply. It builds an OkHttp client that
 * applies ServerSetting.rewrite and then adds a bearer header carrying that token. Gson serializes
 * only fields marked with Expose, and Retrofit joins them over ServerSetting's base URL. All three
 * are injected into the client through RestSynchronizerInjector before it is returned.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.sync.AbstractRestSynchronizer;
import app.sync.RestSynchronizerInjector;
import network.ServerSetting;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives a REST client the HTTP client, Gson and Retrofit the app gives it (Gson of exposed fields,
 * the server setting), signed in at the server stand-in as a user its seed lists.
 */
public final class StandInClients {

    /**
     * Holds static helpers only.
     */
    private StandInClients() {
    }

    public static <C extends AbstractRestSynchronizer<?, ?>> C signedIn(ServerStandIn server, C client) throws IOException {
        Request login = new Request.Builder().url(server.baseUrl() + "pra/v4/Providers/iamLogin")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"username\":\"carla@plant.example\",\"password\":\"carla-secret\"}"))
                .build();
        String token;
        // try-with-resources closes the login response. A reply without accessToken makes get
        // return null, and the following call throws, so setup fails there.
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("accessToken").getAsString();
        }
        // The token is captured once, so every request this client makes carries the same login's
        // header.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(ServerSetting::rewrite)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
        // Retrofit uses ServerSetting.baseUrl() rather than server.baseUrl(); requests still pass
        // through the rewrite interceptor.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerSetting.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The raw casts let the typed client be passed to the injector's setters.
        RestSynchronizerInjector.setGson((AbstractRestSynchronizer) client, gson);
        RestSynchronizerInjector.setHttpClient((AbstractRestSynchronizer) client, http);
        RestSynchronizerInjector.setRetrofit((AbstractRestSynchronizer) client, retrofit);
        return client;
    }
}
