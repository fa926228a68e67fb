/*
 * Syncs machines between the local store and ServerStandIn in both directions. start launches the
 * server and points ServerSetting at it. It then opens a database holding only context, workspace,
 * role, machine and spot types, and stores a selected context and the "ws-boilers" workspace.
 * Finally it builds a signed-in MachineRemoteRepository that takes its account from the context
 * repository. The upload test pushes a machine and a child machine through MachineSynchronizer.
 * The download test fetches through the handler and controller the app's modules build.
 */
package solutions.dynamox.predict.machine;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import app.attachments.EntityCache;
import app.context.ContextEntity;
import app.di.ControllerListModule;
import app.di.MachineRestControllerFactory;
import app.machine.MachineFactory2;
import app.workspace.WorkspaceRepositoryImpl;
import app.context.ContextRepositoryImpl;
import app.machine.MachineEntity;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import io.reactivex.subjects.PublishSubject;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import network.ServerSetting;
import solutions.dynamox.predict.spot.SpotEntity;
import solutions.dynamox.predict.spot.SpotRepositoryImpl;
import standin.ServerStandIn;
import standin.StandInClients;

/**
 * Machine sync up with the server stand-in: a new machine and its subset go up, the subset under the
 * id the server gave its machine.
 * (Plain application until PredictApplication compiles.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MachineSyncTest {

    private ServerStandIn server;
    private ReactiveEntityStore<Object> store;
    private MachineDataSource machines;
    private MachineRemoteRepository remote;
    private WorkspaceEntity boilers;

    @Before
    public void start() throws Exception {
        // The server starts from its seeded data, which holds the "mc-pump-1" machine the download
        // test expects.
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        EntityModel model = new EntityModelBuilder("default")
                .addType(ContextEntity.CONTEXT_META).addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE)
                .addType(MachineEntity2.machineType).addType(SpotEntity.entityType)
                .build();
        // A separate "sync.db" at version 1, holding only the listed types.
        DatabaseSource source = new DatabaseSource(RuntimeEnvironment.getApplication(), model, "sync.db", 1);
        store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        ContextEntity north = new ContextEntity();
        north.setName("ctx-north");
        // The context is marked selected and given to the remote repository as its account
        // provider below.
        north.setSelected(true);
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        contexts.upsert(north).blockingGet();
        boilers = new WorkspaceEntity();
        boilers.setServerId("ws-boilers");
        boilers.setName("Boiler House");
        // Reassigned to the stored row so machines saved under it reference the persisted
        // workspace.
        boilers = (WorkspaceEntity) store.upsert(boilers).blockingGet();
        machines = new MachineDataSource(store, new SpotRepositoryImpl(store));
        // StandInClients.signedIn returns the remote repository set up to talk to this server as a
        // signed-in user.
        remote = StandInClients.signedIn(server, new MachineRemoteRepository(RuntimeEnvironment.getApplication()));
        MachineRemoteRepositoryInjector.injectAccountProvider(remote, contexts);
    }

    @After
    public void stop() {
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    /**
     * Scans the server's "workspaces" collection for a document with this name and fails the test
     * if none matches; pushed machines are looked up here as well.
     */
    private static JsonObject named(ServerStandIn server, String name) {
        for (JsonElement doc : server.collection("workspaces")) {
            if (name.equals(doc.getAsJsonObject().get("name").getAsString())) return doc.getAsJsonObject();
        }
        throw new AssertionError("not on the server: " + name);
    }

    @Test
    public void aNewMachineAndItsSubsetArePushed() {
        MachineEntity2 crusher = new MachineEntity2();
        crusher.setName3("Crusher");
        crusher.setOwner(boilers);
        crusher.setCreatedAt(new Date());
        MachineEntity saved = machines.upsert(crusher).blockingGet();
        MachineEntity2 motor = new MachineEntity2();
        motor.setName3("Crusher motor");
        motor.setSortOrder(1);
        // The motor is a child of the saved crusher, so its upload must carry the crusher's server
        // id as its parentId.
        motor.setParent(saved);
        motor.setOwner(boilers);
        machines.upsert(motor).blockingGet();

        MachineSynchronizer sync = new MachineSynchronizer(remote, machines);
        // Sync is run twice; the assertions below are checked only after both passes.
        sync.sync(PublishSubject.create()).blockingSubscribe();
        sync.sync(PublishSubject.create()).blockingSubscribe();

        JsonObject pushedCrusher = named(server, "Crusher");
        // A top-level machine is expected to be pushed with its workspace's server id as its
        // parentId.
        assertEquals("ws-boilers", pushedCrusher.get("parentId").getAsString());
        assertEquals(pushedCrusher.get("_id").getAsString(), named(server, "Crusher motor").get("parentId").getAsString());
        // The crusher's local row must now hold the _id the server gave it.
        assertEquals(pushedCrusher.get("_id").getAsString(), machines.queryById(saved.getId()).blockingGet().getServerId());
    }

    @Test
    public void syncDownAddsTheMachinesTheServerHoldsUnderTheirWorkspace() {
        // The handler gets an EntityCache as its remote source and the workspace repository as its
        // fallback source.
        MachineSyncHandler handler = MachineFactory2.newInstance(machines);
        MachineSyncHandlerInjector.injectRemoteSource(handler, new EntityCache());
        MachineSyncHandlerInjector.injectFallbackSource(handler, new WorkspaceRepositoryImpl(store));
        // The controller comes from the app's module factory; fetch runs the download and
        // blockingSubscribe waits for it to finish.
        MachineRestControllerFactory.provideController(new ControllerListModule(), remote, machines, handler)
                .fetch(1, PublishSubject.create()).blockingSubscribe();

        // The machine found under "mc-pump-1" must carry the server's name "Feed Pump 1" and be
        // owned by the workspace with server id "ws-boilers".
        MachineEntity pump = machines.queryByName("mc-pump-1").blockingGet();
        assertEquals("Feed Pump 1", pump.getName());
        assertEquals("ws-boilers", pump.getOwner().getServerId());
    }
}
