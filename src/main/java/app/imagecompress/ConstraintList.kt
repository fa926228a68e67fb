/*
 * Holds constraints in the order they were added; the destination and default extensions append to
 * it.
 */
package app.imagecompress

import id.zelory.compressor.constraint.Constraint

class ConstraintList {
    val constraints: MutableList<Constraint> = mutableListOf()

    fun add(constraint: Constraint) {
        constraints.add(constraint)
    }
}
