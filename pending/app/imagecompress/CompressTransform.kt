package app.imagecompress

import android.graphics.Bitmap
import app.imageutil.ImageUtils
import java.io.File

class CompressTransform(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageTransform {
    /**
     * Set once apply returns; isApplied ignores which file is asked about.
     */
    private var applied = false

    override fun isApplied(imageFile: File): Boolean {
        return applied
    }

    override fun apply(imageFile: File): File {
        val output = ImageUtils.decodeBitmap(imageFile, width, height)
            .let { ImageUtils.transformBitmap(imageFile, it) }
            .run { ImageUtils.saveBitmap(imageFile, this, format, quality) }

        // Only reached if decode, transform and save all return without throwing.
        applied = true

        return output
    }

}
