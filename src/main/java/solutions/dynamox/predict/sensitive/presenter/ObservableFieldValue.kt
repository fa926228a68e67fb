/*
 * Gives ObservableField and ObservableInt a value property that calls get and set, so assigning it
 * notifies observers as set does.
 */
package solutions.dynamox.predict.sensitive.presenter

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/** The observables' values under the property name the presenter's Kotlin code reads and writes. */
var <T> ObservableField<T>.value: T?
    get() = get()
    set(value) = set(value)

var ObservableInt.value: Int
    get() = get()
    set(value) = set(value)
