/*
 * Declares a repository of AnswerScores with a bulk unlock and a lookup keyed by user and token.
 */
package app.assessment

import app.answer.AnswerScores
import app.model2.EntityRepository
import io.reactivex.Completable
import io.reactivex.Maybe

interface SessionService : EntityRepository<AnswerScores> {
    fun unlockAll(): Completable

    fun loadSession(user: String, token: String): Maybe<AnswerScores>

}
