/*
 * Keeps EntityModel objects in memory, keyed by serverId.
 */
package app.attachments

import app.model2.EntityModel
import io.reactivex.Maybe
import java.util.HashMap

class EntityCache {
    private val entities = HashMap<String, EntityModel>()


    /**
     * The lookup runs at subscription, not at this call; a missing key gives a null result, so the
     * Maybe completes empty instead of emitting.
     */
    fun findById(key: String): Maybe<EntityModel> {
        return Maybe.fromCallable {
            entities[key]
        }
    }

    fun putEntity(entityModel: EntityModel) {
        // A second entity with the same serverId replaces the first.
        entities[entityModel.serverId] = entityModel
    }
}
