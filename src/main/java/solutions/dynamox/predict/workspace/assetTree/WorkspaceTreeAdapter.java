/*
 * Draws one tree row per node from the item_dir layout, for two content kinds. For
 * WorkspaceNodeContent it sets the title, the arrow's visibility, the child-count line and a
 * selected background on the inner context_info view. For ContextDirContent it sets the title and
 * a background on the whole row and hides the count line. ItemViewHolder caches the row's three
 * views so binding does not look them up again.
 */
package solutions.dynamox.predict.workspace.assetTree;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tree.TreeNode;
import app.tree.TreeNodeRenderer;

import solutions.dynamox.predict.R;

import nodes.ContextDirContent;
import nodes.WorkspaceNodeContent;

public class WorkspaceTreeAdapter extends TreeNodeRenderer<WorkspaceTreeAdapter.ItemViewHolder> {


    @Override
    public void bindViewHolder(ItemViewHolder vh, int position, TreeNode node) {

        // Rows are recycled, so the rotation is reset and then set from the node's expanded state;
        // the activity's ±180 click animation starts from these values.
        vh.openContextButton.setRotation(0);
        int rotation = node.isExpanded() ? 180 : 0;
        vh.openContextButton.setRotation(rotation);

        if (node.getContent() instanceof WorkspaceNodeContent) {
                WorkspaceNodeContent content = (WorkspaceNodeContent) node.getContent();
                vh.contextName.setText(content.getTitle());


                // A leaf hides the arrow with INVISIBLE, not GONE, so the arrow keeps its space in
                // the layout.
                if (node.isLeaf()){
                    vh.openContextButton.setVisibility(View.INVISIBLE);
                }
                else {
                    vh.openContextButton.setVisibility(View.VISIBLE);
                }

                // The count line shows only when there is at least one child; GONE removes its
                // space for childless rows.
                if (content.getChildCount() > 0) {
                    vh.getSubText().setVisibility(View.VISIBLE);
                    vh.getSubText().setText(content.getCountText());
                }else{
                    vh.getSubText().setVisibility(View.GONE);
                }

                Context context = vh.itemView.getContext();
                // The background follows the content's selected flag, not the view's, so a
                // recycled row shows the right state in the same colours the activity sets on
                // click.
                if (content.isSelected()) {
                    vh.itemView.findViewById(R.id.context_info).setBackgroundColor(context.getResources().getColor(R.color.selectedItemBackground));
                } else {
                    vh.itemView.findViewById(R.id.context_info).setBackgroundColor(context.getResources().getColor(R.color.white));
                }

        } else if(node.getContent() instanceof ContextDirContent) {
            ContextDirContent content = (ContextDirContent) node.getContent();
            // In this branch the colour goes on the whole row through setBackgroundResource, not
            // on context_info, and the count line is always hidden.
            vh.getSubText().setVisibility(View.GONE);
            vh.contextName.setText(content.getTitle());
            if (content.isSelected()) {
                vh.itemView.setBackgroundResource(R.color.selectedItemBackground);
            } else {
                vh.itemView.setBackgroundResource(R.color.white);
            }
            // The arrow hides only when the content asks for it and the node is a leaf; a node
            // with the button hidden but with children still shows it.
            if (content.isButtonHidden()&& node.isLeaf()) {
                vh.openContextButton.setVisibility(View.INVISIBLE);
            }else{
                vh.openContextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Inflated for every row; it must contain btn_open_context, txt_context_name, text_sub and
        // context_info.
        return R.layout.item_dir;
    }

    /**
     * The activity reads openContextButton through its getter to animate the arrow on click.
     */
    public static class ItemViewHolder extends TreeNodeRenderer.TreeNodeViewHolder {


        private final ImageView openContextButton;
        private final TextView contextName;
        private final TextView subText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.openContextButton = itemView.findViewById(R.id.btn_open_context);
            this.contextName = itemView.findViewById(R.id.txt_context_name);
            this.subText = itemView.findViewById(R.id.text_sub);
        }

        public ImageView getOpenContextButton() {
            return openContextButton;
        }

        public TextView getSubText() {
            return subText;
        }
    }
}
