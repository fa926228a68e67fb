/*
 * Starts one sync job that signals only completion or an error.
 */
package app.sync2;

public interface SyncTask {
    io.reactivex.Completable start();
}
