/*
 * Static helpers over kotlin.io file functions, for subclasses in this package.
 */
package app.util;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * The stdlib's file helpers (kotlin.io.FilesKt), as the base of FileUtils.
 */
abstract class SensorStatus {

    /**
     * Copies file to dst (kotlin.io copyTo); mask bit 1 takes overwrite as false and bit 2 the
     * default buffer size, as the stdlib's default-argument form does.
     */
    static File copyRecursively(File file, File dst, boolean overwrite, int bufferSize, int mask, Object marker) {
        // Example: mask 3 copies without overwrite using an 8192-byte buffer whatever the
        // arguments say; mask 0 passes both arguments through.
        return FilesKt.copyTo(file, dst, (mask & 1) == 0 && overwrite, (mask & 2) != 0 ? 8192 : bufferSize);
    }

    static String extension(File file) {
        return FilesKt.getExtension(file);
    }
}
