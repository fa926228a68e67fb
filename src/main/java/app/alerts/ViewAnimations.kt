/*
 * Extension animations on View for fading, rotating and sliding, plus wrapper functions that take
 * the view as an argument; each runs through the view's ViewPropertyAnimator.
 */
package app.alerts

import android.view.View

class ViewAnimations {

    companion object AnimationHelper {
        /**
         * Visibility becomes VISIBLE at once while alpha animates from its current value to 1, so
         * a view already at alpha 1 appears with no visible fade.
         */
        fun View.fadeIn(duration: Long = 200) {
            animate()?.alpha(1f)?.setDuration(duration)
            visibility = View.VISIBLE
        }

        fun View.fadeOut(duration: Long = 200) {
            animate()?.alpha(0f)?.setDuration(duration)
            visibility = View.GONE
        }

        /**
         * Animates the in-plane rotation to the absolute angle value in degrees, not by an offset.
         */
        fun View.rotateX(value: Float, duration: Long = 200) {
            animate().rotation(value).duration = duration
        }

        /**
         * The target is an absolute translationY: negative values move the view up, and 0 returns
         * it to its laid-out position.
         */
        fun View.slideUp(value: Float, duration: Long) {
            animate().translationY(value).duration = duration
        }

        /** The splash screen's call form of slideUp. */
        fun translateY(view: View, value: Float, duration: Long) = view.slideUp(value, duration)

        // The same animations under the call form the route screens use.
        fun fadeIn(view: View) = view.fadeIn()

        fun fadeOut(view: View) = view.fadeOut()

        fun rotateX(view: View, value: Float) = view.rotateX(value)
    }
}
