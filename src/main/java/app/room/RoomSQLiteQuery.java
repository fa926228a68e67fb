/*
 * Holds a SQL string and up to capacity typed arguments, then replays them onto a real program
 * through bindTo(). Instances are recycled through a static pool keyed by capacity. acquire()
 * takes the smallest pooled instance that fits the argument count, or allocates one. Callers bind
 * values by 1-based index, and release() returns the instance to the pool. Every pool access
 * synchronizes on the map itself.
 */
package app.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    /**
     * Maps a capacity to one idle instance. Putting a second instance with the same capacity
     * replaces the first, so at most one idle query per capacity is kept.
     */
    static final TreeMap<Integer, RoomSQLiteQuery> QUERY_POOL = new TreeMap<>();

    /**
     * Per-index type code: 1 no value, 2 long, 3 double, 4 string, 5 blob. bindTo() dispatches on it.
     */
    private final int[] bindingTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    private volatile String sql;
    final int capacity;
    int argCount;

    private RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        // Arrays have capacity + 1 slots because SQLite parameter indices start at 1, so slot 0 is
        // never used.
        bindingTypes = new int[capacity + 1];
        longArgs = new long[capacity + 1];
        doubleArgs = new double[capacity + 1];
        stringArgs = new String[capacity + 1];
        blobArgs = new byte[capacity + 1][];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        synchronized (QUERY_POOL) {
            // ceilingEntry picks the smallest capacity not below the request. With pooled
            // capacities 3 and 8, a request for 5 gets the 8 instance, and its argCount becomes 5.
            Map.Entry<Integer, RoomSQLiteQuery> entry = QUERY_POOL.ceilingEntry(argumentCount);
            if (entry != null) {
                QUERY_POOL.remove(entry.getKey());
                RoomSQLiteQuery sqliteQuery = entry.getValue();
                sqliteQuery.init(query, argumentCount);
                return sqliteQuery;
            }
        }
        RoomSQLiteQuery sqLiteQuery = new RoomSQLiteQuery(argumentCount);
        sqLiteQuery.init(query, argumentCount);
        return sqLiteQuery;
    }

    private static void trimPool() {
        // Once more than 15 instances are idle, the largest capacities are dropped until 10
        // remain. With 16 entries, diff is 6, so the six biggest go.
        if (QUERY_POOL.size() > 15) {
            // we want to trim size
            int diff = QUERY_POOL.size() - 10;
            Iterator<Integer> iterator = QUERY_POOL.descendingKeySet().iterator();
            while (diff-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void close() {
        // No-op.
    }

    @Override
    public void bindDouble(int index, double value) {
        bindingTypes[index] = 3;
        doubleArgs[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        bindingTypes[index] = 2;
        longArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindingTypes[index] = 5;
        blobArgs[index] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindNull(int index) {
        bindingTypes[index] = 1;
    }

    @Override
    public void bindString(int index, String value) {
        bindingTypes[index] = 4;
        stringArgs[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Only indices 1 through argCount are replayed, so extra slots in a larger reused instance
        // are ignored. A fresh instance holds type 0 on any index never bound, and 0 matches no
        // case.
        for (int index = 1; index <= argCount; index++) {
            switch (bindingTypes[index]) {
                case 1:
                    program.bindNull(index);
                    break;
                case 2:
                    program.bindLong(index, longArgs[index]);
                    break;
                case 3:
                    program.bindDouble(index, doubleArgs[index]);
                    break;
                case 4:
                    program.bindString(index, stringArgs[index]);
                    break;
                case 5:
                    program.bindBlob(index, blobArgs[index]);
                    break;
            }
        }
    }

    void init(String query, int argCount) {
        this.sql = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (QUERY_POOL) {
            QUERY_POOL.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void clearBindings() {
        // Resetting every type to 1 makes bindTo send null for any index that is not rebound. Long
        // and double slots are only read once their type is set again.
        java.util.Arrays.fill(bindingTypes, 1);
        java.util.Arrays.fill(stringArgs, null);
        java.util.Arrays.fill(blobArgs, null);
    }
}
