/*
 * Checks that posting one data log with one measurement record through LogRemoteDataSourceImpl
 * leaves a single document in the server's "measurements" collection. That document carries the
 * spot id given to the post, the record, and the log's dyid and axis labels under
 * spotStatus.status. startServer launches ServerStandIn and stores its address in the
 * ServerSetting property, and stopServer undoes both. The test signs in with a raw OkHttp call to
 * get a bearer token. It then builds the client, Gson and Retrofit and hands all three to the data
 * source through RestSynchronizerInjector before posting.
 */
package solutions.dynamox.predict.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;

import network.ServerSetting;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import solutions.dynamox.predict.measuring.MeasurementRecord;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.SpotEntity;
import standin.ServerStandIn;

/**
 * A data log reaches the server stand-in under its spot's id, with the spot status the log
 * carries. The client is built as the app builds it (Gson of exposed fields, the server setting).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LogUploadTest {

    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // DEFAULT_SEED starts the server with its seeded data, which signIn needs so that its
        // login answers with an accessToken.
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        // The property is set before the test body calls ServerSetting.baseUrl() and installs
        // ServerSetting::rewrite, so both see this server's address.
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
        // Clearing the property keeps the next test from inheriting the address of a server that
        // is now closed.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void aLogIsPostedToItsSpotsMeasurements() throws Exception {
        String token = signIn();
        // Interceptors run in the order added: rewrite first, then a copy of each request gets the
        // Authorization header with the token from signIn.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ServerSetting::rewrite)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        // Only fields marked @Expose are serialized, so the spotStatus fields asserted below must
        // be exposed ones.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerSetting.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The generated factory takes no arguments, so Gson, client and Retrofit are all set
        // through the injector before postLogs is called.
        LogRemoteDataSourceImpl remote = LogRemoteDataSourceImpl_Factory.newInstance();
        app.sync.RestSynchronizerInjector.setGson(remote, gson);
        app.sync.RestSynchronizerInjector.setHttpClient(remote, client);
        app.sync.RestSynchronizerInjector.setRetrofit(remote, retrofit);

        // The log's spot is a bare SpotEntity; the id the server files the document under comes
        // only from the "spot-7" argument to postLogs.
        SpotLog log = new SpotLog();
        log.setSpot(new SpotEntity());
        log.setDyid("DyP.30.001.0001");
        log.setMac("AB:CD:EF:11:22:33");
        // The three ComponentType values come back as the lowercase labels "axial", "horizontal"
        // and "radial" asserted at the end.
        log.setAxisX(ComponentType.AXIAL);
        log.setAxisY(ComponentType.HORIZONTAL);
        log.setAxisZ(ComponentType.RADIAL);
        log.setLastCollectionDate(new Date());
        MeasurementRecord record = new MeasurementRecord();
        record.setDate(new Date());
        record.setMetric("VelocityX");
        record.setType("sync");
        record.setValue(1.5);

        // blockingFirst waits for the post's first emission, and its first field must be true.
        assertTrue(remote.postLogs("spot-7", new LogPayload(log, Arrays.asList(record))).blockingFirst().first);

        // Index 0 holds because the seeded collection is expected to contain only this post.
        JsonObject stored = server.collection("measurements").get(0).getAsJsonObject();
        assertEquals("spot-7", stored.get("spotId").getAsString());
        assertEquals(1, stored.getAsJsonArray("measurements").size());
        JsonObject status = stored.getAsJsonObject("spotStatus").getAsJsonObject("status");
        assertEquals("DyP.30.001.0001", status.get("dyid").getAsString());
        assertEquals("axial", status.get("labelAxisX").getAsString());
        assertEquals("horizontal", status.get("labelAxisY").getAsString());
        assertEquals("radial", status.get("labelAxisZ").getAsString());
    }

    /**
     * Posts the JSON credentials to pra/v4/Providers/iamLogin on a plain client without either
     * interceptor and returns the answer's accessToken; if that field is missing, getAsString is
     * called on null and the test fails.
     */
    private String signIn() throws Exception {
        Request login = new Request.Builder().url(server.baseUrl() + "pra/v4/Providers/iamLogin")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"username\":\"carla@plant.example\",\"password\":\"carla-secret\"}"))
                .build();
        // The try-with-resources closes the response after its body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("accessToken").getAsString();
        }
    }
}
