/*
 * Pairs a defined variable with its sparse Variables collection. Both fields are package-private
 * and start null, so code in this package must assign them before a row is used. Variables is the
 * contract for reading, adding, removing and scaling those entries, by variable or by index.
 */
package app.solver;

/**
 * One row of the linear system: a variable defined by a sparse sum of other variables.
 */
public class Row {

    SolverVariable variable;
    Variables variables;

    /**
     * The sparse coefficients of a row, by variable.
     */
    public interface Variables {
        void putVariable(SolverVariable v, float value);

        int getSize();

        float addRow(Row row, boolean removeFromVariable);

        void clear();

        float removeVariable(SolverVariable v, boolean removeFromDefinition);

        SolverVariable getVariable(int index);

        float getValue(SolverVariable v);

        void negate();

        float getValueAt(int index);

        boolean hasVariable(SolverVariable v);

        void divide(float value);

        void addVariable(SolverVariable v, float value, boolean removeFromVariable);
    }
}
