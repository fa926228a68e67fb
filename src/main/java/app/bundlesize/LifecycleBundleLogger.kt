/*
 * Keeps each activity's outState while started and logs its formatted contents when that activity
 * stops or is destroyed. With fragment logging on, it also registers one FragmentBundleLogger on
 * each FragmentActivity whose creation it sees. Registration passes recursive as true, so child
 * fragment managers report too. start and stop switch activity capture and fragment capture
 * together.
 */
package app.bundlesize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * ActivityLifecycleCallbacks that log saved Bundle contents.
 *
 * There are two stages:
 * - onActivitySaveInstanceState caches the Bundle parameter
 * - onActivityStopped and onActivityDestroyed log the Bundle contents if we've seen it before
 */
class LifecycleBundleLogger(
    private val formatter: BundleFormatter,
    private val logger: Logger,
    fragmentLogging: Boolean
) : Application.ActivityLifecycleCallbacks {

    /** True only after start() is called. */
    var isStarted: Boolean = false
        private set

    /**
     * Created once and enabled from its own construction, so fragment states are kept even before
     * start() is called; every FragmentActivity shares this one instance.
     */
    private val fragmentCallbacks: FragmentBundleLogger? =
        if (fragmentLogging) {
            FragmentBundleLogger(formatter, logger)
        } else {
            null
        }

    private val pendingStates = HashMap<Activity, Bundle>()

    fun start() {
        isStarted = true
        fragmentCallbacks?.enable()
    }

    fun stop() {
        isStarted = false
        // Clearing drops activity Bundles saved before stop, so they are never logged; the
        // fragment logger's pending entries are not cleared.
        pendingStates.clear()
        fragmentCallbacks?.disable()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Registration happens only here, so fragment logging applies just to FragmentActivity
        // instances whose creation this callback receives.
        if (activity is FragmentActivity && fragmentCallbacks != null) {
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logSavedState(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (isStarted) {
            pendingStates[activity] = outState
        }
    }

    override fun onActivityStopped(activity: Activity) {
        logSavedState(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    private fun logSavedState(activity: Activity) {
        val bundle = pendingStates.remove(activity) ?: return
        try {
            val output = formatter.formatActivity(activity, bundle)
            logger.log(output)
        } catch (e: RuntimeException) {
            logger.logException(e)
        }
    }

}
