/*
 * Tests the workspace sync down against a ServerStandIn. It builds a requery SQLite store that
 * knows only contexts, workspaces and roles, and stores a selected context. A WorkspaceFetcher
 * gets the HTTP client, Gson and Retrofit from StandInClients, and the synchronizer gets the
 * workspace repository and the contexts. One fetch runs to completion, and the test checks that
 * the workspace and its single role were stored.
 */
package solutions.dynamox.predict.workspace;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.attachments.EntityCache;
import app.context.ContextEntity;
import app.context.ContextRepositoryImpl;
import app.di.ControllerListModule;
import app.di.WorkspaceControllerFactory;
import app.roles.HasRole;
import app.roles.Role;
import app.roles.RoleType;
import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceInjector;
import app.workspace.WorkspaceModelProvider;
import app.workspace.WorkspaceProvider;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceRepositoryProvider;
import io.reactivex.subjects.PublishSubject;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import network.ServerSetting;
import standin.ServerStandIn;
import standin.StandInClients;

/** Workspace sync down: the selected context's workspaces come from the server stand-in with the user's roles. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WorkspaceSyncTest {

    private ServerStandIn server;

    @After
    public void stop() {
        server.close();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Test
    public void syncDownStoresTheWorkspacesOfTheSelectedContextWithTheUsersRoles() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_SEED);
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl());
        // The entity model holds only the three types this sync touches, and the store uses its
        // own database file, ws.db, at version 1.
        EntityModel model = new EntityModelBuilder("default")
                .addType(ContextEntity.CONTEXT_META).addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).build();
        DatabaseSource source = new DatabaseSource(RuntimeEnvironment.getApplication(), model, "ws.db", 1);
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(source.getConfiguration()));
        ContextEntity north = new ContextEntity();
        north.setName("ctx-north");
        north.setSelected(true);
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        // Upserting the context as selected gives the sync the context whose workspaces it
        // requests.
        contexts.upsert(north).blockingGet();
        WorkspaceRepository workspaces = WorkspaceRepositoryProvider.createRepository(store);

        // signedIn logs in at the server and injects Gson, the HTTP client and Retrofit into a new
        // workspace client.
        WorkspaceFetcher fetcher = StandInClients.signedIn(server, WorkspaceProvider.createWorkspace());
        // The fetcher is handed the context repository through WorkspaceInjector.setSettings.
        WorkspaceInjector.setSettings(fetcher, contexts);
        // The lambdas provide the repository, an EntityCache constructor and the contexts; get()
        // builds the synchronizer.
        WorkspaceSynchronizer synchronizer = WorkspaceModelProvider.create(() -> workspaces, EntityCache::new, () -> contexts).get();
        WorkspaceControllerFactory.provideController(new ControllerListModule(), fetcher, workspaces, synchronizer)
                .fetch(1, PublishSubject.create()).blockingSubscribe();

        List<Workspace> stored = workspaces.findByServerId("ws-boilers").toList().blockingGet();
        // Exactly one row with serverId ws-boilers is stored.
        assertEquals(1, stored.size());
        assertEquals("Boiler House", stored.get(0).getName());
        List<HasRole> roles = stored.get(0).getRoles();
        // The stored workspace carries exactly one role, the mechanicalInspector type.
        assertEquals(1, roles.size());
        assertEquals(RoleType.mechanicalInspector, roles.get(0).getType());
    }
}
