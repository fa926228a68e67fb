package app.login

import solutions.dynamox.predict.login.SliceType

/**
 * A new instance starts at threshold 0 in PREDICTIVE mode.
 */
class PredictionSettings {
    var threshold = 0f
    var mode: SliceType = SliceType.PREDICTIVE

    // The label is accepted but not stored.
    fun setLabel(s: String) {}
}
