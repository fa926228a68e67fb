/*
 * Static helpers that set the checklist presenter and location provider fields of a
 * ChecklistFragment by direct assignment, in any order, storing null unchanged.
 */
package app.quiz;

import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;

public final class SensitiveInjector {

    public static void bindPresenter(final ChecklistFragment target,
            final AssignmentPresenter presenter) {
        target.checklistPresenter = presenter;
    }

    public static void bindSecondaryPresenter(final ChecklistFragment target,
            final LocationProvider presenter) {
        target.locationPresenter = presenter;
    }
}
