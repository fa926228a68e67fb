/*
 * Shows a tree of nodes as a flat RecyclerView list that expands and collapses on tap.
 * visibleNodes holds the rows in display order: each node, followed by the visible subtree of each
 * of its expanded children. Tapping a non-leaf node inserts or removes its descendants and
 * notifies that range. Renderers, matched by layout id, create and bind the views, and indentation
 * follows each node's depth.
 */
package app.tree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends TreeNodeRenderer> renderers;
    private TreeNodeListener listener;

    private List<TreeNode> visibleNodes = new ArrayList<>();
    /**
     * Left padding in pixels per depth level; a node at depth 2 gets 60.
     */
    private int indent = 30;
    /**
     * When true, collapsing a node also collapses its expanded descendants, so reopening the node
     * shows only its direct children.
     */
    private boolean collapseChildren;

    public TreeAdapter(List<TreeNode> nodes, List<? extends TreeNodeRenderer> renderers) {
        if (nodes != null) addNodes(nodes);
        this.renderers = renderers;
    }

    /**
     * Inserts parent's children from parentPosition on, recursing into expanded ones, and returns
     * the count. Example: the parent sits at index 2, so parentPosition is 3. Its children are A,
     * expanded with two leaves, and B. A goes to 3, its leaves to 4 and 5, B to 6, and 4 is
     * returned.
     */
    private int insertVisibleChildren(TreeNode parent, int parentPosition) {
        int addedCount = 0;
        for (Object obj : parent.getChildren()) {
            TreeNode node = (TreeNode) obj;

            //add visible node
            visibleNodes.add(parentPosition + addedCount, node);
            addedCount++;

            //add visible children of sub nodes if need
            if (node.isExpanded()) {
                int insertCount = insertVisibleChildren(node, parentPosition + addedCount);
                addedCount += insertCount;
            }
        }

        //set parent data
        if (!parent.isExpanded()) parent.toggleExpanded();
        return addedCount;
    }

    //beware: recursion here. if you have few nodes, should be fine. if you have many nodes, you should consider flattening the tree before adding it.
    private void addNodes(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            visibleNodes.add(node);
            if (node.isLeaf() || !node.isExpanded()) continue;
            addNodes(node.getChildren());
        }
    }

    /**
     * Removes parent's children and the visible subtrees of the expanded ones, and returns the
     * total so the caller can notify that range. Only the top call, with toggleExpand true, flips
     * the parent's flag.
     */
    private int removeVisibleChildren(TreeNode parent, boolean toggleExpand) {
        if (parent.isLeaf()) return 0;
        List<TreeNode> children = parent.getChildren();
        int currentLength = children.size();
        visibleNodes.removeAll(children);
        for (TreeNode node : children) {
            if (node.isExpanded()) {

                if (collapseChildren) {
                    node.toggleExpanded();
                }

                currentLength += removeVisibleChildren(node, false);
            }
        }
        if (toggleExpand) parent.toggleExpanded();
        return currentLength;
    }

    public void setNodes(List<TreeNode> nodes) {
        visibleNodes.clear();
        addNodes(nodes);
        notifyDataSetChanged();
    }

    public void setListener(TreeNodeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setPadding(visibleNodes.get(position).getDepth() * indent, 3, 3, 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                // A holder clicked while unbound or mid-layout reports NO_POSITION and has no node
                // to act on.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeNode node = visibleNodes.get(adapterPosition);

                // ignore clicks within 500 ms of the previous one
                try {
                    // On the first click the tag is null, so unboxing throws. The catch records
                    // the time, and the click goes through.
                    long lastClick = (long) holder.itemView.getTag();
                    if (System.currentTimeMillis() - lastClick < 500) {
                        return;
                    }
                } catch (Exception ignoredException) {
                    holder.itemView.setTag(System.currentTimeMillis());
                }
                holder.itemView.setTag(System.currentTimeMillis());

                // A listener that returns true consumes the click, and the node neither expands
                // nor collapses.
                if (listener != null && listener.onNodeClicked(node, holder)) {
                    return;
                }

                if (node.isLeaf()) {
                    return;
                }

                final boolean isExpanded = node.isExpanded();
                final int position = visibleNodes.indexOf(node) + 1;
                if (!isExpanded) {
                    int count = insertVisibleChildren(node, position);
                    notifyItemRangeInserted(position, count);
                } else { // list is collapsing
                    int count = removeVisibleChildren(node, true);
                    notifyItemRangeRemoved(position, count);
                }
            }
        });

        // Every renderer whose layout id equals the node's binds it.
        for (TreeNodeRenderer nodeRenderer : renderers) {
            if (nodeRenderer.getLayoutId() == visibleNodes.get(position).getContent().getLayoutId()) {
                nodeRenderer.bindViewHolder(holder, position, visibleNodes.get(position));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read, as a Bundle. An IS_EXPAND entry goes to the listener,
        // and other keys are ignored.
        if (payloads != null && !payloads.isEmpty()) {
            final Bundle data = (Bundle) payloads.get(0);

            for (String key : data.keySet()) {
                switch (key) {
                    case "IS_EXPAND": {
                        if (listener != null) {
                            listener.onExpandChanged(data.getBoolean(key), holder);
                        }
                        break;
                    }
                }
            }
        }

        // The base adapter then calls the two-argument onBindViewHolder, so a full bind still
        // follows.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // The view type is the node's layout id. With a single renderer, that renderer builds
        // every holder. Otherwise the renderer with a matching id builds it, falling back to the
        // first renderer.
        if (renderers.size() == 1) {
            return renderers.get(0).createViewHolder(view);
        } else {
            for (TreeNodeRenderer nodeRenderer : renderers) {
                if (nodeRenderer.getLayoutId() == viewType) {
                    return nodeRenderer.createViewHolder(view);
                }
            }
            return renderers.get(0).createViewHolder(view);
        }
    }

    public interface TreeNodeListener {
        boolean onNodeClicked(TreeNode node, RecyclerView.ViewHolder holder);

        void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder);
    }
}
