package app.assessment

import app.answer.RouteWorkspace
import app.model2.EntityRepository
import io.reactivex.b_2
import io.reactivex.n_2
import io.reactivex.w_2

interface RecordService: EntityRepository<RouteWorkspace> {
    fun getRecord(id: String): n_2<RouteWorkspace>
    fun loadRecord(id: String): n_2<RouteWorkspace>

    fun saveRecord(workspace: RouteWorkspace, status: RouteWorkspace.Status): w_2<RouteWorkspace>

    fun clearRecords(): b_2


    /**
     * Kotlin declares all three search arguments non-null, so callers cannot leave a filter as
     * null.
     */
    fun searchRecords(query: String, category: String, sortOrder: String): n_2<RouteWorkspace>



}
