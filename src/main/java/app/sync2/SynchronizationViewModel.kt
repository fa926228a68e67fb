/*
 * Holds the observable texts and visibility flags that the fragment passes to its binding, plus
 * the current sync status. Two entry points change the status: setStatus applies the rules in
 * updateVisibilityOnSet, and updateStatus applies those in updateVisibilityOnStatus. Both then
 * store the status that status reads back. The fragment calls updateStatus from onSyncStarted and
 * setStatus from onSyncUpdated, so the visible flags depend on which callback delivered the latest
 * status.
 */
package app.sync2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import solutions.dynamox.predict.sync.SyncStatus
import solutions.dynamox.predict.sync.SyncStatus.DONE
import solutions.dynamox.predict.sync.SyncStatus.FAILED
import solutions.dynamox.predict.sync.SyncStatus.IN_PROGRESS
import solutions.dynamox.predict.sync.SyncStatus.STOPPED

class SynchronizationViewModel : ViewModel() {

    val percentText = ObservableField("")

    val titleText = ObservableField("")

    val messageText = ObservableField("")

    val isLoading = ObservableBoolean(false)

    val isDone = ObservableBoolean(false)

    val startVisible = ObservableBoolean(false)

    val stopVisible = ObservableBoolean(false)

    val retryVisible = ObservableBoolean(false)

    val progressVisible = ObservableBoolean(false)

    val cancelVisible = ObservableBoolean(false)

    val status: SyncStatus
        get() = currentStatus

    /**
     * Assigned by the fragment's setupStartButton; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onStartSyncClick: View.OnClickListener

    /**
     * Starts as STOPPED, which is the status the start button treats as able to start a run.
     */
    private var currentStatus = STOPPED

    /**
     * IN_PROGRESS clears every control before showing progress, so flags left over from an earlier
     * FAILED or DONE are removed. STOPPED changes nothing, and neither does any status not listed.
     */
    private fun updateVisibilityOnSet(status: SyncStatus) {
        when (status) {
            IN_PROGRESS -> {
                hideAllControls()
                progressVisible.set(true)
                isLoading.set(true)
            }
            FAILED -> {
                hideProgressControls()
                cancelVisible.set(true)
            }
            DONE -> {
                isLoading.set(false)
                isDone.set(true)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun hideAllControls() {
        startVisible.set(false)
        stopVisible.set(false)
        isLoading.set(false)
        isDone.set(false)
        retryVisible.set(false)
        cancelVisible.set(false)
        progressVisible.set(false)
    }

    /**
     * Leaves cancel, retry, stop and isDone as they were, so callers set the ones they need
     * afterwards.
     */
    private fun hideProgressControls() {
        isLoading.set(false)
        startVisible.set(false)
        progressVisible.set(false)
    }

    /**
     * Unlike updateVisibilityOnSet, IN_PROGRESS here only adds flags and clears none. FAILED also shows
     * retry, and DONE shows stop instead of setting isDone.
     */
    private fun updateVisibilityOnStatus(status: SyncStatus) {
        when (status) {
            IN_PROGRESS -> {
                progressVisible.set(true)
                startVisible.set(true)
            }
            FAILED -> {
                hideProgressControls()
                cancelVisible.set(true)
                retryVisible.set(true)
            }
            DONE -> {
                hideProgressControls()
                stopVisible.set(true)
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun setStatus(status: SyncStatus) {
        // Flags are updated before the status is stored, and the previous status is never
        // consulted, so the same input always yields the same flag changes.
        updateVisibilityOnSet(status)
        currentStatus = status
    }

    fun updateStatus(status: SyncStatus) {
        updateVisibilityOnStatus(status)
        currentStatus = status
    }

}
