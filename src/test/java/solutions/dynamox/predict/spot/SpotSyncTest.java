/*
 * Each test starts a ServerStandIn from the default seed, with one extra spot document added. It
 * builds a store for contexts, spots, machines, workspaces and roles, selects context ctx-north,
 * saves machine mc-pump-1 locally, and signs a RetrofitSpotRepository into the server with the
 * context repository injected. The push test saves a spot under that machine and runs
 * SpotSyncRepository.sync, then finds the server document by name and checks its parent, its dyid
 * and the server id written back locally. The pull test fetches a spot page and converts its first
 * document through SpotSync into a local spot under the same machine.
 */
package solutions.dynamox.predict.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.attachments.EntityCache;
import app.context.ContextEntity;
import app.data.AppDatabase;
import app.context.ContextRepositoryImpl;
import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.settings.PredictPreferences;
import app.workspace.WorkspaceEntity;
import io.reactivex.subjects.PublishSubject;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.android.DefaultMapping;
import io.requery.sql.EntityDataStore;
import converter.JsonConverter;
import network.ServerSetting;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.machine.MachineDataSource;
import standin.ServerStandIn;
import standin.StandInClients;

/**
 * Spot sync with the server stand-in: a new spot goes up under its machine's server id, and a spot
 * the server holds comes down under its local machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotSyncTest {

    /**
     * Set up in start and shut down in stop for every test.
     */
    private ServerStandIn server;
    private SpotRepositoryImpl spots;
    private MachineDataSource machines;
    private RetrofitSpotRepository remote;
    /**
     * The machine as stored locally, whose id the pulled spot's category must match.
     */
    private MachineEntity pump;

    @Before
    public void start() throws Exception {
        // The seed, with one spot under the seeded feed pump.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ServerStandIn.DEFAULT_SEED)))).getAsJsonObject();
        // The added document's contextId and parentId equal the context name and machine name set
        // up locally below, which lets the pulled spot find its machine.
        seed.getAsJsonObject("collections").getAsJsonArray("spots").add(JsonParser.parseString(
                "{\"_id\":\"sp-7\",\"name\":\"Gearbox NDE\",\"dyid\":\"DyP.30.77\",\"contextId\":\"ctx-north\","
                + "\"tree\":{\"parentId\":\"mc-pump-1\"},\"deleted\":false,\"updatedAt\":\"2024-02-02T08:00:00.000Z\"}"));
        // The changed seed is written to a temporary file because ServerStandIn.start takes a file
        // path.
        Path seedFile = Files.createTempFile("spots", ".json");
        Files.write(seedFile, seed.toString().getBytes());
        server = ServerStandIn.start(seedFile.toString());
        // The system property points the network client at this server's base URL.
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The model has no spectral types, since only spots, machines and their contexts are
        // synced here.
        AppDatabase database = new AppDatabase(app, new EntityModelBuilder("default").addType(ContextEntity.CONTEXT_META)
                .addType(SpotEntity.entityType).addType(MachineEntity2.machineType).addType(WorkspaceEntity.WORKSPACE_TYPE)
                .addType(Role.ROLE).build(), "spots.db", 1);
        // DefaultMapping with a Gson JsonConverter for SensorLimit lets a spot's limits be stored
        // as JSON.
        database.setConnectionFactory((platform, source) -> {
            DefaultMapping mapping = new DefaultMapping(platform);
            mapping.addConverter(new JsonConverter(new Gson()), SensorLimit.class);
            return mapping;
        });
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(database.getConfiguration()));
        ContextEntity north = new ContextEntity();
        north.setName("ctx-north");
        // The selected context is the one the seeded spot names as its contextId.
        north.setSelected(true);
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        contexts.upsert(north).blockingGet();
        spots = new SpotRepositoryImpl(store);
        // MachineDataSource is given the same spots repository, so both work over the one store.
        machines = new MachineDataSource(store, spots);
        MachineEntity2 feedPump = new MachineEntity2();
        feedPump.setName3("Feed Pump 1");
        // setName holds the machine's server id, mc-pump-1, which is the parentId the pushed spot
        // must carry; setName3 holds the display name.
        feedPump.setName("mc-pump-1");
        pump = machines.upsert(feedPump).blockingGet();
        // StandInClients.signedIn points the spot client at this server as a signed-in user.
        remote = StandInClients.signedIn(server, new RetrofitSpotRepository());
        // The injector gives the remote repository the context repository that holds the selected
        // ctx-north.
        RetrofitSpotRepositoryInjector.injectAccountStore(remote, contexts);
    }

    @After
    public void stop() {
        server.close();
        // Clearing the property keeps later tests from reaching a closed server.
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void aNewSpotIsPushedUnderItsMachine() {
        SpotEntity bearing = new SpotEntity();
        bearing.setName("Bearing DE");
        bearing.setDescription("DyP.30.0A1B2C");
        // The category links the new spot to pump, whose server id must appear as the pushed tree
        // parentId.
        bearing.setCategory(pump);
        bearing.setRule(FirmwareModel.DEFAULT);
        bearing.setKind(DynamicRange.RANGE_16G);
        bearing.setPosition(10);
        bearing.setPeriod(SpotData.SpotPeriod.MINUTE);
        bearing.setMode(ActiveAxis.XYZ);
        bearing.setDevice(AxisSelection.All);
        bearing.setActiveThreshold(ComponentType.AXIAL);
        bearing.setCriticalThreshold(ComponentType.HORIZONTAL);
        bearing.setPendingThreshold(ComponentType.RADIAL);
        bearing.setLimits(new SensorLimit(SensorType.VELOCITY, 0, 4.5f, 0, 7.1f, 1, AxisSelection.All, EnableLevel.A1A2));
        SpotData saved = spots.upsert(bearing).blockingGet();

        // A fresh PublishSubject that never emits is passed in, and blockingSubscribe returns once
        // the sync completes.
        new SpotSyncRepository(remote, spots).sync(PublishSubject.create()).blockingSubscribe();

        JsonObject pushed = null;
        // The collection also holds the seeded spots, so the pushed one is found by name; if
        // several match, the last one is kept.
        for (JsonElement doc : server.collection("spots")) {
            if ("Bearing DE".equals(doc.getAsJsonObject().get("name").getAsString())) pushed = doc.getAsJsonObject();
        }
        assertNotNull("the spot is not on the server", pushed);
        assertEquals("mc-pump-1", pushed.getAsJsonObject("tree").get("parentId").getAsString());
        assertEquals("DyP.30.0A1B2C", pushed.get("dyid").getAsString());
        SpotData synced = spots.queryById(saved.getId()).blockingGet();
        assertEquals("Bearing DE", synced.getName());
        // After the push the local spot carries the _id the server assigned.
        assertEquals(pushed.get("_id").getAsString(), synced.getServerId());
    }

    @Test
    public void aSyncDownBringsASpotUnderItsMachine() {
        SpotSync sync = new SpotSync(spots, machines, PredictPreferences.getInstance(RuntimeEnvironment.getApplication()));
        // An EntityCache is injected before convert is called, since the sync is built without
        // one.
        SpotSyncInjector.injectStore(sync, new EntityCache());

        // The first document of the first emitted page must be the sp-7 document added in start,
        // as the assertions below require.
        SpotRecord record = remote.get(1, null).blockingFirst().getDocs().get(0);
        // convert builds the entity from the server record, and upsert stores it and returns it
        // with a local id.
        SpotData spot = spots.upsert(sync.convert(record).blockingGet()).blockingGet();

        assertEquals("Gearbox NDE", spot.getName());
        assertEquals("DyP.30.77", spot.getDescription());
        // The record's parentId mc-pump-1 resolves to the locally stored pump, so the category id
        // matches.
        assertEquals(pump.getId(), spot.getCategory().getId());
        assertEquals("sp-7", spot.getServerId());
    }
}
