package app.sync2;

import solutions.dynamox.predict.sync.SyncReason;

public class SyncStoreImpl implements SyncStore {

  private final ya.b_2<Object> dataStore;

  private final Class<SyncEntity> entityType;

  public SyncStoreImpl(ya.b_2<Object> dataStore) {
    this.dataStore = dataStore;
    // Queries select by the SyncEntity interface, not by SyncRecord.
    entityType = SyncEntity.class;
  }

  @Override
  public io.reactivex.w_2<SyncEntity> saveSync(SyncEntity sync) {
    return dataStore.r(sync);
  }

  // Successful initial syncs, interrupted ones included
  @Override
  public io.reactivex.j_2<SyncEntity> listSyncs() {
    return dataStore.g(entityType)
        .s(SyncRecord.FROM.K(SyncReason.INITIAL)).e(SyncRecord.FROM.K(SyncReason.INITIAL_INTERRUPTED))
        .c(SyncRecord.SUCCESS.K(true))
        .get().x();
  }

  // Newest first
  @Override
  public io.reactivex.n_2<SyncEntity> listSyncsPage(int limit, int offset) {
    // Pages are taken by offset, so rows added between calls shift what a given offset returns.
    return dataStore.g(entityType)
        .v(SyncRecord.DATE.d0()).S(limit).z(offset)
        .get().M0();
  }
}
