/*
 * Bottom sheet that offers a fixed list of criticism options, read from a string array, and
 * reports either the chosen one or a cancel to a CriticismListener for a given criticism index.
 * onCreateView shows either the manual-measurement block (a value field plus a unit spinner) or
 * the free-text block. It hands the chosen value field and the spinner to every option row. On
 * click, each CriticismItemViewHolderFactory validates that input, marks the sheet submitted,
 * reports the selection and dismisses the sheet. The submitted flag is what lets onDismiss tell a
 * real choice from any other dismissal.
 */
package app.media

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HolderFactory
import app.answer.QuestionType
import app.binding2.BottomSheetCriticismItemBinding
import app.binding.BindingViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solutions.dynamox.predict.R

class CriticismBottomSheet(context: Context,
                           private var criticismSelectedListener: CriticismListener,
                           private var criticismIndex: Int,
                           private var showOther: Boolean = false,
                           private var questionType: QuestionType = QuestionType.DEFAULT,
                           private var unitList: Array<String> = arrayOf()
                           ) : BottomSheetDialogFragment() {

    private lateinit var recyclerCriticism: RecyclerView
    /**
     * Built from the constructor context so the field is never uninitialised; onCreateView
     * replaces it, and populateOptions fills the replacement.
     */
    private var adapter = CriticismAdapter(context)
    private lateinit var imageButtonClose: ImageButton
    private lateinit var edtOtherCriticism: EditText
    private lateinit var otherContainer: View
    private lateinit var manualMeasurementContainer: View
    private lateinit var unitSpinner: AppCompatSpinner
    private lateinit var editTextManualMeasurement: EditText
    /**
     * Set to true by an option click or the close button before the sheet closes, so onDismiss does
     * not also report a cancel.
     */
    private var submitted = false

    fun setSubmitted(value: Boolean) {
        submitted = value
    }

    /**
     * Rows are added to whatever adapter the field holds at call time, so this must run after
     * onCreateView sets the new adapter. The fragment is injected into every factory because their
     * click handlers read showOther and call setSubmitted and dismiss on it.
     */
    private fun populateOptions(spinner: AppCompatSpinner, text: EditText, questionType: QuestionType) {
        val options = resources.getStringArray(R.array.criticism_options)
        for (s in options) {
            val item = CriticismItem(s)
            val holderFactory = CriticismItemViewHolderFactory(item, criticismSelectedListener, criticismIndex, spinner, text, questionType, requireContext())
            holderFactory.setFragment(this)
            holderFactory.setOptionIndex(options.indexOf(s))
            adapter.items.add(holderFactory)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_criticism, group, false)
        recyclerCriticism = rootView.findViewById(R.id.recycler_criticism)
        imageButtonClose = rootView.findViewById(R.id.btn_close)
        edtOtherCriticism = rootView.findViewById(R.id.edt_other_criticism)
        val otherText = rootView.findViewById<TextView>(R.id.txt_other_label)
        manualMeasurementContainer = rootView.findViewById(R.id.manual_measurement_container)
        otherContainer = rootView.findViewById(R.id.other_container)
        unitSpinner = rootView.findViewById(R.id.unit_layout_spinner)
        editTextManualMeasurement = rootView.findViewById(R.id.edt_value_measurement)

        // An empty unitList leaves the spinner with no selection, and that blocks every
        // manual-measurement submit.
        unitSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, unitList)

        adapter = CriticismAdapter(requireContext())
        recyclerCriticism.layoutManager = LinearLayoutManager(context)
        recyclerCriticism.adapter = adapter
        imageButtonClose.setOnClickListener {
            // The cancel is reported here directly, and submitted is then set so that onDismiss
            // does not report it a second time.
            criticismSelectedListener.onCriticismCanceled(criticismIndex)
            submitted = true
            dismiss()
        }

        // The field passed to the rows is the one whose text gets submitted: the measurement value
        // for MANUAL_MEASUREMENT, otherwise the free-text note. MANUAL_MEASUREMENT wins over
        // showOther, so this code never makes both blocks visible. With neither, the note field is
        // still passed, but this code does not make its container visible.
        var focusedEditText = edtOtherCriticism
        if (questionType == QuestionType.MANUAL_MEASUREMENT) {
            manualMeasurementContainer.visibility = View.VISIBLE
            focusedEditText = editTextManualMeasurement
        } else if (showOther) {
            otherContainer.visibility = View.VISIBLE
        }
        populateOptions(unitSpinner, focusedEditText, questionType)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!submitted) criticismSelectedListener.onCriticismCanceled(criticismIndex)
    }

    interface CriticismListener {
        /**
         * The defaults let each path pass only its own payload: the measurement path sends value
         * and unit, and the other path sends note.
         */
        fun onCriticismItemSelected(name: String, position: Int, index: Int, note: String = "", value: Double = 0.0, unit: String = "")
        fun onCriticismCanceled(index: Int)
    }

    class CriticismItem(var name: String) {
        lateinit var onClickListener: View.OnClickListener
    }

    class CriticismItemViewHolderFactory(private var criticismItemViewModel: CriticismItem, private var criticismSelectedListener: CriticismListener,
                                         private var index: Int, private var unitSpinner: AppCompatSpinner,
                                         private var editText: EditText, private var questionType: QuestionType,
                                         private var context: Context
                                        ) : HolderFactory<BindingViewHolder<BottomSheetCriticismItemBinding>> {

        /**
         * Must be set through setFragment before any click; populateOptions does so right after
         * construction.
         */
        private lateinit var criticismBottomSheetFragment: CriticismBottomSheet

        override fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): BindingViewHolder<BottomSheetCriticismItemBinding> {
            val binding = BottomSheetCriticismItemBinding.inflate(inflater, container, false)
            return BindingViewHolder(binding)
        }

        override fun bindViewHolder(holder: Any) {
            val viewHolder = holder as BindingViewHolder<BottomSheetCriticismItemBinding>
            val binding = viewHolder.binding
            criticismItemViewModel.onClickListener = View.OnClickListener {
                if (questionType == QuestionType.MANUAL_MEASUREMENT) {
                    // Accepts only text that parses as a Double together with a spinner that has a
                    // selection (position -1 means none). For example, "12.5" passes, while "",
                    // "12,5" or "abc" fail.
                    if (editText.text.toString().toDoubleOrNull() != null && unitSpinner.selectedItemPosition >= 0) {
                        // submitted is set before the listener call and dismiss(), so a later dismissal
                        // skips the cancel callback.
                        criticismBottomSheetFragment.setSubmitted(true)
                        criticismSelectedListener.onCriticismItemSelected(criticismItemViewModel.name, viewHolder.adapterPosition,
                                index, value = editText.text.toString().toDouble(), unit = unitSpinner.selectedItem.toString())
                        criticismBottomSheetFragment.dismiss()
                    } else {
                        // Unchecking undoes the tap on the radio option so a rejected choice does
                        // not stay selected.
                        if (it is RadioButton) it.isChecked = false
                        Toast.makeText(context, R.string.add_value_warning, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // When the free-text block is shown, a note is required, and whitespace-only
                    // text counts as blank. The private showOther is reachable here because the
                    // factory is nested in CriticismBottomSheet.
                    if (criticismBottomSheetFragment.showOther && editText.text.toString().isBlank()) {
                        if (it is RadioButton) it.isChecked = false
                        Toast.makeText(context, R.string.str_specify, Toast.LENGTH_SHORT).show()
                    } else {
                        criticismBottomSheetFragment.setSubmitted(true)
                        // adapterPosition is the row's current position in the adapter, passed as
                        // position; the note may be empty when showOther is false.
                        criticismSelectedListener.onCriticismItemSelected(criticismItemViewModel.name, viewHolder.adapterPosition, index, note = editText.text.toString())
                        criticismBottomSheetFragment.dismiss()
                    }
                }
            }
            binding.criticism = criticismItemViewModel
        }

        fun setFragment(b: CriticismBottomSheet) {
            criticismBottomSheetFragment = b
        }

        fun setOptionIndex(i: Int) {}

        fun getFragment(): CriticismBottomSheet = criticismBottomSheetFragment
    }

    class CriticismAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = ArrayList<HolderFactory<*>>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items[position].bindViewHolder(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is always 0 here because getItemViewType is not overridden, so the first
            // factory builds every row; all of them inflate the same binding.
            val factory = items[viewType]
            val inflater = LayoutInflater.from(context)
            return factory.createViewHolder(inflater, parent)
        }

    }
}
