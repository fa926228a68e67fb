/*
 * Carries one bar slice's index, sync direction and mutable fill fraction.
 */
package app.sync2

import solutions.dynamox.predict.sync.SyncDirection

class SliceProgressState(val index: Int, val direction: SyncDirection) {

    var progress: Float = 0f

}
