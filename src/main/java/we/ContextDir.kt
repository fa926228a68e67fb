/*
 * Holds one Context2 as a row of the context tree with two flags, selected and loaded, which start
 * false and change only through their setters; getLayoutId gives the row's layout.
 */
package we

import app.context.Context2
import app.tree.TreeContent
import solutions.dynamox.predict.R

/**
 * A context as a row of the context tree: whether it is the selected row and whether its
 * sub-contexts were loaded.
 */
class ContextDir(val context: Context2) : TreeContent {
    private var selected = false
    private var loaded = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean = selected

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun isLoaded(): Boolean = loaded

    override fun getLayoutId(): Int = R.layout.item_context_dir
}
