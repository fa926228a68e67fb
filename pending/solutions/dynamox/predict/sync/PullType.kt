package solutions.dynamox.predict.sync

import app.model2.ItemKind
import util.FormatPair

/**
 * index matches the declaration order, 0 to 4.
 */
enum class PullType(val index: Int) {

    ASSETS(0),
    SPOT(1),
    ROUTES(2),
    CHECKLISTS(3),
    ANSWERS(4);

    companion object {

        /**
         * Several item kinds share one bucket, for example ASSET and THERMOGRAPHY both map to
         * ASSETS; any kind not listed gives null.
         */
        fun toEntry(type: ItemKind): FormatPair<Int, PullType>? {
            return when(type) {
                ItemKind.ASSET,
                ItemKind.THERMOGRAPHY -> FormatPair(ASSETS.index, ASSETS)

                ItemKind.SPOT -> FormatPair(SPOT.index, SPOT)

                ItemKind.ROUTE,
                ItemKind.ROUTE_ORDER -> FormatPair(ROUTES.index, ROUTES)

                ItemKind.CHECKLIST,
                ItemKind.CHECKLIST_STEP -> FormatPair(CHECKLISTS.index, CHECKLISTS)

                ItemKind.ANSWER -> FormatPair(ANSWERS.index, ANSWERS)
                else -> null
            }
        }

        /**
         * Assets rank 4 and routes or checklists rank 2; every other kind has no priority.
         */
        fun getPriority(type: ItemKind): Int? {
            return when(type) {
                ItemKind.ASSET,
                ItemKind.THERMOGRAPHY ->
                    4

                ItemKind.ROUTE,
                ItemKind.CHECKLIST ->
                    2

                else -> null
            }
        }
    }
}
