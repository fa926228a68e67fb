/*
 * Callbacks for a scan's progress, signal level, retry and completion stages.
 */
package ixrino

interface ScanCallback2 {

    fun onProgress(progress: Int)
    fun onSignal(level: Int)

    fun onNoSpotsToCollect()
    fun updateIxriNoState()
    fun onIxriNoUpdated()
    fun onRetry()
    fun onDone()
}
