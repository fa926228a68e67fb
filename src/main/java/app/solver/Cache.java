/*
 * A package-private array with 32 slots, all null until filled.
 */
package app.solver;

/**
 * The system's variables, indexed by their id.
 */
public class Cache {

    SolverVariable[] indexedVariables = new SolverVariable[32];
}
