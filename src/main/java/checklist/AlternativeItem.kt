/*
 * List row state for one alternative, with a shared blocked flag and two click listeners that must
 * be assigned before binding reads them.
 */
package checklist

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.answer.Alternative

class AlternativeItem(val alternative: Alternative, val isBlocked: MutableLiveData<Boolean>) {
    var title = ""
    var note = ""
    var selected = false
    lateinit var onClickListener: View.OnClickListener
    lateinit var onEditClickListener: View.OnClickListener
}
