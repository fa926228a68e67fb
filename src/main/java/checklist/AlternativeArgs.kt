/*
 * Two listener fields exposed as plain Java fields through @JvmField, both null until assigned.
 */
package checklist

import android.view.View

/**
 * What the roll answer editor binds: the attachment button (photo or audio) and the cancel button.
 */
class AlternativeArgs {
    @JvmField
    var attachmentClickListener: View.OnClickListener? = null

    @JvmField
    var cancelClickListener: View.OnClickListener? = null
}
