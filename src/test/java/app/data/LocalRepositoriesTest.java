/*
 * Exercises ContextRepositoryImpl and WorkspaceRepositoryImpl on a store opened before each test.
 * Contexts are upserted and then looked up by the selected flag, by server id and by part of their
 * name. Workspaces flagged removed are left out of the lookup by server id but are still counted.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.requery.reactivex.ReactiveEntityStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.context.Context2;
import app.context.ContextEntity;
import app.context.ContextRepositoryImpl;
import app.workspace.Workspace;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceRepositoryImpl;

/**
 * The local repositories on the requery store, as the sync and context screens use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalRepositoriesTest {

    private ReactiveEntityStore<Object> store;

    @Before
    public void openStore() {
        // @Before runs before every test, so each test gets its own store on the application's
        // database.
        store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void contextsAreStoredAndTheSelectedOneIsFound() {
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        contexts.upsert(context("c1", "North plant", false)).blockingGet();
        contexts.upsert(context("c2", "South plant", true)).blockingGet();

        Context2 selected = contexts.findSelected().blockingFirst();
        assertEquals("c2", selected.getServerId());
        assertEquals("South plant", selected.getName());
        // queryByName looks up the value given to setName, which holds the server id here, not the
        // display name.
        assertEquals("c1", contexts.queryByName("c1").blockingGet().getServerId());
        // findByName matches part of the display name: "North" finds "North plant" and not "South
        // plant", so the count is 1.
        assertEquals(1L, (long) contexts.findByName("North").count().blockingGet());
    }

    @Test
    public void removedWorkspacesAreLeftOutOfTheLookupByServerId() {
        WorkspaceRepositoryImpl workspaces = new WorkspaceRepositoryImpl(store);
        WorkspaceEntity kept = new WorkspaceEntity();
        kept.setServerId("w1");
        WorkspaceEntity removed = new WorkspaceEntity();
        removed.setServerId("w2");
        removed.setRemoved(true);
        workspaces.upsertAll(Arrays.asList(kept, removed)).blockingGet();

        List<Workspace> found = workspaces.findByServerId("w1").toList().blockingGet();
        assertEquals(1, found.size());
        assertTrue(workspaces.findByServerId("w2").toList().blockingGet().isEmpty());
        // countAll includes the removed row: two rows are stored and one is found.
        assertEquals(2, (int) workspaces.countAll().blockingGet());
    }

    private static ContextEntity context(String serverId, String name, boolean selected) {
        ContextEntity context = new ContextEntity();
        // setName holds the server id that getServerId reads back, and setName2 holds the display
        // name that getName reads back.
        context.setName(serverId);
        context.setName2(name);
        context.setSelected(selected);
        return context;
    }
}
