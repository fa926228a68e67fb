/*
 * Lays out items like a vertical LinearLayoutManager but refuses every vertical scroll.
 */
package solutions.dynamox.predict.sensitive.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager that blocks scrolling.
 */
class LayoutManagerWithoutScroll(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
