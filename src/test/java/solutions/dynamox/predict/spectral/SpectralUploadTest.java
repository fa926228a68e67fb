package solutions.dynamox.predict.spectral;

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

import app.sync.RestSynchronizerInjector;
import network.ServerSetting;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.measuring.MeasurementRecord;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.SpotEntity;
import standin.ServerStandIn;

/**
 * A spectral reaches the server stand-in under its spot's server id, with its settings, its
 * comment apart from the sensor's MAC, and its readings. (Plain application until
 * PredictApplication compiles.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SpectralUploadTest {

    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void aSpectralIsPostedToItsSpot() throws Exception {
        SpectralApiClient client = apiClient();
        SpotEntity spot = new SpotEntity();
        spot.setName("spot-9");
        Spectral spectral = new Spectral();
        spectral.setSpot(spot);
        spectral.setAxis(AxisSelection.X);
        spectral.setDynamicRange(DynamicRange.RANGE_8G);
        spectral.setMeasuredCount(4096);
        spectral.setTotalCount(2048);
        spectral.setSensor(FwVersion.of(3, 1, 0));
        spectral.setMac("AB:CD:EF:11:22:33");
        spectral.setComment("after the bearing change");
        MeasurementRecord reading = new MeasurementRecord();
        reading.setDate(new Date());
        reading.setMetric("AccelerationX");
        reading.setType("sync");
        reading.setValue(0.25);

        assertTrue(client.postSpectralAnalysis("spot-9", new SpectralAnalysisRequest(spectral, Arrays.asList(reading, reading))).blockingFirst().first);

        JsonObject stored = server.collection("spectrals").get(0).getAsJsonObject();
        assertEquals("spot-9", stored.get("spotId").getAsString());
        assertEquals("AB:CD:EF:11:22:33", stored.get("mac").getAsString());
        assertEquals("after the bearing change", stored.get("comment").getAsString());
        assertEquals(2, stored.getAsJsonArray("measurements").size());
        JsonObject settings = stored.getAsJsonObject("spectralSettings");
        assertEquals(4096, settings.get("samples").getAsInt());
        assertEquals(2.0, settings.get("duration").getAsDouble(), 1e-9);
        assertTrue(settings.getAsJsonObject("axis").get("x").getAsBoolean());
    }

    private SpectralApiClient apiClient() throws Exception {
        Request login = new Request.Builder().url(server.baseUrl() + "pra/v4/Providers/iamLogin")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"username\":\"carla@plant.example\",\"password\":\"carla-secret\"}"))
                .build();
        String token;
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("accessToken").getAsString();
        }
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(ServerSetting::rewrite)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .build();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerSetting.baseUrl()).client(http)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        SpectralApiClient client = SpectralApiClientProvider.newInstance();
        RestSynchronizerInjector.setGson(client, gson);
        RestSynchronizerInjector.setHttpClient(client, http);
        RestSynchronizerInjector.setRetrofit(client, retrofit);
        return client;
    }
}
