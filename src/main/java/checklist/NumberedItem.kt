/*
 * Numbered, expandable row whose number is shown through its string form.
 */
package checklist

import android.view.View

class NumberedItem(val number: Int) {
    val numberText: String
        get() = number.toString()
    var expanded = false
    lateinit var onClick: View.OnClickListener
}
