/*
 * Static helpers that give a RouteListFragment its preferences object and its sensitive presenter
 * through two direct field assignments, in either order.
 */
package app.quiz;

import app.settings.PredictPreferences;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;

public final class SpotBinder {

    public static void bindPrimary(final RouteListFragment target,
            final PredictPreferences primary) {
        target.predictPreferences = primary;
    }

    public static void bindSecondary(final RouteListFragment target,
            final SensitivePresenter secondary) {
        target.sensitivePresenter = secondary;
    }
}
