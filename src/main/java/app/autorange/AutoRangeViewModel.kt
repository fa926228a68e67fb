/*
 * Tracks a ranging step counter for a sheet. The increment and decrement listeners move stepValue
 * by one and start or stop ranging on the stepper. A change callback on stepValue then recomputes
 * the loader flag and the secondary-button flag.
 */
package app.autorange

import android.app.Application
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel

class AutoRangeViewModel(application: Application,
                         autoRangeStepper: AutoRangeContract) : AndroidViewModel(application) {

    /**
     * Must be assigned before the binding reads primaryButtonClickListener, or the lateinit access
     * throws; close likewise backs cardClickListener.
     */
    lateinit var finish: View.OnClickListener

    val secondaryEnabled: ObservableBoolean = ObservableBoolean(false)
    val decreaseEnabled: ObservableBoolean = ObservableBoolean(false)
    val primaryEnabled: ObservableBoolean = ObservableBoolean(false)
    val tertiaryEnabled: ObservableBoolean = ObservableBoolean(false)
    lateinit var close: View.OnClickListener

    val stepValue = ObservableInt(0)

    // The roles the sheet's binding reads: the loader shows from the ranging step on, start is the
    // secondary button, confirm the primary, back the tertiary, and the card closes the sheet.
    val loading get() = decreaseEnabled
    val highFrequency get() = tertiaryEnabled
    val secondaryButtonClickListener get() = incrementListener
    val primaryButtonClickListener get() = finish
    val tertiaryButtonClickListener get() = decrementListener
    val cardClickListener get() = close

    val incrementListener = View.OnClickListener {
        stepValue.set(stepValue.get() + 1)
        autoRangeStepper.startRanging()
    }

    /**
     * Nothing bounds the counter below, so repeated presses can take it under 0; the flags stay
     * false for any value under 1.
     */
    val decrementListener = View.OnClickListener {
        stepValue.set(stepValue.get() - 1)
        autoRangeStepper.stopRanging()
    }

    init {
        stepValue.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Example: going from 0 to 1 turns loading and the secondary flag on, and going
                // from 1 to 0 turns both off; set only notifies when the value actually changes.
                decreaseEnabled.set(stepValue.get() >= 1)
                secondaryEnabled.set(stepValue.get() >= 1)
            }
        })

    }
}
