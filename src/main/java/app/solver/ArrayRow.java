/*
 * Holds one sparse row of coefficients keyed by SolverVariable id, as a singly linked list inside
 * three parallel arrays, kept in ascending id order. head points at the first slot and nextIndices
 * links the slots; -1 ends the list, and in variableIds it marks a slot freed by removeVariable.
 * An insert takes the slot after tail, a freed slot, or doubles the arrays. Every insert and
 * removal also updates the variable's usage count and its row membership through owner. Lookups
 * walk the list from head and stop after size entries.
 */
package app.solver;

import java.util.Arrays;

public class ArrayRow implements Row.Variables {
    /**
     * Coefficients smaller than this in magnitude count as zero in addVariable.
     */
    private static float EPSILON = 0.001f;

    /**
     * Number of linked entries, not the capacity of the arrays.
     */
    int size = 0;
    private final Row owner;
    private int tableCapacity = 8;

    private SolverVariable lastVariable = null;

    // internal native table implementation
    private int[] variableIds = new int[tableCapacity];
    private int[] nextIndices = new int[tableCapacity];
    private float[] values = new float[tableCapacity];
    /**
     * First slot of the list, or -1 when the row is empty.
     */
    private int head = -1;
    /**
     * Highest slot handed out while filling; once full, it holds the most recently freed slot,
     * which the next insert reuses.
     */
    private int tail = -1;
    /**
     * Set once slot assignment reaches the end of the arrays; cleared only by growth or clear.
     */
    private boolean full = false;
    /**
     * Maps stored ids back to SolverVariable objects through indexedVariables.
     */
    protected final Cache manager;

    ArrayRow(Row owner, Cache cache) {
        this.owner = owner;
        this.manager = cache;
    }

    /**
     * Overwrites any existing coefficient instead of adding to it; a value of exactly zero removes
     * the variable.
     */
    @Override
    public final void putVariable(SolverVariable v, float value) {
        if (value == 0) {
            removeVariable(v, true);
            return;
        }
        if (head == -1) {
            head = 0;
            this.values[head] = value;
            this.variableIds[head] = v.id;
            this.nextIndices[head] = -1;
            v.usageInRowCount++;
            v.addToRow(this.owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        // The walk either finds an existing entry or leaves previous at the last slot with a
        // smaller id, so linking after it keeps the order. Example: with ids 2 and 5 listed,
        // inserting 7 leaves previous at 5's slot; inserting 1 leaves previous at -1, and 1
        // becomes the head.
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (this.variableIds[current] == v.id) {
                this.values[current] = value;
                return;
            }
            if (this.variableIds[current] < v.id) {
                previous = current;
            }
            current = this.nextIndices[current];
        }
        // pick a slot: after the tail, a released one, or a grown table
        int bucket = tail + 1;
        // When full, tail is reused only if it holds a freed slot (id -1); otherwise bucket is
        // pushed past the end, forcing the scan or growth.
        if (full) {
            if (this.variableIds[tail] != -1) {
                bucket = this.variableIds.length;
            } else {
                bucket = tail;
            }
        }
        // Looks for a freed slot only while entries are fewer than capacity; only slots released
        // by removeVariable carry -1, since copyOf pads new slots with 0.
        if (bucket >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    bucket = i;
                    break;
                }
            }
        }
        // Growth example: capacity 8 with every slot taken gives bucket 8, capacity 16 and tail 7;
        // after the insert tail becomes 8.
        if (bucket >= variableIds.length) {
            bucket = variableIds.length;
            tableCapacity *= 2;
            full = false;
            tail = bucket - 1;
            values = Arrays.copyOf(values, tableCapacity);
            variableIds = Arrays.copyOf(variableIds, tableCapacity);
            nextIndices = Arrays.copyOf(nextIndices, tableCapacity);
        }
        variableIds[bucket] = v.id;
        values[bucket] = value;
        if (previous != -1) {
            nextIndices[bucket] = nextIndices[previous];
            nextIndices[previous] = bucket;
        } else {
            nextIndices[bucket] = head;
            // add to front of list
            head = bucket;
        }

        v.usageInRowCount++;
        v.addToRow(this.owner);
        size++;
        if (!full) {
            tail++;
        }
        // Once size reaches capacity, full is set, so the next insert goes to the freed-slot or
        // growth branch.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Replaces a row's variable with that row's terms: the coefficient c of row.variable here is
     * removed, and each term of row.variables is added scaled by c. Example: 2x + 3y and a row for
     * y with variables z:1 and w:4 give 2x + 3z + 12w, and the call returns 3.
     */
    @Override
    public float addRow(Row row, boolean removeFromVariable) {
        float value = getValue(row.variable);
        removeVariable(row.variable, removeFromVariable);
        Row.Variables variables = row.variables;
        int c = variables.getSize();
        for (int i = 0; i < c; i++) {
            SolverVariable var = variables.getVariable(i);
            float vs = variables.getValue(var);
            addVariable(var, vs * value, removeFromVariable);
        }
        return value;
    }

    @Override
    public final void clear() {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            SolverVariable v = manager.indexedVariables[this.variableIds[current]];
            if (v != null) {
                v.removeFromRow(this.owner);
            }
            current = this.nextIndices[current];
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Unlinks v and returns its coefficient, or 0 if v is absent. removeFromDefinition only
     * controls whether v leaves owner's row membership; the usage count drops either way.
     */
    @Override
    public final float removeVariable(SolverVariable v, boolean removeFromDefinition) {
        if (lastVariable == v) {
            lastVariable = null;
        }
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == v.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    this.nextIndices[previous] = this.nextIndices[current];
                }
                if (removeFromDefinition) {
                    v.removeFromRow(this.owner);
                }
                v.usageInRowCount--;
                size--;
                // -1 lets the free-slot scan find this slot; when full, storing it in tail lets
                // the very next insert take it.
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = this.nextIndices[current];
        }
        return 0;
    }

    /**
     * The index is a position in ascending-id list order, so each call walks the list; an index
     * out of range returns null.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return manager.indexedVariables[variableIds[current]];
            }
            current = this.nextIndices[current];
        }
        return null;
    }

    @Override
    public final float getValue(SolverVariable v) {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (this.variableIds[current] == v.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
        }
        return 0;
    }

    @Override
    public void negate() {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            values[current] *= -1f;
            current = this.nextIndices[current];
        }
    }

    /**
     * Same positional walk as getVariable; an index out of range returns 0.
     */
    @Override
    public float getValueAt(int index) {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return values[current];
            }
            current = this.nextIndices[current];
        }
        return 0;
    }

    @Override
    public boolean hasVariable(SolverVariable v) {
        if (head == -1) {
            return false;
        }
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (this.variableIds[current] == v.id) {
                return true;
            }
            current = this.nextIndices[current];
        }
        return false;
    }

    @Override
    public void divide(float value) {
        int current = this.head;
        for (int i = 0; current != -1 && i < size; i++) {
            this.values[current] /= value;
            current = this.nextIndices[current];
        }
    }

    /**
     * Adds to the existing coefficient instead of overwriting it; an increment smaller than
     * EPSILON in magnitude is dropped entirely.
     */
    @Override
    public void addVariable(SolverVariable v, float value, boolean removeFromVariable) {
        if (value > -EPSILON && value < EPSILON) {
            return;
        }
        if (head == -1) {
            head = 0;
            this.values[head] = value;
            this.variableIds[head] = v.id;
            this.nextIndices[head] = -1;
            v.usageInRowCount++;
            v.addToRow(this.owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (this.variableIds[current] == v.id) {
                this.values[current] += value;
                // Example: 0.5 plus -0.4995 gives 0.0005, which snaps to 0, and the entry is then
                // unlinked.
                if (this.values[current] > -EPSILON && this.values[current] < EPSILON) {
                    this.values[current] = 0;
                }
                // previous is the last slot with a smaller id, and because the list is ascending
                // this is the entry's immediate predecessor, so unlinking through it is valid.
                if (this.values[current] == 0) {
                    if (current == head) {
                        head = this.nextIndices[current];
                    } else {
                        this.nextIndices[previous] = this.nextIndices[current];
                    }
                    if (removeFromVariable) {
                        v.removeFromRow(this.owner);
                    }
                    if (full) {
                        tail = current;
                    }
                    --v.usageInRowCount;
                    --size;
                }
                return;
            }
            if (this.variableIds[current] < v.id) {
                previous = current;
            }
            current = this.nextIndices[current];
        }
        // pick a slot: after the tail, a released one, or a grown table
        int bucket = tail + 1;
        if (full) {
            if (this.variableIds[tail] != -1) {
                bucket = this.variableIds.length;
            } else {
                bucket = tail;
            }
        }
        if (bucket >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    bucket = i;
                    break;
                }
            }
        }
        if (bucket >= variableIds.length) {
            bucket = variableIds.length;
            tableCapacity *= 2;
            full = false;
            tail = bucket - 1;
            values = Arrays.copyOf(values, tableCapacity);
            variableIds = Arrays.copyOf(variableIds, tableCapacity);
            nextIndices = Arrays.copyOf(nextIndices, tableCapacity);
        }
        variableIds[bucket] = v.id;
        values[bucket] = value;
        if (previous != -1) {
            nextIndices[bucket] = nextIndices[previous];
            nextIndices[previous] = bucket;
        } else {
            nextIndices[bucket] = head;
            head = bucket;
        }

        v.usageInRowCount++;
        v.addToRow(this.owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public String toString() {
        String result = "";
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            result += " -> ";
            result += values[current] + " : ";
            result += manager.indexedVariables[variableIds[current]];
            current = this.nextIndices[current];
        }
        return result;
    }

}
