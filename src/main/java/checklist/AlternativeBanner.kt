/*
 * Banner state for one alternative: checked flag, criticism text, click listener and a colour
 * resource that defaults to white.
 */
package checklist

import android.view.View
import app.answer.Alternative
import solutions.dynamox.predict.R

class AlternativeBanner(var checked: Boolean, val alternative: Alternative, var criticism: String) {

    lateinit var onClickListener: View.OnClickListener
    var color = R.color.white
}
