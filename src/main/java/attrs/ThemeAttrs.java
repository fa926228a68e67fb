/*
 * Three static lookups built on resolve: one returns the raw TypedValue, and the others read its
 * data as a colour with a fallback.
 */
package attrs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/** Resolves attributes of the current theme. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The resolved value of attr in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed and an attribute pointing at a colour
        // resource yields the final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The colour attr resolves to, or the colour named defaultColorName (e.g. "#FFFFFF", "black"). */
    public static int resolveColor(Context context, int attr, String defaultColorName) {
        TypedValue value = resolve(context, attr);
        // parseColor throws IllegalArgumentException for a name it cannot parse, so the fallback
        // must be a valid colour string.
        return value != null ? value.data : Color.parseColor(defaultColorName);
    }

    /** The colour attr resolves to in the view's theme, or 0 (transparent) when unset. */
    public static int resolveViewColor(View view, int attr) {
        TypedValue value = resolve(view.getContext(), attr);
        return value != null ? value.data : 0;
    }
}
