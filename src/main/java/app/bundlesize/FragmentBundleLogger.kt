/*
 * Keeps each fragment's outState, keyed by fragment instance, while enabled. It logs the formatted
 * result once that fragment stops or is destroyed.
 */
package app.bundlesize

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment lifecycle callbacks that log saved Bundle contents when a fragment is stopped or destroyed.
 */
class FragmentBundleLogger(
    private val formatter: BundleFormatter,
    private val logger: Logger
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val pendingStates = HashMap<Fragment, Bundle>()
    private var enabled = true

    private fun logSavedState(fragment: Fragment, fragmentManager: FragmentManager) {
        // Removing the entry makes each saved Bundle log at most once. Whichever of stop or
        // destroy comes first uses it up, and the later call finds nothing and returns.
        val bundle = pendingStates.remove(fragment) ?: return

        try {
            val output = formatter.formatFragment(fragmentManager, fragment, bundle)
            logger.log(output)
        } catch (e: RuntimeException) {
            logger.logException(e)
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        logSavedState(fragment, fm)
    }

    override fun onFragmentSaveInstanceState(
        fm: FragmentManager,
        fragment: Fragment,
        outState: Bundle
    ) {
        // Disabling only stops new captures; entries already pending still log on the next stop or
        // destroy.
        if (enabled) {
            pendingStates[fragment] = outState
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        logSavedState(fragment, fm)
    }

}
