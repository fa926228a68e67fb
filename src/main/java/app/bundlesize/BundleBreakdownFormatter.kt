/*
 * Builds log text for a saved-state Bundle. It puts the activity or fragment class name and the
 * onSaveInstanceState call that wrote the Bundle in front of TooLargeTool's breakdown.
 */
package app.bundlesize

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gu.toolargetool.TooLargeTool

/** Formats a full breakdown of Bundle contents. */
class BundleBreakdownFormatter : BundleFormatter {

    override fun formatActivity(activity: Activity, bundle: Bundle): String {
        val breakdown = TooLargeTool.bundleBreakdown(bundle)
        return "${activity::class.java.simpleName}.onSaveInstanceState wrote: $breakdown"
    }

    override fun formatFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        bundle: Bundle
    ): String {
        val fragBreakdown = TooLargeTool.bundleBreakdown(bundle)
        var output = "${fragment::class.java.simpleName}.onSaveInstanceState wrote: $fragBreakdown"

        // The arguments breakdown is appended on its own line only when the fragment has
        // arguments; otherwise the output holds just the saved-state breakdown.
        fragment.arguments?.let { args ->
            val argBreakdown = TooLargeTool.bundleBreakdown(args)
            output += "\n* fragment arguments = $argBreakdown"
        }
        return output
    }

}
