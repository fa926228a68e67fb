/*
 * Static helpers that pass their arguments unchanged to the same-named static methods of
 * SensorStatus and return the results as they are.
 */
package app.util;

import java.io.File;

public final class FileUtils extends SensorStatus {

    public static File copyRecursively(File file, File dst, boolean overwrite, int bufferSize,
                                       int maxDepth, Object odl) {

        return SensorStatus.copyRecursively(file, dst, overwrite, bufferSize, maxDepth, odl);
    }

    public static String extension(File file) {
        return SensorStatus.extension(file);
    }
}
