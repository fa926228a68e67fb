package app.bundlesize

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Formats the output of a Bundle onSaveInstanceState */
interface BundleFormatter {

    /**
     * Caller has finished sending a state for this activity.
     */
    fun formatActivity(activity: Activity, bundle: Bundle): String

    /**
     * Caller has finished sending a state for this fragment.
     */
    fun formatFragment(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle): String
}
