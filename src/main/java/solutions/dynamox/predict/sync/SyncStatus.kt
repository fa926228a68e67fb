/*
 * Names four states of a synchronization run.
 */
package solutions.dynamox.predict.sync

enum class SyncStatus {
    STOPPED,
    IN_PROGRESS,
    DONE,
    FAILED
}
