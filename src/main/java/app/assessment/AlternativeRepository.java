/*
 * Declares the repository for Alternative entities; findByQuiz forwards its serverId argument to
 * queryByName.
 */
package app.assessment;

import app.answer.Alternative;

import app.model2.EntityRepository;
import io.reactivex.Maybe;

public interface AlternativeRepository extends EntityRepository<Alternative> {

    default Maybe<Alternative> findByQuiz(String serverId) { return queryByName(serverId); }
}
