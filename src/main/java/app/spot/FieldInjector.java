/*
 * Assigns collaborators straight into a DashboardFragment's fields, with one static setter per
 * field and no checks; a null argument is stored as it is.
 */
package app.spot;

import app.context.ContextRepository;

import solutions.dynamox.predict.login.SessionGuard;

public final class FieldInjector {

    public static void setLoginHandler(DashboardFragment spotsFragment, SessionGuard authorizationManager) {
        spotsFragment.authorizationManager = authorizationManager;
    }

    public static void setSpotPresenter(DashboardFragment spotsFragment, SpotPresenter presenter) {
        spotsFragment.presenter = presenter;
    }

    public static void setRouter(DashboardFragment spotsFragment, ContextRepository contextRepository) {
        spotsFragment.contextRepository = contextRepository;
    }
}
