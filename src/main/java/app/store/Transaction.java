/*
 * Transaction contract whose close() is narrowed to throw no checked exception.
 */
package app.store;

public interface Transaction extends AutoCloseable {
    boolean isActive();

    Transaction begin();

    @Override
    void close();

    void commit();

    Transaction withListener(io.requery.TransactionIsolation isolation);
}
