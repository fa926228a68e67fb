package app.room;

import androidx.room.RoomDatabase;

import h1.f_2;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {

    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(f_2 statement, T entity);

    public final void insert(T entity) {
        // Released in finally so the shared statement is unlocked even when binding or execution
        // throws.
        final f_2 stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.i1();
        } finally {
            release(stmt);
        }
    }

}
