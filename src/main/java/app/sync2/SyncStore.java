/*
 * Saves sync records and reads them back, filtered or paged, reactively.
 */
package app.sync2;

public interface SyncStore {

    io.reactivex.Single<SyncEntity> saveSync(SyncEntity sync);

    io.reactivex.Maybe<SyncEntity> listSyncs();

    io.reactivex.Observable<SyncEntity> listSyncsPage(int limit, int offset);
}
