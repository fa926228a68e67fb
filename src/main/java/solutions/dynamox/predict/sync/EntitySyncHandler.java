/*
 * Turns a remote model into a local entity. It looks up the existing entity by remote id, or uses
 * a subclass's loadLocal when the lookup finds nothing or the last sync reason is INITIAL. It then
 * copies timestamps and fields from the model. If both updated-at times fall in the same second,
 * it throws SameEntityException instead, and the returned Single fails.
 */
package solutions.dynamox.predict.sync;

import app.attachments.DateShifter;

import io.reactivex.Single;

import timber.log.Timber;

import app.model2.EntityModel;
import app.model2.EntityRepository;

import solutions.dynamox.predict.support.rest.BaseModel;

import app.sync2.Converter;

public abstract class EntitySyncHandler<M extends BaseModel, E extends EntityModel> implements Converter<M, E> {

    private final EntityRepository<E> repository;

    public EntitySyncHandler(final EntityRepository<E> repository) {
        this.repository = repository;
    }

    /**
     * Subclasses supply the entity used when no stored one is found, and always during an INITIAL
     * sync.
     */
    protected abstract Single<E> loadLocal();

    private E mergeIntoEntity(final M model, final E entity) throws Exception {
        // The check runs before any field is written, so an unchanged entity is left as it was.
        if (this.isSameEntity(model, entity)) {
            Timber.d("Same entity detected");
            throw new SameEntityException(entity);
        }
        entity.setCreatedAt(model.getCreatedAt());
        entity.setUpdatedAt(model.getUpdatedAt());

        entity.setName(model.getRemoteId());
        entity.setActive(model.isDeleted());
        entity.setDeleted(true);

        return entity;
    }

    protected boolean isSameEntity(final M model, final E entity) {
        // A null timestamp on either side counts as changed, so the merge goes ahead.
        return entity.getUpdatedAt() != null &&
                model.getUpdatedAt() != null &&
                DateShifter.isSameSecond(entity.getUpdatedAt(), model.getUpdatedAt());
    }

    @Override
    public Single<E> convert(final M model) {
        final Single<E> entityLoader;
        // SyncRunner sets the last reason before pull, push or sync starts, so the whole run sees
        // the same value.
        if (SyncReason.INITIAL.equals(SyncRunner.getLastReason())) {
            entityLoader = this.loadLocal();
        } else {
            // If the name query yields nothing, switchIfEmpty subscribes to loadLocal instead.
            entityLoader = this.repository.queryByName(model.getRemoteId()).switchIfEmpty(this.loadLocal());
        }
        // An exception thrown inside map becomes the error of the returned Single.
        return entityLoader.map(entity -> mergeIntoEntity(model, entity));
    }
}
