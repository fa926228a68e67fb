/*
 * Base for per-layout renderers. The adapter picks one by layout id, both to create a holder for
 * an inflated view and to bind a node to it.
 */
package app.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeNodeRenderer<VH extends RecyclerView.ViewHolder> implements TreeContent {

    public abstract void bindViewHolder(VH holder, int position, TreeNode node);

    public abstract VH createViewHolder(View view);

    public static class TreeNodeViewHolder extends RecyclerView.ViewHolder {
        public TreeNodeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
