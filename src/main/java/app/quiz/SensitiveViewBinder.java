/*
 * Static helpers that fill three presenter fields of a ChecklistQuestionFragment, one direct
 * assignment per method. The calls write separate fields, so they can run in any order, and a null
 * argument simply clears its field.
 */
package app.quiz;

import solutions.dynamox.predict.sensitive.ChecklistQuestionFragment;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;
import solutions.dynamox.predict.sensitive.presenter.TaskRepositoryPresenter;

public final class SensitiveViewBinder {

    public static void bindPresenter(final ChecklistQuestionFragment target,
            final SubmissionPresenter presenter) {
        target.assetListPresenter = presenter;
    }

    public static void bindListPresenter(final ChecklistQuestionFragment target,
            final TaskRepositoryPresenter presenter) {
        // The TaskRepositoryPresenter goes into checklistQuestionPresenter.
        target.checklistQuestionPresenter = presenter;
    }

    public static void bindSecondaryPresenter(final ChecklistQuestionFragment target,
            final LocationProvider presenter) {
        target.locationPresenter = presenter;
    }
}
