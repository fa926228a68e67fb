/*
 * Static helpers that fill the presenter fields of a RollChecklistFragment, one field per method.
 * Each stores the given object straight into its field with no checks, so a null is stored as is
 * and a later call replaces an earlier value. Each method writes a different field, so the calls
 * can run in any order.
 */
package app.quiz;

import solutions.dynamox.predict.sensitive.presenter.AssignmentPresenter;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter;

public final class DetailBinder {

    public static void bindPresenter(final RollChecklistFragment target,
            final SubmissionPresenter presenter) {
        // The SubmissionPresenter goes into assetListPresenter; the field name does not follow the
        // type name.
        target.assetListPresenter = presenter;
    }

    public static void bindMainPresenter(final RollChecklistFragment target,
            final AssignmentPresenter presenter) {
        target.checklistPresenter = presenter;
    }

    public static void bindListPresenter(final RollChecklistFragment target,
            final TaskRepositoryPresenter presenter) {
        target.checklistQuestionPresenter = presenter;
    }

    public static void bindSecondaryPresenter(final RollChecklistFragment target,
            final LocationProvider presenter) {
        target.locationPresenter = presenter;
    }
}
