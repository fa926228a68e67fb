/*
 * Each test starts a ServerStandIn from the default seed and points ServerSetting.PROPERTY at its
 * base URL. It builds a store holding one spot and one Spectral with two SpectralMeasurement2
 * readings, then runs SpectralAnalysisPresenter.sync twice. The presenter gets a signed-in
 * SpectralApiClientProvider client and the spectral repository, and SpectralBinder attaches a
 * SpectralRepository over the same store before any sync. A single server document after two syncs
 * shows that an uploaded spectral is not posted again; its fields are then read back.
 */
package solutions.dynamox.predict.spectral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.machine.MachineEntity2;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import io.reactivex.subjects.PublishSubject;
import app.data.AppDatabase;
import converter.FwVersionConverter;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import network.ServerSetting;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.SpotEntity;
import standin.ServerStandIn;
import standin.StandInClients;

/**
 * The spectral upload (a sync uploader): a stored spectral reaches the server stand-in under its
 * spot's server id, with its settings, its comment apart from the sensor's MAC and its readings,
 * and is not sent again. (Plain application until
 * PredictApplication compiles.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SpectralUploadTest {

    /**
     * A new server is created for every test in startServer and closed in stopServer, so
     * collections never carry over between tests.
     */
    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        // The base URL travels through a system property, so anything that reads
        // ServerSetting.PROPERTY reaches this server.
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
        // Clearing the property keeps later tests in the same JVM from pointing at a closed
        // server.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void pendingSpectralsAreUploadedToTheirSpotOnceEach() throws Exception {
        // Workspace, role and machine types sit beside the spot and spectral types so that every
        // type the stored rows need is in the schema.
        EntityModel model = new EntityModelBuilder("default")
                .addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).addType(MachineEntity2.machineType)
                .addType(SpotEntity.entityType).addType(Spectral.type).addType(SpectralMeasurement2.TYPE)
                .build();
        AppDatabase source = new AppDatabase(RuntimeEnvironment.getApplication(), model, "spectral.db", 1);
        // UriEntityModel with FwVersionConverter lets the FwVersion passed to setSensor be stored.
        source.setConnectionFactory((platform, database) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        SpotEntity spot = new SpotEntity();
        // The value given to setName5 is what the server document carries as spotId, as the
        // assertion on spotId shows.
        spot.setName5("spot-9");
        // The spot is stored before the spectral refers to it, so the spectral points at a saved
        // row.
        store.upsert(spot).blockingGet();
        Spectral spectral = new Spectral();
        spectral.setSpot(spot);
        spectral.setAxis(AxisSelection.X);
        spectral.setDynamicRange(DynamicRange.RANGE_8G);
        // The measured count 4096 and the total 2048 differ on purpose; the settings check below
        // expects samples to be 4096.
        spectral.setMeasuredCount(4096);
        spectral.setTotalCount(2048);
        spectral.setSensor(FwVersion.of(3, 1, 0));
        spectral.setMac("AB:CD:EF:11:22:33");
        spectral.setComment("after the bearing change");
        SpectralRepositoryImpl spectrals = new SpectralRepositoryImpl(store);
        List<SpectralAware> readings = new ArrayList<>();
        // Two readings, one of them negative, are each linked back to the spectral through
        // setSpectral before saving.
        for (double value : new double[]{0.25, -0.5}) {
            SpectralMeasurement2 reading = new SpectralMeasurement2();
            reading.setDate(new Date());
            reading.setMetric(MetricType.ACCELERATION_X);
            reading.setValue(value);
            reading.setSpectral(spectral);
            readings.add(reading);
        }
        // The spectral and its readings are saved in one call, and blockingGet waits until both
        // are stored.
        spectrals.saveWithMeasurements(spectral, readings).blockingGet();

        // StandInClients.signedIn points the spectral API client at this server as a signed-in
        // user.
        SpectralAnalysisPresenter upload = SpectralAnalysisPresenterProvider.newInstance(StandInClients.signedIn(server, SpectralApiClientProvider.newInstance()), spectrals);
        // The binder must attach the repository before sync runs, since sync reads pending
        // spectrals through it.
        SpectralBinder.setSpectral(upload, new SpectralRepository(store));
        // A fresh PublishSubject that never emits is passed in, and blockingSubscribe returns only
        // when the sync completes.
        upload.sync(PublishSubject.create()).blockingSubscribe();
        // The second sync must find nothing pending; the count of 1 below proves the first upload
        // was marked as sent.
        upload.sync(PublishSubject.create()).blockingSubscribe();

        assertEquals(1, server.collection("spectrals").size());
        // get(0) is reached only after the size check has confirmed one document.
        JsonObject stored = server.collection("spectrals").get(0).getAsJsonObject();
        assertEquals("spot-9", stored.get("spotId").getAsString());
        assertEquals("AB:CD:EF:11:22:33", stored.get("mac").getAsString());
        assertEquals("after the bearing change", stored.get("comment").getAsString());
        // Both stored readings travel inside the measurements array.
        assertEquals(2, stored.getAsJsonArray("measurements").size());
        JsonObject settings = stored.getAsJsonObject("spectralSettings");
        assertEquals(4096, settings.get("samples").getAsInt());
        assertEquals(2.0, settings.get("duration").getAsDouble(), 1e-9);
        // The axis is sent as an object of x, y and z flags, with x set for this spectral.
        assertTrue(settings.getAsJsonObject("axis").get("x").getAsBoolean());
    }
}
