package app.assessment

import app.answer.AnswerScores
import app.model2.EntityRepository
import io.reactivex.b_2
import io.reactivex.j_2

interface SessionService : EntityRepository<AnswerScores> {
    /**
     * This result type takes no type argument, so logout carries no AnswerScores value.
     */
    fun logout(): b_2

    fun loadSession(user: String, token: String): j_2<AnswerScores>

}
