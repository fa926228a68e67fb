/*
 * Measures image files without loading their pixels.
 */
package imaging

import android.graphics.BitmapFactory
import android.util.Size
import java.io.File

object ImageUtils {
    /** The pixel size of an image file, read from its header without decoding the pixels. */
    @JvmStatic
    fun getImageSize(file: File): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // If the file can't be decoded, outWidth and outHeight are -1, which gives a -1 by -1
        // Size.
        return Size(options.outWidth, options.outHeight)
    }
}
