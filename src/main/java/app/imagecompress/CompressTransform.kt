/*
 * Compresses an image file in place as a Compressor constraint. satisfy decodes a downsampled
 * bitmap for the target width and height, corrects its rotation, and overwrites the same file in
 * the given format and quality.
 */
package app.imagecompress

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Constraint
import id.zelory.compressor.decodeSampledBitmapFromFile
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
import java.io.File

class CompressTransform(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : Constraint {
    /**
     * Set once satisfy returns; isSatisfied ignores which file is asked about.
     */
    private var applied = false

    override fun isSatisfied(imageFile: File): Boolean {
        return applied
    }

    override fun satisfy(imageFile: File): File {
        val output = decodeSampledBitmapFromFile(imageFile, width, height)
            .let { determineImageRotation(imageFile, it) }
            .run { overWrite(imageFile, this, format, quality) }

        // Set only after the overwrite returns, so a loop that repeats satisfy until isSatisfied
        // holds runs it once.
        applied = true

        return output
    }

}
