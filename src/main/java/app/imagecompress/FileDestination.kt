/*
 * Copies an image to a fixed file, and counts as satisfied once the image's absolute path equals
 * that file's.
 */
package app.imagecompress

import id.zelory.compressor.constraint.Constraint
import java.io.File

class FileDestination(
    private val destination: File
) : Constraint {
    override fun isSatisfied(imageFile: File): Boolean {
        return imageFile.absolutePath == destination.absolutePath
    }

    override fun satisfy(imageFile: File): File {
        // With overwrite = true, an existing file at the destination is replaced instead of
        // raising an error.
        return imageFile.copyTo(destination, overwrite = true)
    }
}
