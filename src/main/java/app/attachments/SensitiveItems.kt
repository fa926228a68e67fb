/*
 * Builds spinner option lists of failure types for two equipment kinds.
 */
package app.attachments

import android.content.Context
import app.ui.SpinnerItem
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.FailureType

object SensitiveItems {

    @JvmStatic
    fun rollOptions(context: Context): List<SpinnerItem> {
        val list = arrayListOf<SpinnerItem>()
        FailureType.values().forEach {
            if (it.isRoll) {
                list.add(SpinnerItem(context.getString(it.stringRes), it))
            }
        }
        list.add(SpinnerItem(context.getString(R.string.select), null))
        return list
    }

    /**
     * Same layout as rollOptions, filtered on isEasel instead; the null "select" item is always
     * last.
     */
    fun easelOptions(context: Context): List<SpinnerItem> {
        val list = arrayListOf<SpinnerItem>()

        FailureType.values().forEach {
            if (it.isEasel) {
                list.add(SpinnerItem(context.getString(it.stringRes), it))
            }
        }
        list.add(SpinnerItem(context.getString(R.string.select), null))
        return list
    }
}
