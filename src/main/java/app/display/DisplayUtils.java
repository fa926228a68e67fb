package app.display;

import android.content.Context;

/**
 * Convert display metrics to pixel int. px = metrics * (xdpi / 160dpi)
 */
public class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getDensity(context));
    }

    private static float getDensity(Context context) {
        // Density comes from the horizontal physical dpi. Example: xdpi 320 gives 2.0, so 10 dp
        // becomes 20 px.
        return context.getResources().getDisplayMetrics().xdpi / 160.0F;
    }
}
