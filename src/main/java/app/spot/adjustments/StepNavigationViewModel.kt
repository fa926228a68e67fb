/*
 * Holds the current step index, the flags for moving back or forward, and the click handlers for
 * step navigation and saving.
 */
package app.spot.adjustments

import android.view.View
import androidx.lifecycle.ViewModel

/**
 * ViewModel for Spot navigation.
 */
class StepNavigationViewModel : ViewModel() {
    var stepIndex = 0
    lateinit var goNextStep: View.OnClickListener
    lateinit var goPrevStep: View.OnClickListener
    var canGoPrev = false
    var canGoNext = false
    lateinit var saveSpot: View.OnClickListener
}
