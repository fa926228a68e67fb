/*
 * Two Robolectric tests. The first turns a MachineEntity2 into a MachinePayload, round-trips it
 * through a Gson that keeps only @Expose fields, and checks which entity values reach which
 * payload fields and where the parent id comes from for a machine and for a subset. The second
 * builds a TreeAdapter over one workspace node with two children, lays it out in a RecyclerView
 * and clicks the root row to expand it, to hit the click window, and to collapse it.
 */
package app.machine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.machine2.MachineClass;
import app.machine2.MachineType;
import app.tree.TreeAdapter;
import app.tree.TreeNode;
import app.workspace.WorkspaceEntity;
import nodes.WorkspaceNodeContent;
import solutions.dynamox.predict.machine.MachinePayload;
import solutions.dynamox.predict.workspace.assetTree.WorkspaceTreeAdapter;

/**
 * Rules the machine jobs rest on: what a machine sends to the server, and the workspace tree's
 * expand and collapse. (The application stays the plain one until PredictApplication compiles.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MachineRulesTest {

    /**
     * Builds a detached WorkspaceEntity that is never stored; the tests need only its ids and
     * name.
     */
    private static WorkspaceEntity workspace(String serverId, String name, String parentId) {
        WorkspaceEntity workspace = new WorkspaceEntity();
        workspace.setServerId(serverId);
        workspace.setName(name);
        workspace.setParentId(parentId);
        return workspace;
    }

    @Test
    public void aMachineIsSentUnderItsWorkspaceAndASubsetUnderItsMachine() {
        MachineEntity2 machine = new MachineEntity2();
        machine.setName("srv-m1");
        machine.setName3("Crusher");
        machine.setOwner(workspace("ws-1", "Plant", null));
        machine.setType(MachineType.jawCrusher);
        machine.setState(MachineClass.A);
        machine.setRating(1800f);
        machine.setAccuracy(75f);
        machine.setKind(3);

        // Only fields marked @Expose survive, and reading the JSON back checks the serialized form
        // rather than the in-memory payload.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        MachinePayload sent = gson.fromJson(gson.toJson(new MachinePayload(machine)), MachinePayload.class);
        // The name comes from setName3 ("Crusher"), not setName ("srv-m1"). The parent id is the
        // owner workspace's server id, and rolls come from setKind(3).
        assertEquals("Crusher", sent.getName());
        assertEquals("ws-1", sent.getParentId());
        assertEquals(MachineType.jawCrusher, sent.getMachineType());
        assertEquals(MachineClass.A, sent.getMachineClass());
        assertEquals(Integer.valueOf(3), sent.getRolls());

        MachineEntity2 subset = new MachineEntity2();
        subset.setSortOrder(1);
        subset.setParent(machine);
        // With a parent machine set, the parent id is the machine's setName value "srv-m1" instead
        // of a workspace id.
        assertEquals("srv-m1", new MachinePayload(subset).getParentId());
    }

    @Test
    public void theTreeOpensAndClosesAWorkspaceWithItsSubAreas() throws InterruptedException {
        String countFormat = RuntimeEnvironment.getApplication().getString(solutions.dynamox.predict.R.string.count_subareas);
        TreeNode<WorkspaceNodeContent> root = new TreeNode<>(new WorkspaceNodeContent(workspace("ws-1", "Plant", null), countFormat));
        for (String name : Arrays.asList("Mill", "Flotation")) {
            root.addChild(new TreeNode<>(new WorkspaceNodeContent(workspace("ws-" + name, name, "ws-1"), countFormat)));
            // The count text is updated after each child is added, so after two children it reads
            // "2 sub-areas".
            root.getContent().updateCountText();
        }
        assertEquals("2 sub-areas", root.getContent().getCountText());

        TreeAdapter adapter = new TreeAdapter(Collections.singletonList(root), Collections.singletonList(new WorkspaceTreeAdapter()));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out at 1080 by 1920 makes the list create its row views, so
        // getChildAt(0) returns the root row. Collapsed, only the root shows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View rootRow = list.getChildAt(0);
        assertEquals(1, adapter.getItemCount());

        rootRow.performClick();
        // Expanding adds the two sub-areas below the root: 1 + 2 = 3 rows.
        assertEquals(3, adapter.getItemCount());
        rootRow.performClick();
        assertEquals("a second click within 500 ms is ignored", 3, adapter.getItemCount());
        // Sleeping 550 ms takes the next click past the 500 ms window, so it collapses the tree
        // back to the root alone.
        Thread.sleep(550);
        rootRow.performClick();
        assertEquals(1, adapter.getItemCount());
    }
}
