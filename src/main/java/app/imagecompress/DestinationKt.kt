/*
 * Appends a constraint that copies the image to the given file.
 */
package app.imagecompress

import java.io.File

fun ConstraintList.destination(
    destination: File
) {
    add(FileDestination(destination))
}
