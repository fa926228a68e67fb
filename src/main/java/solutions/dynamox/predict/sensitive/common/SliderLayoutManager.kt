/*
 * Linear layout manager that snaps items with a LinearSnapHelper once attached, and scrolls
 * horizontally only while its orientation is horizontal.
 */
package solutions.dynamox.predict.sensitive.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper

/**
 * Built with no context and the default vertical orientation, so horizontal scrolling consumes
 * nothing until setOrientation changes it.
 */
class SliderLayoutManager protected constructor() : LinearLayoutManager(null) {

    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view!!
        val snapHelper : SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(this.recyclerView)
    }

    override fun scrollHorizontallyBy(state : Int, recycler: RecyclerView.Recycler?, data: RecyclerView.State?): Int  = if (getOrientation() == 0) super.scrollHorizontallyBy(state, recycler, data) else 0
}
