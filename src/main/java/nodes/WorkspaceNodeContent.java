/*
 * Keeps a running child count and its display text. Each updateCountText call adds one to
 * childCount and reformats countFormat, so with "%d items" three calls give "3 items". The title
 * is read live from the workspace's name, and selection is the only other mutable state.
 */
package nodes;

import java.util.Locale;

import app.tree.TreeContent;
import app.workspace.Workspace;
import solutions.dynamox.predict.R;

/**
 * A workspace row of the workspace tree. The tree calls updateCountText once for every child it
 * attaches, so the row counts its children itself.
 */
public class WorkspaceNodeContent implements TreeContent {

    private final Workspace workspace;
    private final String countFormat;
    private int childCount;
    /**
     * Empty until the first child is counted, so a row with no children shows no count.
     */
    private String countText = "";
    private boolean selected;

    public WorkspaceNodeContent(Workspace workspace, String countFormat) {
        this.workspace = workspace;
        this.countFormat = countFormat;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public String getTitle() {
        return workspace.getName();
    }

    public void updateCountText() {
        childCount++;
        // childCount is the only format argument; a countFormat that needs more arguments throws
        // MissingFormatArgumentException.
        countText = String.format(Locale.getDefault(), countFormat, childCount);
    }

    public String getCountText() {
        return countText;
    }

    public int getChildCount() {
        return childCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }
}
