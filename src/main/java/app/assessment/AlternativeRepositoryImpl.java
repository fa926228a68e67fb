/*
 * Repository for Alternative entities on top of the generic EntityAccessor, which receives the
 * AlternativeEntity id, serverId, sync, updated and removed attributes; getItemKind tags every
 * instance as ItemKind.ALTERNATIVE.
 */
package app.assessment;

import app.answer.Alternative;
import app.answer.AlternativeEntity;

import app.model2.EntityAccessor;
import app.model2.ItemKind;

import io.requery.reactivex.ReactiveEntityStore;

public class AlternativeRepositoryImpl extends EntityAccessor<Alternative> implements AlternativeRepository {

    public AlternativeRepositoryImpl(ReactiveEntityStore<Object> database) {
        super(database, Alternative.class, AlternativeEntity.id, AlternativeEntity.serverId, AlternativeEntity.sync, AlternativeEntity.updated, AlternativeEntity.removed);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.ALTERNATIVE;
    }

}
