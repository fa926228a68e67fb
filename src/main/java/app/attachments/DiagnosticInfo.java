/*
 * Returns two lines, each led by a newline, ready to append to report text: DEVICE with maker and
 * model, and ANDROID with release and SDK level.
 */
package app.attachments;

import android.os.Build;

/**
 * The device lines of a support report: maker, model and Android version.
 */
public final class DiagnosticInfo {
    private DiagnosticInfo() {
    }

    public static String collect() {
        return "\nDEVICE: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nANDROID: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
