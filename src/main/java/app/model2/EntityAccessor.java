/*
 * Gives a requery reactive entity store typed, filtered queries over one entity class, built from
 * the six column attributes passed to the constructor: an id, a name, two boolean columns and a
 * creation date. Most query methods chain select, where, an optional and, then get, and convert
 * the result to a Maybe, Observable or Flowable. The name and id lookups come in pairs: one
 * excludes rows whose flag column is true, and the All variant has no such filter. Writes go
 * straight to the store, and upsertAll runs its batch inside one transaction through a blocking
 * store.
 */
package app.model2;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;

import io.requery.meta.QueryAttribute;
import io.requery.query.Tuple;
import io.requery.reactivex.ReactiveScalar;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;
import io.requery.BlockingEntityStore;

/**
 * Abstract but declares no abstract methods, so a subclass only has to supply the store, the
 * entity class and the attributes.
 */
public abstract class EntityAccessor<T extends EntityModel> {

    /**
     * Every query and write in this class goes through this one store.
     */
    private final ReactiveEntityStore<Object> entityStore;

    private final Class<T> entityClass;

    /**
     * Set from the constructor's name argument; the name lookups match it with eq, while
     * queryBoolean and countTrue compare it with the empty string.
     */
    protected final QueryAttribute<? extends T, String> stringAttribute;

    /**
     * Set from the active argument, the same object as syncAttribute; queryFlag, queryLimited,
     * dates and countTrue filter on it.
     */
    protected final QueryAttribute<? extends T, Boolean> booleanAttribute;

    /**
     * Set from the id argument; only the two id lookups use it.
     */
    protected final QueryAttribute<? extends T, Long> longAttribute;

    /** The same attribute as booleanAttribute: every subclass passes its sync column there. */
    protected final QueryAttribute<? extends T, Boolean> syncAttribute;

    /**
     * Arguments map to fields by position: active fills both booleanAttribute and syncAttribute,
     * and deleted fills flagAttribute, so swapping two arguments of the same type silently swaps
     * the filters below.
     */
    public EntityAccessor(ReactiveEntityStore<Object> entityStore, Class<T> entityClass,
                       QueryAttribute<? extends T, Long> id,
                       QueryAttribute<? extends T, String> name,
                       QueryAttribute<? extends T, Boolean> active,
                       QueryAttribute<? extends T, Date> createdAt,
                       QueryAttribute<? extends T, Boolean> deleted) {
        this.entityStore = entityStore;
        this.entityClass = entityClass;
        this.longAttribute = id;
        this.stringAttribute = name;
        this.booleanAttribute = active;
        this.syncAttribute = active;
        this.dateAttribute = createdAt;
        this.flagAttribute = deleted;
    }

    /**
     * Set from createdAt; dates takes its maximum, and the column's name doubles as the alias used
     * to read that maximum back out of the result tuple.
     */
    protected final QueryAttribute<? extends T, Date> dateAttribute;

    /**
     * Set from deleted; queryByName and queryById require it to be false, queryFalse and queryTrue
     * select on it, and queryBoolean takes the wanted value as an argument.
     */
    protected final QueryAttribute<? extends T, Boolean> flagAttribute;

    public Completable delete(final T entity) {
        return entityStore.delete(entity);
    }

    public Maybe<T> queryByName(String name) {
        return entityStore.select(entityClass)
                .where(stringAttribute.eq(name))
                .and(flagAttribute.eq(false)).get()
                .maybe();
    }

    /**
     * Rows must have the flag column equal to value and a name other than the empty string; under
     * SQL comparison rules, a row with a null name also fails the notEqual test and is left out.
     */
    public Observable<T> queryBoolean(boolean value) {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(value))
                .and(stringAttribute.notEqual("")
                ).get().observable();
    }

    public Maybe<T> queryById(long id) {
        return entityStore.select(entityClass)
                .where(longAttribute.eq(id))
                .and(flagAttribute.eq(false)).get()
                .maybe();
    }

    public Observable<T> queryFlag(boolean value) {
        return entityStore.select(entityClass)
                .where(booleanAttribute.eq(value)).get()
                .observable();
    }

    /**
     * Returns false for every entity, whatever its state.
     */
    public boolean isNew(T entity) {
        return false;
    }

    public Single<T> upsert(final T entity) {
        return entityStore.upsert(entity);
    }

    public Single<Integer> countAll() {
        ReactiveScalar<Integer> itemCountResult = entityStore.count(entityClass).get();
        return itemCountResult.single();
    }

    /**
     * Computes the largest date-column value among rows whose booleanAttribute column is true.
     * When no row matches, MAX yields SQL NULL, so hasValue drops that tuple and the Maybe
     * completes empty; without the filter, map would return null, which RxJava rejects.
     */
    public Maybe<Date> dates() {
        ReactiveResult<Tuple> itemDateResult = entityStore
                .select(dateAttribute.max().as(dateAttribute.getName()))
                .where(booleanAttribute.eq(true))
                .get();
        return itemDateResult.maybe()
                .filter(dateTuple -> hasValue(dateTuple))
                .map(dateTuple -> readDate(dateTuple));
    }

    public Completable deleteAll(Iterable<T> entity) {
        return entityStore.delete(entity);
    }

    /**
     * Runs on the blocking store that runInTransaction hands in, so every upsert in the batch
     * takes part in the same transaction.
     */
    private static <T> Iterable<T> transform(final Iterable<T> entities, BlockingEntityStore entityStore) {
        return entityStore.upsert(entities);
    }

    public Observable<T> queryFalse() {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(false))
                .get()
                .observable();
    }

    /**
     * Returns at most count rows whose booleanAttribute column equals active. There is no
     * ordering, so the database decides which rows fall inside the limit.
     */
    public Flowable<T> queryLimited(boolean active, int count) {
        return entityStore.select(entityClass)
                .where(booleanAttribute.eq(active))
                .limit(count)
                .get()
                .flowable();
    }

    /**
     * The whole iterable is upserted within a single transaction, and the Single emits what the
     * blocking upsert returns.
     */
    public Single<Iterable<T>> upsertAll(final Iterable<T> entity) {
        return entityStore.runInTransaction(store -> transform(entity, store));
    }

    /**
     * Same as queryByName but without the flag-column condition, so rows with that flag true are
     * found too.
     */
    public Maybe<T> queryNameAll(String name) {
        return entityStore.select(entityClass)
                .where(this.stringAttribute.eq(name))
                .get()
                .maybe();
    }

    /**
     * store and entityType expose the private fields so subclasses can build queries beyond the
     * ones here.
     */
    protected ReactiveEntityStore<Object> store() {
        return entityStore;
    }

    protected Class<T> entityType() {
        return entityClass;
    }

    /**
     * Same as queryById but without the flag-column condition.
     */
    public Maybe<T> queryAllById(long id) {
        return entityStore.select(entityClass)
                .where(this.longAttribute.eq(id))
                .get()
                .maybe();
    }

    public Observable<T> queryTrue() {
        return entityStore.select(entityClass)
                .where(flagAttribute.eq(true)).get()
                .observable();
    }

    /**
     * Looks the value up by the alias given in dates, the date column's own name.
     */
    private boolean hasValue(Tuple tuple) throws Exception {
        return tuple.get(dateAttribute.getName()) != null;
    }

    private Date readDate(Tuple tuple) throws Exception {
        return (Date) tuple.get(dateAttribute.getName());
    }

    /**
     * Counts rows matching any one of three conditions joined by or. Example: a row with
     * booleanAttribute true, name "x" and flag false fails all three and is not counted, while
     * changing any one of those values to false, "" or true respectively makes it count.
     */
    public Single<Integer> countTrue() {
        ReactiveScalar<Integer> itemCountResult = entityStore.count(entityClass).where(booleanAttribute.eq(false))
                .or(stringAttribute.eq(""))
                .or(flagAttribute.eq(true))
                .get();
        return itemCountResult.single();
    }

}
