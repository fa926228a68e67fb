/*
 * Holds observable state for a workspace view: setting any field notifies the views bound to it,
 * and onWorkspaceClickListener must be assigned before it is read.
 */
package app.spot

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class WorkspaceViewModel : ViewModel() {
    val loading = ObservableInt()
    val empty = ObservableInt()
    val error = ObservableInt()
    val activeCount = ObservableInt()
    val navigate = ObservableBoolean()

    val title = ObservableField<String>()
    val message = ObservableField<String>()

    lateinit var onWorkspaceClickListener : View.OnClickListener
}
