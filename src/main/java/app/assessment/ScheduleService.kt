/*
 * Declares a repository of Schedulable entities that loads schedules, sets dated slots and derives
 * deadlines and statuses.
 */
package app.assessment

import app.answer.RouteWorkspace
import app.answer.Schedulable
import app.model2.EntityRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date

interface ScheduleService: EntityRepository<Schedulable> {
    fun loadSchedule(id: String): Observable<Schedulable>

    fun loadSchedules(): Observable<Schedulable>

    fun getDeadline(schedule: Schedulable): Date

    fun setSlot(id: String, slot: Int, date: Calendar)

    /**
     * Yields the same Status type that RecordService.saveRecord accepts.
     */
    fun resolveStatus(schedule: Schedulable): RouteWorkspace.Status

    /**
     * Delegates to the inherited queryByName; the Maybe may complete without a value.
     */
    fun findByServerId(id: String): Maybe<Schedulable> = queryByName(id)

}
