package app.imagecompress

import app.util.copyRecursively
import java.io.File

class FileDestination(
    private val destination: File
) : ImageTransform {
    /**
     * Counts as applied once the image already sits at the destination path.
     */
    override fun isApplied(imageFile: File): Boolean {
        return imageFile.absolutePath == destination.absolutePath
    }

    override fun apply(imageFile: File): File {
        return imageFile.copyRecursively(destination, overwrite = true)
    }
}
