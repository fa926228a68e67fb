package app.bundlesize

import android.os.Bundle
import android.os.Parcel

/**
 * Utility API for auditing Bundle byte sizes.
 */
object BundleSizer {
    /**
     * Returns the number of bytes this Bundle occupies when written to a Parcel.
     */
    fun getBundleSize(bundle: Bundle): Int {
        // The pooled Parcel is recycled in finally, so it is returned to the pool even if writing
        // throws.
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            return parcel.dataSize()
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Returns a tree of Bundle key sizes.
     *
     * Keys are removed from the Bundle one by one to measure each of them and restored afterwards.
     */
    fun buildSizeTree(bundle: Bundle): SizeTree {
        val subTrees = ArrayList<SizeTree>(bundle.size())
        // This copy keeps every value, so the finally block can restore removed keys even if
        // sizing throws.
        val bundleCopy = Bundle(bundle)

        try {
            // Each key's size is how much the parcel shrinks when that key is removed. For
            // example, 400 bytes dropping to 340 gives 60.
            var previousBundleSize = getBundleSize(bundle)
            for (key in bundleCopy.keySet()) {
                bundle.remove(key)
                val bundleSize = getBundleSize(bundle)
                subTrees.add(
                    SizeTree(
                        key, previousBundleSize - bundleSize, emptyList()
                    )
                )
                previousBundleSize = bundleSize
            }
        } finally {
            // Restore the removed keys.
            bundle.putAll(bundleCopy)
        }
        val key = "Bundle" + System.identityHashCode(bundle)
        // Measured after the restore, so this matches the size before any key was removed.
        return SizeTree(key, getBundleSize(bundle), subTrees)
    }
}
