/*
 * Static helpers that store a location provider, a sensitive-item presenter and a spot status
 * calculator into three separate fields of a RouteWorkspaceFragment. Each call is a plain
 * assignment, so the order is free and null is stored as is.
 */
package app.quiz;

import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.sensitive.presenter.SensitivePresenter;
import solutions.dynamox.predict.spot.SpotStatusCalculator;

public final class RouteBinder {

    public static void bindOverlay(final RouteWorkspaceFragment target,
            final LocationProvider overlay) {
        target.locationPresenter = overlay;
    }

    public static void bindPresenter(final RouteWorkspaceFragment target,
            final SensitivePresenter presenter) {
        target.sensitiveItemPresenter = presenter;
    }

    public static void bindSpot(final RouteWorkspaceFragment target,
            final SpotStatusCalculator spot) {
        // The SpotStatusCalculator is kept in the field named spotPresenter.
        target.spotPresenter = spot;
    }
}
