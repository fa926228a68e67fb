package ixrino

interface ScanCallback2 {

    fun onProgress(progress: Int)
    fun onSignal(level: Int)

    fun onStart()
    fun onStop()
    fun onCancel()
    fun onRetry()
    fun onDone()
}
