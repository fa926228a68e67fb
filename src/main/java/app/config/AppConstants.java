/*
 * Holds app-wide constants: the runtime permissions requested, version markers, the database file
 * location, chart color palettes and a set of size values.
 */
package app.config;

import android.graphics.Color;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import support.DefaultHelper;
import support.Helper;

public class AppConstants {
    public static final Helper helper = new DefaultHelper();
    public static final String[] requiredPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA"};
    public static final String[] versionMarkers = {".20.", ".30.", ".40."};
    /**
     * Locale.US keeps the number in ASCII digits whatever the device locale, giving
     * DynaDatabase_1.db.
     */
    public static final String databaseFileName = String.format(Locale.US, "DynaDatabase_%d.db", 1);
    public static final String dataDirectory = Environment.getDataDirectory() + "/data/solutions.dynamox.predict";
    /**
     * The full path is the app data directory, then /databases/, then the file name.
     */
    public static final String databasePath = dataDirectory + "/databases/" + databaseFileName;
    public static final ArrayList<Integer> palette = new ArrayList<>(Arrays.asList(Colors.red, Colors.amber, Colors.blue));
    /**
     * Blue, then a light gray of RGB 238, 238, 238.
     */
    public static final ArrayList<Integer> secondaryPalette = new ArrayList<>(Arrays.asList(Colors.blue, Color.rgb(238, 238, 238)));

    public static class Colors {
        public static final int red = Color.rgb(244, 67, 54);
        public static final int amber = Color.rgb(255, 193, 7);
        public static final int blue = Color.rgb(46, 115, 219);
    }

    public static class ScaleValues {
        /**
         * Powers of two from 1024 to 32768; smallSizes stops at 8192, and largestSize holds 8192
         * alone.
         */
        public static final List<Double> allSizes = Arrays.asList(1024.00, 2048.00, 4096.00, 8192.00, 16384.00, 32768.00);
        public static final List<Double> smallSizes = Arrays.asList(1024.00, 2048.00, 4096.00, 8192.00);
        public static final List<Double> largestSize = Collections.singletonList(8192.00);
    }
}
