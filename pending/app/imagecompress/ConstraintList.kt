package app.imagecompress

/**
 * Transforms are kept in insertion order; duplicates are not filtered.
 */
class ConstraintList {
    val constraints: MutableList<ImageTransform> = mutableListOf()

    fun add(constraint: ImageTransform) {
        constraints.add(constraint)
    }
}
