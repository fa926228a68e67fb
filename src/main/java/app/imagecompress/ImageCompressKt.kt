/*
 * Appends a compression step; omitted arguments give a 612 by 816 target as JPEG at quality 80.
 */
package app.imagecompress

import android.graphics.Bitmap

fun ConstraintList.default(
    width: Int = 612,
    height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    add(CompressTransform(width, height, format, quality))
}
