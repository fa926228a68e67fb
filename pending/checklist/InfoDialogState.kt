package checklist

import android.view.View
import androidx.databinding.m_2

class InfoDialogState {
    val infoText: m_2<String> = m_2()
    /**
     * Must be assigned before a view reads it, or lateinit access throws.
     */
    lateinit var openInfoDialog: View.OnClickListener
}
