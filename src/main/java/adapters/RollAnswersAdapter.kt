/*
 * Lists answers as rows, each an AnswerItem view model wrapped in a RollAnswerItem that inflates
 * and binds the row. addAnswer builds the view model from an Answer and its survey context,
 * appends it and redraws. rollAnswerListener is lateinit and is read in addAnswer, so it must be
 * assigned before the first answer is added. A row's remove tap reports its current position to
 * rollAnswerListener, which can pass it to removeItem. An edit tap hands the view model to the
 * RollItemListener given with that answer. containsAnswer lets callers check for duplicates first.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.answer.Alternative
import app.answer.Survey
import app.answer.Answer
import app.asset.AssetPreviewViewModel
import app.binding.BindingViewHolder
import app.binding2.RollAnswerItemBinding
import checklist.AnswerItem
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.FailureType
import solutions.dynamox.predict.sensitive.common.ViewMode

class RollAnswersAdapter(private val context: Context, fragmentManager: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<HolderFactory<*>> = mutableListOf()
    lateinit var rollAnswerListener: RollAnswerListener

    fun addAnswer(
        answer: Answer,
        question: Survey,
        alternative: Alternative,
        answerCount: Int,
        assets: List<AssetPreviewViewModel>,
        failMode: FailureType,
        rollItemInterface: RollItemListener,
        editionMode: ViewMode
    ) {
        // The fifth argument is true only when the note, with null treated as empty, still has
        // characters after trimming; a note of "  " gives false. The last argument is true in
        // every ViewMode except Visualize.
        val adaptedAnswer = AnswerItem.create(
            answer,
            question,
            alternative,
            answerCount,
            answer.note.orEmpty().trim().isNotEmpty(),
            assets,
            failMode,
            editionMode != ViewMode.Visualize
        )

        // Each item captures the listener assigned at this moment, so reassigning
        // rollAnswerListener later does not reach items already added.
        items.add(RollAnswerItem(adaptedAnswer, rollAnswerListener, rollItemInterface))
        notifyDataSetChanged()
    }

    /**
     * Linear scan that needs reference, kind and order to all match. For example, an answer with
     * the same reference and kind but order 2 against a stored order 1 does not count. Every item
     * is cast to RollAnswerItem.
     */
    fun containsAnswer(answer: Answer): Boolean {
        items.forEach {
            it as RollAnswerItem
            if (it.rollAnswerViewModel.answer.reference == answer.reference &&
                it.rollAnswerViewModel.answer.kind == answer.kind &&
                answer.order == it.rollAnswerViewModel.answer.order
            ) return true
        }
        return false
    }

    /**
     * A position outside 0 until items.size, including -1 from a row that is no longer bound,
     * throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return items[position].bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The entry at index viewType creates the holder.
        val item: HolderFactory<*> = items[viewType]
        return item.createViewHolder(LayoutInflater.from(context), parent)
    }

    class RollAnswerItem(
        val rollAnswerViewModel: AnswerItem,
        private val rollAnswerListener: RollAnswerListener,
        private val rollItemInterface: RollItemListener
    ) : HolderFactory<BindingViewHolder<RollAnswerItemBinding>> {
        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            return BindingViewHolder(RollAnswerItemBinding.inflate(inflater, container, false))
        }

        override fun bindViewHolder(holder: Any) {
            val viewHolder = holder as BindingViewHolder<RollAnswerItemBinding>
            val binding: RollAnswerItemBinding = viewHolder.binding
            val context = binding.root.context
            // roll_answer_title is filled with the question label, the alternative label and the
            // item's position as text, in that order.
            binding.textFirst.text = String.format(
                context.getString(
                    R.string.roll_answer_title,
                    context.getString(rollAnswerViewModel.question.slug.stringRes),
                    context.getString(rollAnswerViewModel.alternative.slug.stringRes),
                    rollAnswerViewModel.position.toString()
                )
            )
            // adapterPosition is read at tap time, so the reported index reflects removals made
            // since this row was bound.
            rollAnswerViewModel.removeClickListener = View.OnClickListener {
                rollAnswerListener.onAnswerSelected(
                    viewHolder.adapterPosition
                )
            }
            rollAnswerViewModel.openEditFragment = View.OnClickListener {
                rollItemInterface.onAnswerAction(rollAnswerViewModel)
            }
            // Set to an empty listener so a tap on the row as a whole does nothing.
            rollAnswerViewModel.onClickListener = View.OnClickListener {
                // no op
            }
            binding.viewModel = rollAnswerViewModel
        }
    }

    interface RollAnswerListener {
        fun onAnswerSelected(position: Int)
    }

    interface RollItemListener {
        fun onAnswerAction(answerItem: AnswerItem)
    }
}
