/*
 * Shares one compiled statement among callers. The first caller of acquire() while it is free gets
 * the cached statement and locks it. Callers arriving while it is locked each get a freshly
 * compiled statement.
 */
package app.room;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {

    private final RoomDatabase database;
    private final AtomicBoolean locked = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement cachedStatement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    private SupportSQLiteStatement createNewStatement() {
        String query = createQuery();
        return database.compileStatement(query);
    }

    private SupportSQLiteStatement getStatement(boolean canUseCached) {
        if (canUseCached) {
            if (cachedStatement == null) {
                cachedStatement = createNewStatement();
            }
            return cachedStatement;
        } else {
            return createNewStatement();
        }
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        // compareAndSet returns true only for the caller that flips the lock from free to taken,
        // so the cached statement has one holder at a time.
        return getStatement(locked.compareAndSet(false, true));
    }

    protected void assertNotMainThread() {
        database.assertNotMainThread();
    }

    public void release(SupportSQLiteStatement statement) {
        // Releasing a freshly compiled statement leaves the lock alone; only handing back the
        // cached one frees it.
        if (statement == cachedStatement) {
            locked.set(false);
        }
    }

}
