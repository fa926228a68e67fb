/*
 * Resolves theme attributes to ARGB colors through ThemeAttrs and blends colors with ColorUtils.
 * The View variants resolve against the view's context. blendViewColors resolves both attributes
 * first and then goes through blendColors and compositeColors, all of which take the background
 * before the foreground.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attrs.ThemeAttrs;

import androidx.core.graphics.ColorUtils;

/**
 * Theme color helpers.
 */
public class ThemeColors {

    public static int getThemeAttrColor(Context context, int attr, int defaultValue) {
        TypedValue attrColor = ThemeAttrs.resolve(context, attr);
        // A null resolution falls back to defaultValue; otherwise the raw data field of the
        // TypedValue is returned.
        return attrColor != null ? attrColor.data : defaultValue;
    }

    public static int getThemeColorByName(Context context, int attr, String defaultColorName) {
        return ThemeAttrs.resolveColor(context, attr, defaultColorName);
    }

    public static int getViewThemeColor(View view, int attr) {
        return ThemeAttrs.resolveViewColor(view, attr);
    }

    public static int getViewThemeAttrColor(View view, int attr, int defaultValue) {
        return getThemeAttrColor(view.getContext(), attr, defaultValue);
    }

    /**
     * Returns whether the specified color is
     * considered "light".
     */
    public static boolean isLightColor(int themeColor) {
        // Zero (fully transparent black) never counts as light. Otherwise luminance above 0.5 on
        // the 0–1 scale is light: white at 1.0 is, mid-grey 0xFF808080 at about 0.22 is not.
        return themeColor != 0 && ColorUtils.calculateLuminance(themeColor) > 0.5d;
    }

    public static int compositeColors(int bg, int fg) {
        // ColorUtils.compositeColors takes the foreground first, so the arguments are swapped here.
        return ColorUtils.compositeColors(fg, bg);
    }

    /**
     * Composites fgColor, with its alpha scaled by strength (0 - 1), over bgColor.
     */
    public static int blendColors(int bgColor, int fgColor, float strength) {
        // With an opaque foreground, strength 0.5 gives alpha round(255*0.5)=128, about a half mix
        // over bg; strength 0 gives alpha 0 and the result is bg.
        return compositeColors(bgColor, ColorUtils.setAlphaComponent(fgColor,
                Math.round(Color.alpha(fgColor) * strength)));
    }

    public static int blendViewColors(View v, int bg, int fg, float strength) {
        return blendColors(getViewThemeColor(v, bg), getViewThemeColor(v, fg), strength);
    }

}
