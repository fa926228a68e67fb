package app.assessment

import app.answer.Attachment
import app.answer.Unit
import app.model2.EntityRepository
import io.reactivex.n_2

interface CartService: EntityRepository<Attachment> {
    /**
     * Unit here is app.answer.Unit from the import, not Kotlin's built-in Unit.
     */
    fun addItem(unit: Unit): n_2<Attachment>

    fun removeItem(unit: Unit)

    fun findItems(query: String): n_2<Attachment>
}
