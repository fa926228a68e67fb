/*
 * Describes a two-argument callable that callers invoke with function-call syntax.
 */
package app.functional

interface BinaryAction<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
