package solutions.dynamox.predict.sensitive

import android.view.View
import app.answer.Alternative
import java.util.Timer
import java.util.TimerTask

class ChecklistQuestionFragment {

    /**
     * Orders Alternatives by ascending sort; compareValues puts a null sort first. The casts throw
     * ClassCastException for any element that is not an Alternative.
     */
    class ItemOrderComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            val leftItem = lhs as Alternative
            val rightItem = rhs as Alternative
            return compareValues(leftItem.sort, rightItem.sort)
        }
    }

    /**
     * Adapts receiver.c to a (Throwable?) -> Unit so it can be passed as a lambda; a null error is
     * forwarded unchanged.
     */
    private class ErrorReportingFunction(private val receiver: timber.log.Timber.Tree) : (Throwable?) -> Unit {
        fun reportError(error: Throwable?) {
            receiver.c(error)
        }

        override fun invoke(p1: Throwable?) {
            reportError(p1)
        }
    }

    /**
     * Same ordering and cast rules as ItemOrderComparator.
     */
    class ItemRankComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemSequenceComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemIndexSortComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemSlotComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemStepComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var view1 = lhs as Alternative
            var view2 = rhs as Alternative
            return compareValues(view1.sort, view2.sort)
        }
    }

    class ItemIndexComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            var localAlternative = lhs as Alternative
            var paramAlternative = rhs as Alternative
            return compareValues(localAlternative.sort, paramAlternative.sort)
        }
    }

    /**
     * duration is the divisor for the progress percentage, so it must be non-zero. period is the
     * Timer interval in milliseconds and must be positive.
     */
    private inner class PlayButtonListener(private val duration: Int, private val period: Long) : View.OnClickListener {
        override fun onClick(view: View?) {
            mediaPlayer.start()
            view!!.visibility = 8
            checklistQuestionBinding.btnPause.visibility = View.VISIBLE
            checklistQuestionBinding.progressAudio.progress = 0
            timer = Timer()
            // The first tick runs immediately, then every period ms, on the Timer's own thread
            // rather than the UI thread.
            timer.schedule(ProgressTimerTask(), 0L, period)
        }

        inner class ProgressTimerTask : TimerTask() {
            override fun run() {
                kotlin.run {
                    try {
                        // View updates are posted to the UI thread. With no host activity the tick
                        // does nothing. Exceptions are reported so they do not end the Timer
                        // thread.
                        getHostActivity()?.runOnUiThread(ProgressUpdateTask())
                    } catch (exception: Exception) {
                        timber.log.Timber.e(exception)
                    }
                }
            }

            private inner class ProgressUpdateTask : Runnable {
                override fun run() {
                    if (!isAudioStopped()) {
                        val audioCurrent = mediaPlayer.getCurrentPosition()
                        // Keeps progress at 100 or below. Positions past duration leave the last
                        // value shown.
                        if (audioCurrent <= duration) {
                            // Playback position as a percentage of the audio duration
                            var currentSeconds: Int = audioCurrent * 100 / duration
                            // Integer division truncates, e.g. position 1500 of duration 3000
                            // gives 50. audioCurrent * 100 overflows Int above about 21,474,836
                            // ms.
                            checklistQuestionBinding.progressAudio.progress = currentSeconds
                        }
                    }
                }
            }
        }
    }
}
