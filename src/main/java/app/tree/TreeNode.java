/*
 * Tree node with content, a parent link, a lazily created child list and an expansion flag. The
 * tree adapter reads these to work out the visible rows and their indentation.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends TreeContent> implements Cloneable {

    private TreeNode parent;
    private List<TreeNode> children;
    private int depth = -1;
    private boolean expanded;
    private T content;

    public TreeNode(T content) {
        this.content = content;
    }

    /**
     * Also sets the child's parent link, which getDepth and isRoot read, and returns this node so
     * calls can be chained.
     */
    public TreeNode addChild(TreeNode node) {
        if (children == null) children = new ArrayList<>();
        children.add(node);
        node.parent = this;
        return this;
    }

    @Override
    protected TreeNode<T> clone() throws CloneNotSupportedException {
        // The copy keeps the content and the expansion flag but has no parent or children, so it
        // is a root with depth 0.
        TreeNode clone = new TreeNode(this.content);
        clone.expanded = this.expanded;
        return clone;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public T getContent() {
        return content;
    }

    /**
     * Depth is computed from the parent chain once and then cached. A root reports 0, and a root's
     * grandchild gets 2.
     */
    public int getDepth() {
        if (isRoot()) {
            depth = 0;
        } else if (depth == -1) {
            depth = parent.getDepth() + 1;
        }
        return depth;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean toggleExpanded() {
        expanded = !expanded;
        return expanded;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TreeNode{content=").append(content)
                .append(", parent=").append(parent == null ? "null" : parent.getContent().toString())
                .append(", childList=").append(children != null ? children.toString() : "null")
                .append(", isExpand=").append(expanded)
                .append('}');
        return builder.toString();
    }

}
