/*
 * Receives download state changes and reload requests.
 */
package ixrino

interface StateListener {
    fun onStateChanged(state: DownloadState)
    fun onReloadRequested()
}
