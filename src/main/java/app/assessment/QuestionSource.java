/*
 * Contract for reading Survey rows by quiz id, by parent id, or by parent id limited to rows that
 * have a quiz id, on top of the inherited EntityRepository operations.
 */
package app.assessment;

import app.model2.EntityRepository;
import app.answer.Survey;
import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Offline access contract for {@link Survey} rows.
 */
public interface QuestionSource extends EntityRepository<Survey> {

    Observable<Survey> findByGroup(String quizId);

    Observable<Survey> findByCode(String blueprintId);

    Observable<Survey> findByGroupAndCode(String blueprintId);

    /**
     * Delegates to the inherited queryByName, so its result, empty or not, is exactly what that
     * method gives for the server id.
     */
    default Maybe<Survey> findByKind(String serverId) { return queryByName(serverId); }

}
