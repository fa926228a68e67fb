/*
 * Horizontal list layout that snaps items into place and, each time scrolling stops, reports
 * through scrollListener the adapter position of the child nearest the list's center. The
 * RecyclerView is captured when attached, and the snap helper is set up at that point.
 */
package solutions.dynamox.predict.sensitive.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper

class HorizontalScrollManager(context: Context?) : LinearLayoutManager(context) {

	/**
	 * Receives -1 when no child is near enough to the center.
	 */
	interface OnScrollStopListener {
		fun onPositionSettled(position: Int)
	}

	var scrollListener: OnScrollStopListener? = null
	private lateinit var recyclerView: RecyclerView

	init {
		// 0 is LinearLayoutManager.HORIZONTAL.
		setOrientation(0)
	}

	/**
	 * The midpoint between the RecyclerView's left and right edges; onAttachedToWindow must have
	 * run first.
	 */
	private fun computeCenterX(): Int {
		val contentWidth: Int = recyclerView.right - recyclerView.left
		val halfWidth: Int = contentWidth / 2
		return recyclerView.left + halfWidth
	}

	override fun onAttachedToWindow(view: RecyclerView?) {
		super.onAttachedToWindow(view)
		this.recyclerView = view!!
		val snapHelper : SnapHelper = LinearSnapHelper()
		snapHelper.attachToRecyclerView(this.recyclerView)
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
		super.onLayoutChildren(recycler, state)
	}

	override fun onScrollStateChanged(state: Int) {
		super.onScrollStateChanged(state)
		// 0 is the idle scroll state, so the search runs once scrolling settles.
		if (state == 0) {
			val centerX : Int = computeCenterX()
			// A child must be strictly nearer than the list's width to count.
			var lowestRange: Int = recyclerView.getWidth()
			var position: Int = -1
			for (i in 0 until recyclerView.childCount) {

				val child = recyclerView.getChildAt(i)
				val startRange: Int = getDecoratedLeft(child)
				val endRange: Int = getDecoratedRight(child)

				val itemCenterX: Int = startRange + (endRange - startRange) / 2
				val newDistance = Math.abs(itemCenterX - centerX)
				if (newDistance < lowestRange) {
					lowestRange = newDistance
					position = recyclerView.getChildAdapterPosition(child)
				}
			}
			scrollListener?.onPositionSettled(position)
		}
	}

	/**
	 * Scrolls only while horizontal; otherwise it reports no distance consumed.
	 */
	override fun scrollHorizontallyBy(state : Int, recycler: RecyclerView.Recycler?, data: RecyclerView.State?): Int  = if (getOrientation() == 0) super.scrollHorizontallyBy(state, recycler, data) else 0
}
