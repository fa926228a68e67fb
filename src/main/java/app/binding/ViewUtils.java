/*
 * Generic findViewById wrappers whose view type comes from the caller's assignment; a wrong type
 * fails only where the result is used.
 */
package app.binding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

public final class ViewUtils {

    public static <T extends View> T findActivityView(Activity activity, @IdRes int viewId) {
        return activity.findViewById(viewId);
    }

    public static <T extends View> T findChildView(View v, @IdRes int viewId) {
        return v.findViewById(viewId);
    }

    public static <T extends View> T findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
