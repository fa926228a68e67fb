/*
 * Direction stored in each sync record: PushSyncController writes PUSH, SyncRunner writes PULL.
 */
package solutions.dynamox.predict.sync;

public enum SyncDirection {
    PUSH,
    PULL,
}
