package app.sync2;

public interface SyncStore {

    io.reactivex.w_2<SyncEntity> saveSync(SyncEntity sync);

    io.reactivex.j_2<SyncEntity> listSyncs();

    /**
     * Returns one page of syncs. See SyncStoreImpl for the ordering.
     */
    io.reactivex.n_2<SyncEntity> listSyncsPage(int limit, int offset);
}
