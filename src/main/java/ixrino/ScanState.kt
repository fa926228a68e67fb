/*
 * Stages a spot row's scan can be in; NONE is the default before any scan.
 */
package ixrino

enum class ScanState {
    READY,
    DOWNLOADING,
    STOPPED,
    DONE,
    FAILED,
    JUSTIFIED,
    NONE
}
