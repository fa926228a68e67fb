/*
 * Reads and deletes Attachment rows through AssetEntity attributes, either by the VIDEO column or
 * by the owning answer entity. The constructor wires the id, server id, sync, created and removed
 * attributes into EntityAccessor, which supplies store() and entityType().
 */
package app.assessment;

import app.answer.AssetEntity;
import app.answer.Attachment;
import app.answer.Unit;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Offline source for attachment rows associated with answers.
 */
public class AssetDataSource extends EntityAccessor<Attachment> implements CartService {

    public AssetDataSource(ReactiveEntityStore<Object> dataSource) {
        super(dataSource, Attachment.class,
                AssetEntity.ID, AssetEntity.SERVER_ID, AssetEntity.SYNC,
                AssetEntity.CREATED, AssetEntity.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.ASSET;
    }

    @Override
    public Observable<Attachment> findItems(String questionId) {
        // The argument is compared with the VIDEO attribute, not a question column.
        return store().select(entityType())
                .where(AssetEntity.VIDEO.eq(questionId))
                .get()
                .observable();
    }

    @Override
    public Observable<Attachment> addItem(Unit answer) {
        // Only reads: emits the attachments whose ANSWER reference equals the given Unit, and
        // writes nothing.
        return store().select(entityType())
                .where(AssetEntity.ANSWER.eq(answer))
                .get()
                .observable();
    }

    @Override
    public void removeItem(Unit epsId) {
        // value() runs the delete right away on the calling thread instead of returning a stream,
        // and the affected-row count it yields is discarded.
        store().delete(entityType()).where(AssetEntity.ANSWER.eq(epsId)).get().value();
    }
}
