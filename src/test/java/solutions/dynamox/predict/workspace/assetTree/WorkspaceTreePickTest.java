/*
 * Tests WorkspaceTreeActivity over a small SQLite store that north() fills with a selected
 * context, a root workspace and one child. TreeApp injects the activity with the
 * WorkspaceTreeModel that north() builds, so north() must run before the activity is built. One
 * test searches for a sub-area two levels down and expands the rows above it. The other expands
 * the root, picks the child and checks the result intent that the select button returns.
 */
package solutions.dynamox.predict.workspace.assetTree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.context.ContextEntity;
import app.context.ContextRepositoryImpl;
import app.roles.Role;
import app.workspace.WorkspaceEntity;
import app.workspace.WorkspaceRepository;
import app.workspace.WorkspaceRepositoryProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModelBuilder;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import solutions.dynamox.predict.R;

/** The workspace tree (opened from the machine form): the picked sub-area comes back as workspace.id. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = WorkspaceTreePickTest.TreeApp.class)
public class WorkspaceTreePickTest {

    /** Injects the tree screen as the app's component does, with the model over the test database. */
    public static class TreeApp extends Application implements HasAndroidInjector {
        /**
         * Static, because Robolectric creates TreeApp itself; north() sets it and injection reads
         * it.
         */
        static WorkspaceTreeModel model;

        @Override
        public AndroidInjector<Object> androidInjector() {
            // The injector maps only WorkspaceTreeActivity. Its factory ignores its instance
            // argument and sets the activity's tree to the shared model.
            DispatchingAndroidInjector<Object> injector = DispatchingAndroidInjector_Factory.newInstance(
                    Collections.singletonMap(WorkspaceTreeActivity.class, () -> (AndroidInjector.Factory<WorkspaceTreeActivity>)
                            instance -> activity -> WorkspaceTreeActivityInjector.setTree(activity, model)),
                    Collections.emptyMap());
            return injector;
        }
    }

    /**
     * Upserts a workspace with the given serverId, name and parent serverId (null for a root) and
     * returns the stored entity.
     */
    private static WorkspaceEntity workspace(ReactiveEntityStore<Object> store, String id, String name, String parent) {
        WorkspaceEntity ws = new WorkspaceEntity();
        ws.setServerId(id);
        ws.setName(name);
        ws.setParentId(parent);
        return (WorkspaceEntity) store.upsert(ws).blockingGet();
    }

    @Test
    public void aSearchHitTwoLevelsDownShowsUnderItsAncestors() throws Exception {
        ReactiveEntityStore<Object> store = north();
        // Adds a third level: ws-pumps under ws-boilers, which is under ctx-north.
        workspace(store, "ws-pumps", "Pump room", "ws-boilers");
        WorkspaceTreeActivity activity = Robolectric.buildActivity(WorkspaceTreeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tree = activity.findViewById(R.id.rv);
        // The current adapter is kept, because the search is taken as finished once the list shows
        // a different adapter.
        RecyclerView.Adapter<?> shown = tree.getAdapter();

        ((SearchView) activity.findViewById(R.id.action_search)).setQuery("Pump", true);
        // Waits up to 500 rounds of 20 ms, idling the main looper in between, for the search
        // result to replace the adapter.
        for (int i = 0; i < 500 && tree.getAdapter() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicks rows 0 and 1 in turn, laying out again before each click so that rows added by
        // the previous click have view holders.
        for (int row = 0; row < 2; row++) {
            // findViewHolderForAdapterPosition returns null for rows that were never laid out, so
            // the list is measured and given a 1000 by 2000 layout first.
            tree.measure(0, 0);
            tree.layout(0, 0, 1000, 2000);
            tree.findViewHolderForAdapterPosition(row).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Three rows remain, the search hit together with its two ancestors.
        assertEquals(3, tree.getAdapter().getItemCount());
    }

    private static ReactiveEntityStore<Object> north() {
        // The store uses its own file, tree.db, with the same three entity types as the sync test.
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(new DatabaseSource(
                RuntimeEnvironment.getApplication(), new EntityModelBuilder("default").addType(ContextEntity.CONTEXT_META)
                .addType(WorkspaceEntity.WORKSPACE_TYPE).addType(Role.ROLE).build(), "tree.db", 1).getConfiguration()));
        ContextEntity north = new ContextEntity();
        north.setName("ctx-north");
        north.setSelected(true);
        ContextRepositoryImpl contexts = new ContextRepositoryImpl(store);
        contexts.upsert(north).blockingGet();
        // ctx-north, with no parent, is the tree's root, and ws-boilers hangs under it.
        workspace(store, "ctx-north", "North Plant", null);
        workspace(store, "ws-boilers", "Boiler House", "ctx-north");
        WorkspaceRepository workspaces = WorkspaceRepositoryProvider.createRepository(store);
        // The model is built over these repositories and kept for TreeApp to inject.
        TreeApp.model = new WorkspaceTreeModel(workspaces, contexts);
        return store;
    }

    @Test
    public void thePickedSubAreaIsReturnedByItsServerId() {
        north();
        ActivityController<WorkspaceTreeActivity> controller = Robolectric.buildActivity(WorkspaceTreeActivity.class).setup();
        WorkspaceTreeActivity activity = controller.get();
        RecyclerView tree = activity.findViewById(R.id.rv);
        tree.measure(0, 0);
        tree.layout(0, 0, 1000, 2000);
        // Row 0 is the root; idling lets its children appear before the list is laid out again.
        tree.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tree.measure(0, 0);
        tree.layout(0, 0, 1000, 2000);
        // Row 1 is Boiler House under the root; the select button then finishes the activity with
        // the picked workspace.
        tree.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.btn_select_workspace).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the picked workspace's serverId under the key workspace.id.
        assertEquals("ws-boilers", shadowOf(activity).getResultIntent().getStringExtra("workspace.id"));
    }
}
