/*
 * Declares a repository of Justification entities that can fetch the one tied to a RouteWorkspace.
 */
package app.assessment

import app.answer.Justification
import app.answer.RouteWorkspace
import app.model2.EntityRepository
import io.reactivex.Observable

interface ProfileService: EntityRepository<Justification> {
    fun fetchProfile(workspace: RouteWorkspace): Observable<Justification>

}
