/*
 * Shows survey questions as rows holding each question's initials and full label, and tracks which
 * ones are selected. setQuestions wraps each Survey in a RollQuestionItem that keeps a
 * back-reference to the adapter. Tapping a bound row calls selectByServerId, which marks the
 * matching rows selected, reports their positions to the listener and redraws the list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.answer.Survey
import app.binding2.RollQuestionItemBinding
import checklist.QuestionSelection
import app.binding.BindingViewHolder
import java.util.Locale

class RollQuestionAdapter(private val context: Context, private var selectedListener: RollQuestionSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<HolderFactory<*>>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder)
    }

    /**
     * getItemViewType is not overridden here, so viewType is always 0 and the first item creates
     * every holder; this works because setQuestions only adds RollQuestionItem rows, which all
     * inflate the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = items[viewType]
        val inflater = LayoutInflater.from(context)
        return item.createViewHolder(inflater, parent)
    }

    class RollQuestionItem(val viewModel: QuestionSelection) :
        HolderFactory<BindingViewHolder<RollQuestionItemBinding>> {

        /**
         * Must be set before a bound row is tapped, because the click listener reads it;
         * setQuestions sets it on each item it creates.
         */
        lateinit var adapter: RollQuestionAdapter

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            val binding = RollQuestionItemBinding.inflate(inflater, container, false)
            return BindingViewHolder(binding)
        }

        override fun bindViewHolder(holder: Any) {
            val binding = (holder as BindingViewHolder<RollQuestionItemBinding>).binding
            val ctx = binding.root.context
            val label = ctx.getString(viewModel.question.slug.stringRes)

            binding.questionText.text = label.toInitials()
            binding.answerText.text = label

            // The listener is stored on the view model before binding.question is assigned, so the
            // layout receives it.
            this.viewModel.onClickListener = View.OnClickListener {
                adapter.selectByServerId(viewModel.question.serverId)
            }

            binding.question = viewModel
        }

        // First letter of every word, upper-cased
        private fun String.toInitials(): String {
            // Empty pieces from repeated spaces are skipped, so "oil  level" gives "OL".
            return this.split(" ").fold("") { acc, word ->
                if (word.isNotEmpty()) acc + word.substring(0, 1) else acc
            }.uppercase(Locale.getDefault())
        }
    }


    fun selectByServerId(serverId: String) {
        items.forEachIndexed { index, item ->
            (item as RollQuestionItem).viewModel.apply {
                // Every row is reassigned, which clears any earlier selection. If no id matches,
                // nothing stays selected and the listener is not called; if several rows match,
                // each reports its own index.
                selected = (question.serverId == serverId)
                if (selected) selectedListener.onRollQuestionSelected(index)
            }
        }

        notifyDataSetChanged()
    }

    interface RollQuestionSelectedListener {
        fun onRollQuestionSelected(position: Int)
    }

    fun setQuestions(questions: List<Survey>) {
        items.clear()
        questions.forEach { items.add(RollQuestionItem(QuestionSelection.create(it)).apply { adapter = this@RollQuestionAdapter }) }
        notifyDataSetChanged()
    }

}
