/*
 * Holds the state of one drawn progress slice: geometry objects, colours, a rank, and a value
 * clamped to 0..100 that remembers its previous value. Each constructor attaches listeners to the
 * model's own ValueAnimator. Its frames are written into value and reported through callback, so
 * whoever starts the animator receives value updates without extra wiring.
 */
package solutions.dynamox.predict.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import kotlin.math.max
import kotlin.math.min

class SliceModel {

	val bounds = RectF()
	val rect = Rect()
	val path = Path()
	val pathMeasure = PathMeasure()
	val position = FloatArray(2)
	val tangent = FloatArray(2)
	var gradient: SweepGradient? = null
	var callback: (() -> Unit)? = null

	val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f)

	var previousValue: Float = 0f
		private set

	var color: Int = 0

	// Clamped to 0..100; the old value is kept in previousValue.
	var value: Float = 0f
		set(value) {
			previousValue = field
			field = max(0f, min(value, 100f))
		}

	var rank: Int = 0

	var colors: IntArray? = null
		private set

	val name: String

	constructor(name: String, value: Float, rank: Int, color: Int){
		this.name = name
		this.value = value
		this.rank = rank
		this.color = color
		addAnimatorListeners()
	}

	/**
	 * Leaves rank at its default of 0.
	 */
	constructor(name: String, value: Float, color: Int){
		this.name = name
		this.value = value
		this.color = color
		addAnimatorListeners()
	}

	private fun addAnimatorListeners() {
		animator.apply {
			addListener(object : AnimatorListenerAdapter() {

				// Setting value here also moves the old value into previousValue.
				override fun onAnimationRepeat(animation: Animator) {
					super.onAnimationRepeat(animation)
					animation.removeListener(this)
					animation.addListener(this)
					value = 1f

				}
			})

			// Each frame passes through the clamping setter, so previousValue holds the prior
			// frame's value when callback runs.
			addUpdateListener { animation ->
				value = animation.animatedValue as Float
				callback?.invoke()
			}

		}
	}

}
