/*
 * Static helpers that set four data fields of an EditRollFragment, each assigning the given object
 * directly to one field. The fields are distinct, so the calls can come in any order, and a null
 * argument is stored unchanged.
 */
package app.quiz;

import app.assessment.CartService;
import app.assessment.QuestionSource;
import app.assessment.TaskRepository;
import solutions.dynamox.predict.sensitive.presenter.SubmissionPresenter;

public final class HostBinder {

    public static void bindDataSource(final EditRollFragment target,
            final TaskRepository dataSource) {
        target.answerRepository = dataSource;
    }

    public static void bindPresenter(final EditRollFragment target,
            final SubmissionPresenter presenter) {
        target.assetListPresenter = presenter;
    }

    public static void bindCallback(final EditRollFragment target,
            final CartService callback) {
        // A CartService is kept in the field named fileRepository.
        target.fileRepository = callback;
    }

    public static void bindListener(final EditRollFragment target,
            final QuestionSource listener) {
        target.questionRepository = listener;
    }
}
