/*
 * Declares a repository of Attachment entities that adds, removes and text-searches items built
 * from Unit values.
 */
package app.assessment

import app.answer.Attachment
import app.answer.Unit
import app.model2.EntityRepository
import io.reactivex.Observable

interface CartService: EntityRepository<Attachment> {
    fun addItem(unit: Unit): Observable<Attachment>

    /**
     * Returns nothing, so callers get no completion or error signal.
     */
    fun removeItem(unit: Unit)

    fun findItems(query: String): Observable<Attachment>
}
