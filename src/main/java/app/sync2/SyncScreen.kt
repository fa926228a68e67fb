/*
 * Callbacks a sync view implements to show progress, sync start and updates, push-type items,
 * errors or an empty state.
 */
package app.sync2

import solutions.dynamox.predict.sync.PushType
import solutions.dynamox.predict.sync.SyncStatus

interface SyncScreen {
    fun showProgress(progress: Int)
    fun onSyncStarted(status: SyncStatus)
    fun onSyncUpdated(status: SyncStatus)
    fun showItems(items: ArrayList<PushType>)
    fun showError(it: SliceProgressState)
    fun showEmpty()
}
