/*
 * Declares a repository of RouteWorkspace records that are loaded by id or route, saved with a
 * status, searched and cleared.
 */
package app.assessment

import app.answer.RouteWorkspace
import app.model2.EntityRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface RecordService: EntityRepository<RouteWorkspace> {
    fun loadByRoute(id: String): Observable<RouteWorkspace>
    fun loadRecord(id: String): Observable<RouteWorkspace>

    /**
     * Single emits one RouteWorkspace or an error.
     */
    fun saveRecord(workspace: RouteWorkspace, status: RouteWorkspace.Status): Single<RouteWorkspace>

    fun clearRecords(): Completable


    fun searchRecords(query: String, category: String, sortOrder: String): Observable<RouteWorkspace>

    /**
     * Delegates to the inherited queryByName, so implementers get this lookup without overriding;
     * the Maybe may complete empty.
     */
    fun findByServerId(id: String): Maybe<RouteWorkspace> = queryByName(id)



}
