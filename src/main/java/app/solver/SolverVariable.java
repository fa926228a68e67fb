/*
 * A solver variable with an id that starts at -1, a usage counter and the rows that refer to it.
 */
package app.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * A variable of the linear system, with the rows that use it.
 */
public class SolverVariable {

    public int id = -1;
    public int usageInRowCount = 0;
    final List<Row> rows = new ArrayList<>();

    public final void addToRow(Row row) {
        // Keeps the list free of duplicates, so a row added twice is listed once and one
        // removeFromRow drops it.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(Row row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
