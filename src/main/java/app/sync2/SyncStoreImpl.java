/*
 * Backs SyncStore with a requery ReactiveEntityStore. It queries by the SyncEntity interface and
 * filters and orders with SyncRecord's attributes.
 */
package app.sync2;

import io.requery.reactivex.ReactiveEntityStore;

import java.util.Arrays;

import solutions.dynamox.predict.sync.SyncReason;

public class SyncStoreImpl implements SyncStore {

  private final ReactiveEntityStore<Object> dataStore;

  private final Class<SyncEntity> entityType;

  public SyncStoreImpl(ReactiveEntityStore<Object> dataStore) {
    this.dataStore = dataStore;
    entityType = SyncEntity.class;
  }

  @Override
  public io.reactivex.Single<SyncEntity> saveSync(SyncEntity sync) {
    // Inserts through the entity store; the Single emits the inserted record.
    return dataStore.insert(sync);
  }

  // Successful initial syncs, interrupted ones included
  @Override
  public io.reactivex.Maybe<SyncEntity> listSyncs() {
    // Both conditions must hold, so a record with a null reason or with success false is excluded.
    // maybe emits only the first match, or completes empty when nothing matches.
    return dataStore.select(entityType)
        .where(SyncRecord.FROM.in(Arrays.asList(SyncReason.INITIAL, SyncReason.INITIAL_INTERRUPTED)))
        .and(SyncRecord.SUCCESS.eq(true))
        .get().maybe();
  }

  // Newest first
  @Override
  public io.reactivex.Observable<SyncEntity> listSyncsPage(int limit, int offset) {
    // limit is the page size and offset is the number of rows skipped: limit 20 with offset 40
    // yields rows 41 to 60.
    return dataStore.select(entityType)
        .orderBy(SyncRecord.DATE.desc()).limit(limit).offset(offset)
        .get().observable();
  }
}
