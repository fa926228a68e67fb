/*
 * Supplies the signalIcon binding attribute, turning an integer level into the drawable resource
 * that WifiSignalLevel gives for that level.
 */
package app.binding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import solutions.dynamox.predict.util.WifiSignalLevel;

/** The signal-strength icon of a scanned sensor, from its level (0 weakest .. 4 strongest). */
public final class SignalBindingAdapters {
    private static final WifiSignalLevel[] LEVELS = {WifiSignalLevel.LEVEL_0, WifiSignalLevel.LEVEL_1,
            WifiSignalLevel.LEVEL_2, WifiSignalLevel.LEVEL_3, WifiSignalLevel.LEVEL_4};

    private SignalBindingAdapters() {
    }

    @BindingAdapter("signalIcon")
    public static void setSignalIcon(ImageView imageView, int level) {
        // Out-of-range levels are clamped first: -2 shows LEVEL_0 and 7 shows LEVEL_4, instead of
        // indexing past the array.
        imageView.setImageResource(LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))].getSignalLevel());
    }
}
