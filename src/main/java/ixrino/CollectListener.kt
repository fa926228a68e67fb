/*
 * Implementers get the picked row's view model itself, not an index.
 */
package ixrino

/**
 * Told when a spot row of a bulk collection is picked.
 */
interface CollectListener {
    fun onSpotSelected(item: IxriNoItemViewModel)
}
