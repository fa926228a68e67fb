package app.store;

/**
 * Interface to implement a conversion of a value read or written to the database
 * by the entity store.
 *
 * @param <A> attribute type
 * @param <B> database type
 */
public interface ValueConverter<A, B> extends io.requery.Converter<A, B> {

    /**
     * @return attribute type when converting from a database value
     */
    Class<A> getSourceType();

    /**
     * @return database value type when converting a attribute value
     */
    Class<B> getTargetType();

    /**
     * Converts from a database type to an attribute type when reading an entity.
     *
     * @param type expected attribute type
     * @param value database value
     * @return the converted attribute value
     */
    A read(Class<? extends A> type, B value);

    /**
     * Converts from an attribute type to a database value type when inserting or updating an entity.
     *
     * @param value the attribute value
     * @return the converted database value
     */
    B write(A value);

    /**
     * The return type is a boxed Integer, so an implementation may return null; callers that unbox
     * it must check first.
     */
    Integer getVersion();

    // requery's Converter methods, under this interface's names
    @Override
    default Class<A> getMappedType() {
        return getSourceType();
    }

    @Override
    default Class<B> getPersistedType() {
        return getTargetType();
    }

    @Override
    default Integer getPersistedSize() {
        return getVersion();
    }

    @Override
    default B convertToPersisted(A value) {
        return write(value);
    }

    @Override
    default A convertToMapped(Class<? extends A> type, B value) {
        return read(type, value);
    }
}
