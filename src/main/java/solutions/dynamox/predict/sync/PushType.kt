/*
 * Maps each item kind to the push bucket that carries it, together with that bucket's index,
 * grouping LOGS and SPECTRAL as measurements and every answer kind under ANSWERS; any kind not
 * listed gives null.
 */
package solutions.dynamox.predict.sync

import app.model2.ItemKind

enum class PushType(val index: Int) {

    MACHINE(0),
    SPOT(1),
    MEASUREMENTS(2),
    MEDIAS(3),
    ANSWERS(4);

    companion object {

        fun toEntry(type: ItemKind): Pair<Int, PushType>? {
            return when(type) {
                ItemKind.MACHINE -> Pair(MACHINE.index, MACHINE)

                ItemKind.SPOT -> Pair(SPOT.index, SPOT)

                ItemKind.LOGS,
                ItemKind.SPECTRAL -> Pair(MEASUREMENTS.index, MEASUREMENTS)

                ItemKind.ASSET -> Pair(MEDIAS.index, MEDIAS)

                ItemKind.ANSWER,
                ItemKind.SPOT_ANSWER,
                ItemKind.OK_ANSWER,
                ItemKind.ROUTE_JUSTIFICATION -> Pair(ANSWERS.index, ANSWERS)
                else -> null
            }
        }
    }
}
