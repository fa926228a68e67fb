/*
 * Holds a spot's identifiers and its click listeners, which must be assigned before they are read.
 */
package app.portable

import android.view.View

class PortableSpotViewModel(val dyId: String, val mac: String) {
    lateinit var onClickListener: View.OnClickListener
    lateinit var onDeleteClickListener: View.OnClickListener
}
