package app.bundlesize

/**
 * Tree representation of Bundle size which allows summing a collection of subtrees.
 *
 * @param key Bundle key associated with this entry, otherwise the identity hashcode of the Bundle
 * @param totalSize Total size of this Bundle in bytes, including subtrees
 * @param subTrees Memory sizes of keys in this Bundle
 */
data class SizeTree(
    val key: String,
    val totalSize: Int,
    val subTrees: List<SizeTree>
)
