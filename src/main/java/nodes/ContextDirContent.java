/*
 * Holds fixed row data for the workspace tree. The three values are set once at construction, and
 * the row inflates item_dir, the same layout WorkspaceNodeContent uses.
 */
package nodes;

import app.tree.TreeContent;
import solutions.dynamox.predict.R;

/**
 * A plain directory row of the workspace tree: a title, and an arrow that a leaf may hide.
 */
public class ContextDirContent implements TreeContent {

    private final String title;
    private final boolean selected;
    private final boolean buttonHidden;

    public ContextDirContent(String title, boolean selected, boolean buttonHidden) {
        this.title = title;
        this.selected = selected;
        this.buttonHidden = buttonHidden;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isButtonHidden() {
        return buttonHidden;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }
}
