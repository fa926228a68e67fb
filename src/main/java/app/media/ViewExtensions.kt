/*
 * Extension helpers for hiding the keyboard, parsing EditText numbers, returning stored answer
 * fields by view mode and setting top padding.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.answer.Unit
import solutions.dynamox.predict.sensitive.common.ViewMode

fun Activity.hideKeyboard() {
    val inputMethodManager: InputMethodManager = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

}

/**
 * Empty text yields 0; text that is not a number, such as "abc", throws NumberFormatException.
 */
fun EditText.parseFloat() = if (text == null || TextUtils.isEmpty(text)) 0.0f else java.lang.Float.parseFloat(text.toString())

fun EditText.parseInt() = if (text == null || TextUtils.isEmpty(text)) 0 else Integer.parseInt(text.toString())

/**
 * Unit here is app.answer.Unit. These return null when id is 0 or the mode is Visualize, and
 * lastNote returns content only in Normal mode.
 */
fun Unit.lastMeasurementUnit(editionMode: ViewMode) = if (id.toInt() != 0 && editionMode != ViewMode.Visualize) hint else null

fun Unit.lastMeasurementValue(editionMode: ViewMode) = if (id.toInt() != 0 && editionMode != ViewMode.Visualize) score else null

fun Unit.lastNote(editionMode: ViewMode) = if (id.toInt() != 0 && editionMode == ViewMode.Normal) content else null

/**
 * Converts dp to pixels by density, so 8 at density 2.0 gives 16 px; it also zeroes the other
 * three paddings.
 */
fun View.paddingTop(paddingTop: Int) = with(context.resources.displayMetrics.density) {
                                            setPadding(0, (paddingTop * this).toInt(), 0, 0)
                                           }
