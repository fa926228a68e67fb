/*
 * Bottom sheet base that runs dagger-android member injection on attach, before the superclass
 * call, so injected fields are set before any later lifecycle callback uses them.
 */
package app.media

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Bottom sheet whose members are injected (dagger-android) when it attaches, like the app's
 * injecting fragments.
 */
abstract class BaseFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
