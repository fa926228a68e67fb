/*
 * Checks whether an attachment exists locally, first by Uri path, then by a fallback path.
 */
package app.attachments

import android.net.Uri
import java.io.File

object FileExistence {
    /**
     * The Uri is tried first; localPath is checked only when the Uri is null, has no path, or
     * points to a missing file.
     */
    fun fileExists(uri: Uri?, localPath: String?): Boolean {
        val file = uri?.path?.let { File(it) }
        if (file != null && file.exists()) {
            return true
        }
        val path = File(localPath)
        if (path.exists()) {
            return true
        }
        return false
    }
}
