package solutions.dynamox.predict.sensitive.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2
import androidx.recyclerview.widget.o_2

class HorizontalScrollManager(context: Context?) : LinearLayoutManager(context) {

	interface OnScrollStopListener {
		fun onPositionSettled(position: Int)
	}

	var scrollListener: OnScrollStopListener? = null
	private lateinit var recyclerView: RecyclerView

	init {
		y2(0)
	}

	/**
	 * Horizontal midpoint of the RecyclerView in its parent's coordinates, e.g. left 0 and right
	 * 1080 give 540.
	 */
	private fun computeCenterX(): Int {
		val contentWidth: Int = recyclerView.right - recyclerView.left
		val halfWidth: Int = contentWidth / 2
		return recyclerView.left + halfWidth
	}

	override fun G0(view: RecyclerView?) {
		super.G0(view)
		// recyclerView is lateinit, so computeCenterX and e1 need G0 to have run first.
		this.recyclerView = view!!
		val snapHelper : o_2 = h_2()
		snapHelper.b(this.recyclerView)
	}

	override fun X0(recycler: RecyclerView.w_2?, state: RecyclerView.b0_2) {
		super.X0(recycler, state)
	}

	override fun e1(state: Int) {
		super.e1(state)
		// Reports the adapter position of the child whose center is nearest centerX. It reports -1
		// with no children. Strict < keeps the earlier child on ties.
		if (state == 0) {
			val centerX : Int = computeCenterX()
			var lowestRange: Int = recyclerView.getWidth()
			var position: Int = -1
			for (i in 0 until recyclerView.childCount) {

				val child = recyclerView.getChildAt(i)
				val startRange: Int = Q(child)
				val endRange: Int = T(child)

				val itemCenterX: Int = startRange + (endRange - startRange) / 2
				val newDistance = Math.abs(itemCenterX - centerX)
				if (newDistance < lowestRange) {
					lowestRange = newDistance
					position = recyclerView.e0(child)
				}
			}
			scrollListener?.onPositionSettled(position)
		}
	}

	override fun w1(state : Int, recycler: RecyclerView.w_2?, data: RecyclerView.b0_2?): Int  = if (l2() == 0) super.w1(state, recycler, data) else 0
}
