/*
 * Reads Survey rows through Question attributes, by quiz id or by parent id, always sorted by the
 * SORT attribute; the constructor passes the id, server id, sync, updated and removed attributes
 * to EntityAccessor.
 */
package app.assessment;

import app.answer.Question;
import app.answer.Survey;
import app.model2.EntityAccessor;
import app.model2.ItemKind;
import io.reactivex.Observable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Offline source for {@link Survey} rows.
 */
public class QuestionDataSource extends EntityAccessor<Survey> implements QuestionSource {

    public QuestionDataSource(ReactiveEntityStore<Object> dataSource) {
        super(dataSource, Survey.class,
                Question.ID, Question.SERVER_ID, Question.SYNC,
                Question.UPDATED, Question.REMOVED);
    }

    @Override
    public ItemKind getItemKind() {
        return ItemKind.QUESTION;
    }

    @Override
    public Observable<Survey> findByGroup(String quizId) {
        // orderBy without a direction sorts ascending, so rows come out in SORT order for the
        // quiz.
        return store().select(entityType())
                .where(Question.QUIZ_ID.eq(quizId))
                .orderBy(Question.SORT)
                .get().observable();
    }

    @Override
    public Observable<Survey> findByCode(String blueprintId) {
        // The argument is matched against PARENT_ID; rows with or without a quiz id are included.
        return store().select(entityType())
                .where(Question.PARENT_ID.eq(blueprintId))
                .orderBy(Question.SORT)
                .get().observable();
    }

    @Override
    public Observable<Survey> findByGroupAndCode(String blueprintId) {
        // Same parent filter as findByCode, but rows whose QUIZ_ID is null are left out.
        return store().select(entityType())
                .where(Question.PARENT_ID.eq(blueprintId))
                .and(Question.QUIZ_ID.notNull())
                .orderBy(Question.SORT).get().observable();
    }
}
