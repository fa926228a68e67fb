/*
 * Static helpers that place three collaborators into fields of a RouteDetailsActivity, one plain
 * assignment per method. Because the fields are separate, the calls may run in any order, and a
 * repeated call overwrites the earlier value.
 */
package app.quiz;

import solutions.dynamox.predict.sensitive.RouteDetailsActivity;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.sensitive.presenter.IxriNoPresenter;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;

public final class RouteDetailsBinder {

    public static void bindPresenter(final RouteDetailsActivity target,
            final LocationProvider presenter) {
        target.locationPresenter = presenter;
    }

    public static void bindRoutePresenter(final RouteDetailsActivity target,
            final IxriNoPresenter presenter) {
        // IxriNoPresenter goes into the plain presenter field.
        target.presenter = presenter;
    }

    public static void bindViewPresenter(final RouteDetailsActivity target,
            final SensitivePresenter presenter) {
        // The SensitivePresenter lands in sensitiveItemPresenter, which is kept apart from the
        // plain presenter field set above.
        target.sensitiveItemPresenter = presenter;
    }
}
