package solutions.dynamox.predict.sensitive.presenter

import androidx.databinding.ObservableField

/** The field's value under the property name the presenter's Kotlin code reads and writes. */
var <T> ObservableField<T>.value: T?
    get() = get()
    set(value) = set(value)
