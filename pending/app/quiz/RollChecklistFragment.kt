package app.quiz

import app.alerts.HolderFactory
import app.answer.Alternative
import app.answer.RouteWorkspace
import app.answer.Unit
import adapters.RollAnswersAdapter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import timber.log.Timber
import java.util.Date
import java.util.concurrent.Callable
import io.reactivex.functions.Function

class RollChecklistFragment {
    /**
     * Dismisses the dialog whatever action was chosen.
     */
    object DismissDialogListener : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            dialog.dismiss()
        }
    }

    class SetFlagMapper(private val flag: Boolean) : Function<HolderFactory<*>, RollAnswersAdapter.RollAnswerItem> {
        override fun apply(answerItem: HolderFactory<*>): RollAnswersAdapter.RollAnswerItem {
            // Throws ClassCastException if the item is not a RollAnswerItem.
            val answerItem2 = answerItem as RollAnswersAdapter.RollAnswerItem
            answerItem2.rollAnswerViewModel.card
            // Mutates the card in place and returns the same item, not a copy.
            answerItem2.rollAnswerViewModel.card.finished = flag
            return answerItem2
        }
    }

    internal class ConstantCallable(private val workspace: RouteWorkspace) : Callable<RouteWorkspace> {
        override fun call(): RouteWorkspace {
            // Every call returns the same workspace given to the constructor.
            return workspace
        }
    }

    class SetDateMapper(private val date: Date) : Function<HolderFactory<*>, kotlin.Unit> {
        override fun apply(answerItem: HolderFactory<*>): kotlin.Unit {
            // Throws ClassCastException if the item is not a RollAnswerItem.
            answerItem as RollAnswersAdapter.RollAnswerItem
            answerItem.rollAnswerViewModel.card.updated = date
        }
    }

    class ErrorLogFunctionA(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    /**
     * Unlike the other log functions here, this one logs a warning rather than an error.
     */
    class WarningLogFunction(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.w(throwable)
        }
    }

    class ErrorLogFunctionB(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class ErrorLogFunctionC(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class ErrorLogFunctionD(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class AnswerOrderComparator<T> : kotlin.Comparator<T> {
        override fun compare(alternative: T, alternative2: T): Int {
            alternative as Alternative
            // Ascending by sort; compareValues puts a null sort before any non-null one. Throws if
            // either value is not an Alternative.
            return compareValues((alternative as Alternative).sort, (alternative2 as Alternative).sort)
        }
    }

    /**
     * Returns the app.answer.Unit card, not kotlin.Unit.
     */
    object AnswerToCardMapper : Function<HolderFactory<*>, Unit> {
        override fun apply(answerItem: HolderFactory<*>): Unit {
            return (answerItem as RollAnswersAdapter.RollAnswerItem).rollAnswerViewModel.card
        }
    }

    class ErrorLogFunctionE(private val tree: Timber.Tree) : (Throwable) -> kotlin.Unit {
        override fun invoke(throwable: Throwable) {
            tree.e(throwable)
        }
    }

    class DismissAndRefreshListener(
        private val alertDialogBuilder: MaterialDialog.Builder,
        private val fragment: RollChecklistFragment,
    ) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            // The dialog is dismissed before openRoll runs.
            dialog.dismiss()
            fragment.openRoll()
        }
    }
}
