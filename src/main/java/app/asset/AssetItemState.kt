/*
 * Holds one selectable asset item's alternative, criticality, note text and observable blocked
 * flag, plus click listeners assigned after construction.
 */
package app.asset

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.answer.Alternative

class AssetItemState(
    var selected: Boolean,
    val alternative: Alternative,
    var criticality: String,
    var otherNote: String,
    val isBlocked: MutableLiveData<Boolean>
) {
    lateinit var onClickListener: View.OnClickListener
    lateinit var onEditClickListener: View.OnClickListener
}
