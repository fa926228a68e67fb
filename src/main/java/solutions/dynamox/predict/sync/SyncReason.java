/*
 * What started a sync; stored in records and in SyncRunner's last reason, where INITIAL makes
 * EntitySyncHandler skip the stored-entity lookup.
 */
package solutions.dynamox.predict.sync;

public enum SyncReason {
    INITIAL,
    INITIAL_INTERRUPTED,
    BACKGROUND,
    OPENING,
    MANUAL,
}
