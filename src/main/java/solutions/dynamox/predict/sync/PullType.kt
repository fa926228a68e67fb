package solutions.dynamox.predict.sync

import app.model2.ItemKind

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
         * Several item kinds share one bucket, for example MACHINE and WORKSPACE both map to
         * ASSETS, and the media files a checklist page downloads (ASSET) go with its QUESTIONs to
         * CHECKLISTS; any kind not listed gives null.
         */
        fun toEntry(type: ItemKind): Pair<Int, PullType>? {
            return when(type) {
                ItemKind.MACHINE,
                ItemKind.WORKSPACE -> Pair(ASSETS.index, ASSETS)

                ItemKind.SPOT -> Pair(SPOT.index, SPOT)

                ItemKind.ROUTE,
                ItemKind.ROUTE_WORKSPACE -> Pair(ROUTES.index, ROUTES)

                ItemKind.QUESTION,
                ItemKind.ALTERNATIVE,
                ItemKind.ASSET -> Pair(CHECKLISTS.index, CHECKLISTS)

                ItemKind.ANSWER -> Pair(ANSWERS.index, ANSWERS)
                else -> null
            }
        }

        /**
         * The number of pulls that fill the kind's bucket, each adding up to 100: assets take the
         * workspace tree and the machines at three depths (4), routes the routes and their
         * workspaces (2); every other bucket is filled by one pull.
         */
        fun getPriority(type: ItemKind): Int? {
            return when(type) {
                ItemKind.MACHINE,
                ItemKind.WORKSPACE ->
                    4

                ItemKind.ROUTE,
                ItemKind.ROUTE_WORKSPACE ->
                    2

                else -> null
            }
        }
    }
}
