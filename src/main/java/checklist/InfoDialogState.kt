/*
 * Bindable info text plus the listener that opens the info dialog.
 */
package checklist

import android.view.View
import androidx.databinding.ObservableField

class InfoDialogState {
    val infoText: ObservableField<String> = ObservableField()
    lateinit var openInfoDialog: View.OnClickListener
}
