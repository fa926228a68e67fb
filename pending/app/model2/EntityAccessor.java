package app.model2;

import io.reactivex.b_2;
import io.reactivex.h_2;
import io.reactivex.j_2;
import io.reactivex.n_2;
import io.reactivex.w_2;

import java.util.Date;

import orm.meta.TypedAttribute;
import query.Tuple;
import reactive.CountResult;
import reactive.Dao;
import reactive.Results;
import app.store.EntityStore;

public abstract class EntityAccessor<T extends EntityModel> {

    private final Dao<Object> entityStore;

    private final Class<T> entityClass;

    protected final TypedAttribute<? extends T, String> stringAttribute;

    protected final TypedAttribute<? extends T, Boolean> booleanAttribute;

    protected final TypedAttribute<? extends T, Long> longAttribute;

    /**
     * Parameters map to fields by role: id to longAttribute, name to stringAttribute, active to
     * booleanAttribute, createdAt to dateAttribute, deleted to flagAttribute.
     */
    public EntityAccessor(Dao<Object> entityStore, Class<T> entityClass,
                       TypedAttribute<? extends T, Long> id,
                       TypedAttribute<? extends T, String> name,
                       TypedAttribute<? extends T, Boolean> active,
                       TypedAttribute<? extends T, Date> createdAt,
                       TypedAttribute<? extends T, Boolean> deleted) {
        this.entityStore = entityStore;
        this.entityClass = entityClass;
        this.longAttribute = id;
        this.stringAttribute = name;
        this.booleanAttribute = active;
        this.dateAttribute = createdAt;
        this.flagAttribute = deleted;
    }

    protected final TypedAttribute<? extends T, Date> dateAttribute;

    protected final TypedAttribute<? extends T, Boolean> flagAttribute;

    public b_2 delete(final T entity) {
        return entityStore.delete(entity);
    }

    /**
     * Skips deleted rows. queryNameAll is the variant that also matches deleted ones.
     */
    public j_2<T> queryByName(String name) {
        return entityStore.select(entityClass)
                .where(stringAttribute.eq(name))
                .and(flagAttribute.eq(false)).get()
                .maybe();
    }

    /**
     * Filters on the deleted flag, not on active, and leaves out rows whose name is empty.
     */
    public n_2<T> queryBoolean(boolean value) {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(value))
                .and(stringAttribute.notEqual("")
                ).get().observable();
    }

    /**
     * Skips deleted rows. queryAllById also returns a deleted match.
     */
    public j_2<T> queryById(long id) {
        return entityStore.select(entityClass)
                .where(longAttribute.eq(id))
                .and(flagAttribute.eq(false)).get()
                .maybe();
    }

    /**
     * Filters on the active flag.
     */
    public n_2<T> queryFlag(boolean value) {
        return entityStore.select(entityClass)
                .where(booleanAttribute.eq(value)).get()
                .observable();
    }

    public boolean isNew(T entity) {
        return false;
    }

    public w_2<T> upsert(final T entity) {
        return entityStore.upsert(entity);
    }

    public w_2<Integer> countAll() {
        CountResult<Integer> itemCountResult = entityStore.count(entityClass).get();
        return itemCountResult.single();
    }

    /**
     * Latest creation date among active rows. The aggregate is aliased to the attribute's name so
     * hasValue and readDate can look it up by that name.
     */
    public j_2<Date> dates() {
        Results<Tuple> itemDateResult = entityStore
                .selectExpressions(dateAttribute.max().as(dateAttribute.getName()))
                .where(booleanAttribute.eq(true))
                .get();
        return itemDateResult.maybe()
                .o(dateTuple -> hasValue(dateTuple))
                .x(dateTuple -> readDate(dateTuple));
    }

    public b_2 deleteAll(Iterable<T> entity) {
        return entityStore.deleteAll(entity);
    }

    private static <T> Iterable<T> transform(final Iterable<T> entities, EntityStore entityStore) {
        return entityStore.upsert(entities);
    }

    /**
     * Rows not marked deleted, whatever their active state.
     */
    public n_2<T> queryFalse() {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(false))
                .get()
                .observable();
    }

    /**
     * At most count rows whose active flag equals the given value.
     */
    public h_2<T> queryLimited(boolean active, int count) {
        return entityStore.select(entityClass)
                .where(booleanAttribute.eq(active))
                .limit(count)
                .get()
                .flowable();
    }

    public w_2<Iterable<T>> upsertAll(final Iterable<T> entity) {
        // All upserts share one transaction through the store handed to the callback.
        return entityStore.runInTransaction(store -> transform(entity, store));
    }

    public j_2<T> queryNameAll(String name) {
        return entityStore.select(entityClass)
                .where(this.stringAttribute.eq(name))
                .get()
                .maybe();
    }

    /**
     * Lets subclasses build queries that the public methods do not cover.
     */
    protected Dao<Object> store() {
        return entityStore;
    }

    protected Class<T> entityType() {
        return entityClass;
    }

    public j_2<T> queryAllById(long id) {
        return entityStore.select(entityClass)
                .where(this.longAttribute.eq(id))
                .get()
                .maybe();
    }

    public n_2<T> queryTrue() {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(true)).get()
                .observable();
    }

    private boolean hasValue(Tuple tuple) throws Exception {
        return tuple.get(dateAttribute.getName()) != null;
    }

    private Date readDate(Tuple tuple) throws Exception {
        return (Date) tuple.get(dateAttribute.getName());
    }

    /**
     * Counts rows that are inactive, or have an empty name, or are marked deleted. A row matching
     * several conditions is counted once.
     */
    public w_2<Integer> countTrue() {
        CountResult<Integer> itemCountResult = entityStore.count(entityClass).where(booleanAttribute.eq(false))
                .or(stringAttribute.eq(""))
                .or(flagAttribute.eq(true))
                .get();
        return itemCountResult.single();
    }

}
