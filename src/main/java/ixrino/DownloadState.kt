/*
 * The values a download's state takes, as held by SpotDownloadViewModel and passed to
 * StateListener.
 */
package ixrino

enum class DownloadState {
    STOPED,
    DOWNLOADING,
    DONE,
    FAILED
}
