/*
 * Binds one tree row for a ContextDir node. The tree renderer creates a ViewHolder from
 * item_context_dir and calls bindViewHolder for each shown node, and node content is expected to
 * be a ContextDir.
 */
package solutions.dynamox.predict.workspace.assetTree

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tree.TreeNode
import app.tree.TreeNodeRenderer
import solutions.dynamox.predict.R
import we.ContextDir

/**
 * Draws a context row: its name, and the arrow of a context that may have sub-contexts (a leaf
 * that was loaded has none).
 */
class DirectoryNodeBinder : TreeNodeRenderer<DirectoryNodeBinder.ViewHolder>() {

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun bindViewHolder(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val content = node.content as ContextDir
        holder.name.text = content.context.name
        // The arrow hides for an isLean context, or for a loaded node with no children. An
        // unloaded node keeps its arrow, because its children are still unknown.
        holder.ivArrow.visibility =
            if (content.context.isLean || (content.isLoaded() && node.isLeaf)) View.INVISIBLE else View.VISIBLE
        // Rotation is reset on every bind, so a recycled row never keeps the angle of an earlier
        // node.
        holder.ivArrow.rotation = if (node.isExpanded) 180f else 0f
        // The background is set in both cases, so a recycled row loses an earlier selection
        // colour.
        holder.itemView.findViewById<View>(R.id.context_info).setBackgroundResource(
            if (content.isSelected()) R.color.selectedItemBackground else R.color.white)
    }

    override fun getLayoutId(): Int = R.layout.item_context_dir

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.context_name)
        val ivArrow: ImageView = view.findViewById(R.id.iv_arrow)
    }
}
