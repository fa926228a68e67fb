/*
 * Static helpers that pass a message or an integer state to a given LoaderLayout, unchanged.
 */
package app.loader;

import solutions.dynamox.view.widget.LoaderLayout;

public class LoaderLayoutUtils {
    public static void showLoaderMessage(LoaderLayout loaderLayout, CharSequence message) {
        loaderLayout.setMessage(message);
    }

    /**
     * The state value is passed on without checks.
     */
    public static void applyLoaderState(LoaderLayout loaderLayout, int state) {
        loaderLayout.setState(state);
    }
}
