/*
 * Runs the spot parametrization form. Spinners, seek bars and checkboxes edit a
 * ParametrizationViewModel, and buildEditSpot copies those values into the shared SpotInit.
 * onCreateView runs once per binding: it seeds edit mode from editSpot, wires the listeners, then
 * calls restoreState, which refills every spinner from the firmware model and from either the
 * stored spot or the defaults. Changes cascade through listeners and LiveData observers. Picking a
 * dynamic range resets the threshold seek bar, and picking a maximum frequency rebuilds the
 * duration list. The host assigns editSpot before the view exists to enter edit mode, and calls
 * loadSpot, updateEstimates, validateInputs and buildEditSpot.
 */
package app.spot.adjustments

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.attachments.DateShifter
import app.autorange.AutoRangeSheet
import app.autorange.RangeListener
import app.binding2.FragmentParametrizationBinding
import app.config.AppConstants
import app.injection.InjectingFragment
import app.media.hideKeyboard
import app.settings.PredictPreferences
import app.ui.SpinnerItem
import java.util.Locale
import kotlin.math.abs
import solutions.dynamox.ble.dynaApi.FwCapabilities
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.AxisSelection
import solutions.dynamox.predict.ble.DynaloggerId
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.spectral.SpectralFrequencies
import solutions.dynamox.predict.spot.ActiveAxis
import solutions.dynamox.predict.spot.ComponentType
import solutions.dynamox.predict.spot.DynamicRange
import solutions.dynamox.predict.spot.FirmwareModel
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.SpotMetrics
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity

class ParametrizationFragment : InjectingFragment(), RangeListener {

    /**
     * Created once in onCreateView; whether it is initialized is what keeps setup from running a
     * second time.
     */
    lateinit var binding: FragmentParametrizationBinding
    /**
     * Constructed directly alongside the binding, so it lives exactly as long as this fragment
     * instance.
     */
    lateinit var viewModel: ParametrizationViewModel
    /**
     * Assigned from outside before the view is created; whether it has been assigned is all
     * isEditing reports, and onCreateView adopts it as the view model's spotInit.
     */
    lateinit var editSpot: CreateEditSpotActivity.SpotInit
    lateinit var preferences: PredictPreferences
    /**
     * Loaded by loadPreferences; the three axis populate methods read it for new spots, so it must
     * be set before restoreState runs.
     */
    private lateinit var defaultAxis: PredictPreferences.AxisSettings

    /**
     * Must be assigned before setupListeners, which observes its bleDevice and spotModel.
     */
    lateinit var spotViewModel: SpotSummaryViewModel
    /**
     * Kept so that a second tap does not open another auto-range sheet while one is still added.
     */
    private var dialog: AutoRangeSheet? = null

    /**
     * Vibration is off for LEGACY firmware whatever the velocity checkbox holds.
     */
    private fun isVibrationEnabled(): Boolean {
        return viewModel.spotModel != FirmwareModel.LEGACY && viewModel.velSensorEnabled.get()
    }

    /**
     * Only ASYNC firmware carries a threshold, parsed from the text as written; every other model
     * stores 0.
     */
    private fun getAsyncThreshold(): Float {
        return if (viewModel.spotModel == FirmwareModel.ASYNC) {
            viewModel.asyncThresholdText.toFloat()
        } else {
            0f
        }
    }

    private fun getEditSpotDuration(): Double {
        return editSpot.duration
    }

    /**
     * Builds the two-line estimate from the sampling interval seek bar: with progress 10 the
     * plurals pick the form for 10 and minutesToDays receives 76000. trimIndent strips the shared
     * indentation, so the dialog shows two plain lines.
     */
    private fun buildDurationNotice(): String {
        val progress = binding.sampleInterval.progress
        val recordingDuration = DateShifter.minutesToDays(7600 * progress)
        val filterLabel = resources.getQuantityString(R.plurals.dialog_notice_content_sampling, progress)
        val samplingText = String.format(filterLabel, progress)
        val memoryLabel = resources.getQuantityString(R.plurals.dialog_notice_content_memory, recordingDuration)
        val memoryText = String.format(memoryLabel, recordingDuration)
        return """
            $samplingText
            $memoryText
            """.trimIndent()
    }

    private fun setupListeners() {
        // The position indexes ComponentType.values(), so the spinner entries must follow the enum order.
        binding.spinnerXAxis.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                binding.viewModel?.xAxis = ComponentType.values()[pos]
                binding.executePendingBindings()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        // The position indexes DynamicRange.values(), so the list from populateDynamicRange must
        // keep enum order. The threshold bar drops to 0 before the bar and text are recomputed,
        // because the scale held in bufferSizeObservable changes with the range.
        binding.spinnerDynamicRange.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                viewModel.dynamicRange = DynamicRange.values()[pos]
                setBufferSize(viewModel.dynamicRange.toInt())
                binding.seekAccThreshold.progress = 0
                updateThresholdSeek()
                updateAccThresholdText()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        // The buffer size is read before populateMaxFreq may replace the frequency adapter, so
        // durations are rebuilt with the previous frequency choice. The frequency list is refilled
        // only when it does not hold four entries.
        binding.spinnerMonitoredAxis.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                val newAxis: AxisSelection = (binding.spinnerMonitoredAxis.selectedItem as SpinnerItem).value as AxisSelection
                val unitSize: Int = binding.spinnerMaxFreq.adapter.count
                val bufferSize: Int = (binding.spinnerMaxFreq.selectedItem as SpinnerItem).value as Int
                if (unitSize != 4) {
                    populateMaxFreq()
                }
                viewModel.monitoredAxis = newAxis
                populateDurations(bufferSize)
                binding.executePendingBindings()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        binding.spinnerYAxis.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                binding.viewModel?.yAxis = ComponentType.values()[pos]
                binding.executePendingBindings()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        binding.spinnerZAxis.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                binding.viewModel?.zAxis = ComponentType.values()[pos]
                binding.executePendingBindings()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        // Mirrors the bar into the interval text; the sampleIntervalText observer then writes the
        // same value back as progress, which leaves the bar where it is.
        binding.sampleInterval.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.sampleIntervalText.setValue(progress.toString())
                binding.executePendingBindings()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Only user drags refresh the text, so the observer that sets progress from the text does
        // not feed back into the text.
        binding.seekAccThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                if (b) updateAccThresholdText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Typed threshold text moves the seek bar. The text must look like an unsigned decimal,
        // such as 2.5 or .5, and then pass validateThreshold. After that, interpolate converts it
        // to a progress on the bar's current max.
        viewModel.accThresholdTxt.observe(requireActivity(), object : Observer<String> {
            override fun onChanged(s: String?) {
                if (isInvalidThreshold(s, "^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) {
                    return
                }
                if (!validateThreshold(s!!)) {
                    return
                }
                val maxValue: Int = binding.seekAccThreshold.max
                binding.seekAccThreshold.progress = SpotMetrics.interpolate(s.toFloat(), viewModel.dynamicRange.toInt(), maxValue)
            }
        })
        // Stores the chosen buffer size, rebuilds the duration list for it and refreshes the
        // estimates.
        binding.spinnerMaxFreq.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                val selectedItem: SpinnerItem = binding.spinnerMaxFreq.selectedItem as SpinnerItem
                viewModel.bufferSize = (selectedItem.value as Number).toInt()
                populateDurations(viewModel.bufferSize)
                updateEstimates()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // updateEstimates runs before viewModel.duration is updated, but it reads the spinner
        // directly, so it already sees the new choice.
        binding.spinnerCollectDuration.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                updateEstimates()
                val duration: Double = (binding.spinnerCollectDuration.selectedItem as SpinnerItem).value as Double
                viewModel.duration = duration
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // When the threshold is switched on, the bar and text are recomputed only once a dynamic
        // range is selected. Switching it off re-checks all three async axes and zeros the bar,
        // the text and the async threshold.
        viewModel.accSensorFlag.observe(requireActivity(), object : Observer<Boolean> {
            override fun onChanged(enabled: Boolean?) {
                if (enabled!!) {
                    if (binding.spinnerDynamicRange.selectedItemPosition != -1) {
                        updateThresholdSeek()
                        updateAccThresholdText()
                        binding.executePendingBindings()
                    }
                } else {
                    binding.asyncX.setChecked(true)
                    binding.asyncY.setChecked(true)
                    binding.asyncZ.setChecked(true)
                    binding.seekAccThreshold.progress = 0
                    viewModel.accThresholdTxt.setValue("0")
                    viewModel.asyncThresholdText = "0"
                }
            }
        })

        // Accepts intervals from 1 to 60; anything else puts the bar's current value back into the
        // input and shows a warning. Empty text is ignored, so the field can be cleared while
        // typing.
        viewModel.sampleIntervalText.observe(requireActivity(), object : Observer<String> {
            override fun onChanged(s: String?) {
                if (TextUtils.isEmpty(s)) return
                val sampleInterval: Int = s!!.toInt()
                if (1 > sampleInterval || 60 < sampleInterval) {
                    binding.valueInput.setText(binding.sampleInterval.progress.toString())
                    SnackbarHelper.show(requireView(), getString(R.string.invalid_value), SnackbarHelper.SnackbarType.WARNING)
                } else {
                    binding.sampleInterval.progress = sampleInterval
                }
            }
        })

        // On Done, a failed threshold check recomputes the bar and text from the stored state
        // before the keyboard closes; returning true consumes every editor action.
        binding.nameInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!validateThreshold(v!!.text.toString())) {
                        updateThresholdSeek()
                        updateAccThresholdText()
                    }
                    requireActivity().hideKeyboard()
                }
                return true
            }
        })

        // The device is copied only once a spotInit exists; emissions before that are not kept.
        spotViewModel.bleDevice.observe(this, object : Observer<DynaloggerId> {
            override fun onChanged(dynaloggerId: DynaloggerId?) {
                if (viewModel.hasSpotInit()) viewModel.spotInit.dynalogger = dynaloggerId!!
            }
        })

        // A firmware change sets velocity availability, turns auto-range off, records the model on
        // the spot and rebuilds every spinner through restoreState.
        spotViewModel.spotModel.observe(this, object : Observer<FirmwareModel> {
            override fun onChanged(firmwareModel: FirmwareModel) {
                viewModel.spotModel = firmwareModel
                viewModel.velocityFlag.set(firmwareModel != FirmwareModel.LEGACY)
                viewModel.autorangeEnabled.set(false)
                if (viewModel.hasSpotInit()) viewModel.spotInit.firmwareModel = firmwareModel
                restoreState()
            }
        })
    }

    /**
     * Refills the spinners in a fixed order; the duration list comes after the frequency list
     * because it depends on monitoredAxis, the buffer size and the model. For new spots each model
     * gets its own default positions; for example, HIGH_FREQUENCY selects frequency position 1 and
     * duration position 2.
     */
    private fun restoreState() {
        populateXAxis()
        populateYAxis()
        populateZAxis()
        populateDynamicRange()
        populateMonitoredAxis()
        populateMaxFreq()
        if (viewModel.hasSpotInit()) {
            when (viewModel.spotModel) {
                FirmwareModel.HIGH_FREQUENCY, FirmwareModel.RECHARGEABLE -> {
                    populateDurations(1600)
                    if (!isEditing()) {
                        binding.spinnerMaxFreq.setSelection(1)
                        binding.spinnerCollectDuration.setSelection(2)
                    }
                }
                FirmwareModel.ASYNC, FirmwareModel.DEFAULT -> {
                    populateDurations(2048)
                    if (!isEditing()) binding.spinnerCollectDuration.setSelection(1)
                }
                FirmwareModel.LEGACY -> {
                    populateDurations(2048)
                    if (!isEditing()) binding.spinnerCollectDuration.setSelection(0)
                }
                else -> {}
            }
        }
        // Edit mode copies the stored interval, sensor flags and auto-range switch into both the
        // view model and the widgets, plus the three active axes for ASYNC. A new spot starts at
        // interval 10.
        if (isEditing()) {
            binding.sampleInterval.progress = viewModel.spotInit.sampleInterval
            viewModel.accSensorEnabled.set(viewModel.spotInit.accSensorEnabled)
            viewModel.velSensorEnabled.set(viewModel.spotInit.velSensorEnabled)
            viewModel.accSensorFlag.setValue(viewModel.spotInit.accThreshold > 0)
            binding.accSensorBox.setChecked(viewModel.spotInit.accSensorEnabled)
            binding.velSensorBox.setChecked(viewModel.spotInit.velSensorEnabled)
            binding.switchAutorange.setChecked(viewModel.spotInit.autorangeEnabled)
            if (viewModel.spotModel == FirmwareModel.ASYNC) {
                viewModel.asyncX.set(viewModel.spotInit.asyncAxes.getX())
                viewModel.asyncY.set(viewModel.spotInit.asyncAxes.getY())
                viewModel.asyncZ.set(viewModel.spotInit.asyncAxes.getZ())
                binding.asyncX.setChecked(viewModel.spotInit.asyncAxes.getX())
                binding.asyncY.setChecked(viewModel.spotInit.asyncAxes.getY())
                binding.asyncZ.setChecked(viewModel.spotInit.asyncAxes.getZ())
            }
        } else {
            binding.sampleInterval.progress = 10
        }
    }

    /**
     * The upper bound comes from mapToRange at the bar's full scale. While the threshold flag is
     * set, text that is not a number or exceeds the bound shows a warning and fails; with the flag
     * off every value passes.
     */
    private fun validateThreshold(value: String): Boolean {
        val range = viewModel.dynamicRange.toInt()
        val maxValue: Int = binding.seekAccThreshold.max
        val rangeLowManual = SpotMetrics.mapToRange(range, maxValue.toFloat(), binding.seekAccThreshold.max)
        val rangeHighManual = value.toFloatOrNull()
        if (viewModel.accSensorFlag.value == true) {
            if (rangeHighManual == null || rangeHighManual > rangeLowManual) {
                SnackbarHelper.show(requireView(), getString(R.string.invalid_value), SnackbarHelper.SnackbarType.WARNING)
                return false
            }
        }
        return true
    }

    /**
     * Edit mode is decided only by whether editSpot has been assigned.
     */
    private fun isEditing(): Boolean {
        return ::editSpot.isInitialized
    }

    private fun loadPreferences() {
        preferences = PredictPreferences.getInstance(requireContext())
        defaultAxis = preferences.defaultAxis
    }

    private fun showHelpDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
            .negativeText(R.string.close)
            .customView(R.layout.dialog_axis_help, false)
            .show()
    }

    /**
     * Only ASYNC spots in edit mode put a stored threshold on the bar, converted with the current
     * range and scale. Every other case starts from 0.
     */
    private fun updateThresholdSeek() {
        if (viewModel.spotModel == FirmwareModel.ASYNC) {
            if (isEditing()) {
                binding.seekAccThreshold.progress = SpotMetrics.interpolate(viewModel.spotInit.accThreshold, viewModel.dynamicRange.toInt(), viewModel.bufferSizeObservable.get())
            } else if (viewModel.accSensorFlag.value == true) {
                binding.seekAccThreshold.progress = 0
            }
        } else {
            binding.seekAccThreshold.progress = 0
        }
        binding.executePendingBindings()
    }

    /**
     * Lists durations as size / bufferSize for each scale size and drops those at or above the
     * limit: 25 hours, or 16 when the connection lacks spectral data. For example, size 40960 with
     * buffer 2048 gives 20.00, which is kept under 25 and dropped under 16. Monitoring all axes
     * with a buffer under 6400 uses the smaller sizes, and LEGACY firmware always uses the largest
     * size.
     */
    private fun populateDurations(bufferSize: Int) {
        var maxDurationHours = 25.0
        // The previous position is captured before the adapter is replaced, so it can be restored
        // when the new list is long enough.
        val selectedIndex: Int = binding.spinnerCollectDuration.getSelectedItemPosition()
        var sizes: List<Double> = AppConstants.ScaleValues.allSizes
        if (viewModel.monitoredAxis === AxisSelection.All && bufferSize < 6400) {
            sizes = AppConstants.ScaleValues.smallSizes
        }
        if (viewModel.hasSpotInit()) {
            if (viewModel.spotInit.connection != null) {
                if (!FwCapabilities.supportsSpectralData(viewModel.spotInit.connection)) {
                    maxDurationHours = 16.0
                }
            }
        }
        if (viewModel.spotModel == FirmwareModel.LEGACY) {
            sizes = AppConstants.ScaleValues.largestSize
        }
        val spinnerItems: MutableList<SpinnerItem> = ArrayList<SpinnerItem>()
        for (size in sizes) {
            var duration: Double = size / bufferSize
            if (duration < maxDurationHours) {
                duration = duration / 1.0
                val hoursText = String.format(Locale.getDefault(), "%.2f", duration)
                spinnerItems.add(SpinnerItem(hoursText, size / bufferSize))
            }
        }
        setSpinnerItems(binding.spinnerCollectDuration, spinnerItems)
        // Edit mode picks the item within 0.05 of the stored duration, and the last such item when
        // several qualify. When the old position is past the end of the new list, the first item
        // is chosen.
        if (selectedIndex < spinnerItems.size) {
            if (isEditing()) {
                var editDuration = 0.0
                if (editSpot.duration != 0.0) {
                    editDuration = getEditSpotDuration()
                }
                for ((i, item) in spinnerItems.withIndex()) {
                    val value: Double = item.value as Double
                    if (abs(value - editDuration) < 0.05) {
                        binding.spinnerCollectDuration.setSelection(i)
                    }
                }
            } else {
                binding.spinnerCollectDuration.setSelection(selectedIndex)
            }
        } else {
            binding.spinnerCollectDuration.setSelection(0)
        }
    }

    /**
     * The selection is found by index in DynamicRange.values(), so toSpinnerList must return the
     * ranges in enum order for the model. For ASYNC spots the threshold text is refreshed from the
     * bar's current progress.
     */
    private fun populateDynamicRange() {
        val spotSpinnerItems: List<SpinnerItem> = DynamicRange.toSpinnerList(requireContext(), viewModel.spotModel)
        setSpinnerItems(binding.spinnerDynamicRange, spotSpinnerItems)
        if (isEditing()) viewModel.dynamicRange = viewModel.spotInit.dynamicRange
        binding.spinnerDynamicRange.setSelection(listOf(*DynamicRange.values()).indexOf(viewModel.dynamicRange))
        if (viewModel.spotModel == FirmwareModel.ASYNC) {
            val range: Int = viewModel.dynamicRange.toInt()
            val rangeLow: Float = binding.seekAccThreshold.progress.toFloat()
            val thr = SpotMetrics.mapToRange(range, rangeLow, binding.seekAccThreshold.max)
            viewModel.asyncThresholdText = thr.toString()
        }
    }

    /**
     * Each call installs a fresh ArrayAdapter, which displays every SpinnerItem through its
     * toString() and resets the spinner's selection.
     */
    private fun setSpinnerItems(spinner: AppCompatSpinner, items: List<SpinnerItem>) {
        val configurationAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, items
        )
        configurationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = configurationAdapter
    }

    /**
     * High-frequency firmware on the current spot gets the spot frequency pairs; every other case
     * gets the general list. Edit mode selects the item whose value equals the stored buffer size,
     * and new spots take the first item.
     */
    private fun populateMaxFreq() {
        val spinnerItems: List<SpinnerItem> = if (viewModel.hasSpotInit() && viewModel.spotInit.firmwareModel.isHighFreq()) {
            SpectralFrequencies.getSpotFrequencyPairs()
        } else {
            SpectralFrequencies.getFrequencyPairs()
        }
        setSpinnerItems(binding.spinnerMaxFreq, spinnerItems)
        if (isEditing()) {
            viewModel.bufferSize = viewModel.spotInit.bufferSize
            for ((i, item) in spinnerItems.withIndex()) {
                val value = item.value as Int
                if (value == viewModel.bufferSize) binding.spinnerMaxFreq.setSelection(i)
            }
        } else {
            binding.spinnerMaxFreq.setSelection(0)
        }
        binding.executePendingBindings()
    }

    /**
     * Edit mode selects by index in AxisSelection.values(), so this list must follow that enum's
     * order; new spots default to position 3, All.
     */
    private fun populateMonitoredAxis() {
        val spinnerItems = listOf(
            SpinnerItem(getString(AxisSelection.X.label()), AxisSelection.X),
            SpinnerItem(getString(AxisSelection.Y.label()), AxisSelection.Y),
            SpinnerItem(getString(AxisSelection.Z.label()), AxisSelection.Z),
            SpinnerItem(getString(AxisSelection.All.label()), AxisSelection.All)
        )
        setSpinnerItems(binding.spinnerMonitoredAxis, spinnerItems)
        if (isEditing()) binding.spinnerMonitoredAxis.setSelection(listOf(*AxisSelection.values()).indexOf(viewModel.spotInit.monitoredAxis))
        else {
            binding.spinnerMonitoredAxis.setSelection(3)
        }
    }

    /**
     * Edit mode selects by enum ordinal, so ComponentType.toSpinnerList must follow ComponentType order; new spots
     * take the axial default from preferences.
     */
    private fun populateXAxis() {
        val spinnerItems = ComponentType.toSpinnerList(requireContext())
        setSpinnerItems(binding.spinnerXAxis, spinnerItems)
        if (isEditing()) binding.spinnerXAxis.setSelection(viewModel.spotInit.xAxis.ordinal)
        else {
            binding.spinnerXAxis.setSelection(defaultAxis.axial.ordinal)
        }
    }

    /**
     * New spots take the horizontal default from preferences for Y.
     */
    private fun populateYAxis() {
        val spinnerItems = ComponentType.toSpinnerList(requireContext())
        setSpinnerItems(binding.spinnerYAxis, spinnerItems)
        if (isEditing()) binding.spinnerYAxis.setSelection(viewModel.spotInit.yAxis.ordinal)
        else {
            binding.spinnerYAxis.setSelection(defaultAxis.horizontal.ordinal)
        }
    }

    /**
     * New spots take the radial default from preferences for Z.
     */
    private fun populateZAxis() {
        val spinnerItems = ComponentType.toSpinnerList(requireContext())
        setSpinnerItems(binding.spinnerZAxis, spinnerItems)
        if (isEditing()) binding.spinnerZAxis.setSelection(viewModel.spotInit.zAxis.ordinal)
        else {
            binding.spinnerZAxis.setSelection(defaultAxis.radial.ordinal)
        }
    }

    /**
     * Shows the text from buildDurationNotice in a titled dialog.
     */
    private fun showEstimateNotice() {
        com.afollestad.materialdialogs.MaterialDialog.Builder(requireContext())
            .title(getString(R.string.dialog_notice_title))
            .content(buildDurationNotice())
            .build()
            .show()
    }

    // True when the text is empty, a lone minus sign or does not match the pattern; false for null
    private fun isInvalidThreshold(value: String?, pattern: String): Boolean {
        var invalid = false
        value?.let { s: String ->
            val validDecimal = Regex(pattern).matches(s)
            if (TextUtils.isEmpty(value) || !validDecimal || value == "-") invalid = true
        }
        return invalid
    }

    /**
     * Converts bar progress into the threshold shown in the text field, with bufferSizeObservable
     * as the scale. Locale.US keeps a dot as the decimal mark, which the pattern in the
     * accThresholdTxt observer requires; that observer then sets progress from the text again.
     * asyncThresholdText keeps the unrounded float.
     */
    private fun updateAccThresholdText() {
        if (viewModel.accSensorFlag.value == true) {
            val value: Float = binding.seekAccThreshold.progress.toFloat()
            val range: Int = viewModel.dynamicRange.toInt()
            val updatedThreshold: Float = SpotMetrics.mapToRange(range, value, viewModel.bufferSizeObservable.get())
            val hours = String.format(Locale.US, "%.2f", updatedThreshold)
            viewModel.accThresholdTxt.setValue(hours)
            viewModel.asyncThresholdText = updatedThreshold.toString()
        }
    }

    /**
     * Sets the threshold scale to (v - 1) * 100, so a range value of 8 gives 700; the view model
     * seeds bufferSizeObservable with the same formula.
     */
    private fun setBufferSize(v: Int) {
        viewModel.bufferSizeObservable.set((v - 1) * 100)
        binding.executePendingBindings()
    }

    /**
     * The first call adopts the given spotInit and rebuilds the form; later calls copy what the
     * first page sets (name, RPM, code, monitoring type) into the existing object.
     */
    fun loadSpot(spotInit: CreateEditSpotActivity.SpotInit) {
        if (!viewModel.hasSpotInit()) {
            viewModel.spotInit = spotInit
            restoreState()
        } else {
            viewModel.spotInit.name = spotInit.name
            viewModel.spotInit.area = spotInit.area
            viewModel.spotInit.code = spotInit.code
            viewModel.spotInit.type = spotInit.type
        }
        // Estimates are refreshed on every call, whichever branch ran.
        updateEstimates()
    }

    /**
     * Reads both spinners directly rather than the view model, and uses a duration of 0 when none
     * is selected. A non-zero async threshold on the spot is used, otherwise 0; SpotMetrics turns
     * the buffer size and duration into the sample frequency and the threshold estimate.
     */
    fun updateEstimates() {
        val bufferSize: Int = (binding.spinnerMaxFreq.selectedItem as SpinnerItem).value as Int
        val duration: Double
        if (binding.spinnerCollectDuration.selectedItem == null) {
            duration = 0.0
        } else duration = ((binding.spinnerCollectDuration.selectedItem as SpinnerItem).value as Number).toDouble()
        var asyncThreshold = 0f
        if (viewModel.hasSpotInit()) {
            if (viewModel.spotInit.asyncThreshold != 0f) asyncThreshold = viewModel.spotInit.asyncThreshold
        }
        viewModel.sampleFrequency = SpotMetrics.halfScaled(bufferSize, duration)
        viewModel.accThreshold = SpotMetrics.toMinutes(asyncThreshold, duration)
        binding.executePendingBindings()
    }

    /**
     * Writes the form into the view model's own spotInit and returns that same object, so spotInit
     * must exist. The period is always MINUTE. Active axes come from the three async checkboxes
     * only for ASYNC firmware; every other model gets XYZ.
     */
    fun buildEditSpot(): CreateEditSpotActivity.SpotInit {
        val newSpot = viewModel.spotInit
        newSpot.xAxis = viewModel.xAxis
        newSpot.yAxis = viewModel.yAxis
        newSpot.zAxis = viewModel.zAxis
        // Falls back to an interval of 1 when the text LiveData holds null or no number.
        newSpot.sampleInterval = viewModel.sampleIntervalText.value?.toIntOrNull() ?: 1
        newSpot.period = SpotData.SpotPeriod.MINUTE
        newSpot.asyncThreshold = getAsyncThreshold()

        newSpot.dynamicRange = viewModel.dynamicRange
        newSpot.accSensorEnabled = viewModel.accSensorEnabled.get()
        newSpot.vibrationEnabled = isVibrationEnabled()
        newSpot.xyzEnabled = viewModel.xyzEnabled.get()

        newSpot.duration = viewModel.duration
        newSpot.bufferSize = viewModel.bufferSize
        newSpot.monitoredAxis = viewModel.monitoredAxis
        newSpot.activeAxis = if (viewModel.spotModel == FirmwareModel.ASYNC) {
            val x = viewModel.asyncX.get()
            val y = viewModel.asyncY.get()
            val z = viewModel.asyncZ.get()
            ActiveAxis.getValue(x, y, z)
        } else {
            ActiveAxis.XYZ
        }
        newSpot.autorangeEnabled = viewModel.autorangeEnabled.get()
        return newSpot
    }


    /**
     * Setup runs only while the binding is unset, so a recreated view reuses the same binding,
     * view model and listeners. Edit state is seeded before setupListeners and restoreState.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (::binding.isInitialized.not()) {
            binding = FragmentParametrizationBinding.inflate(inflater)

            viewModel = ParametrizationViewModel()
            // Auto-range needs a dynalogger id and, when a connection is known, firmware with
            // spectrum support; each failed check shows a warning instead of the sheet.
            viewModel.openDynamicRangeFrag = View.OnClickListener {
                val dyloggerId = viewModel.spotInit.dynalogger.dyid
                if (dyloggerId.isBlank()) {
                    AlertDialog.Builder(requireActivity()).setTitle(R.string.warning)
                        .setMessage(getString(R.string.auto_range_spot_need_dynalogger))
                        .create().show()
                } else if (viewModel.spotInit.connection != null &&
                    !FwCapabilities.supportsSpectrum(viewModel.spotInit.connection)) {
                    AlertDialog.Builder(requireActivity()).setTitle(R.string.warning)
                        .setMessage(getString(R.string.auto_range_incompatible_fw_version))
                        .create().show()
                } else {
                    // An already added sheet is left alone. The id, MAC and model come from
                    // spotViewModel and may be null, and this fragment is passed as the
                    // RangeListener that receives the chosen range.
                    if (dialog?.isAdded == true) return@OnClickListener
                    val dyloggerDyId = spotViewModel.bleDevice.value?.dyid
                    val deviceMac = spotViewModel.bleDevice.value?.mac
                    val model = spotViewModel.spotModel.value
                    this.dialog = AutoRangeSheet.newInstance(dyloggerDyId, deviceMac, model?.isHighFreq(), this)
                    dialog?.show(requireActivity().supportFragmentManager, null)
                }
            }

            // Stored firmware and range are adopted before the listeners exist. setBufferSize runs
            // before interpolate, so a positive stored threshold is placed on the bar using the
            // stored range's scale and turns the flag on.
            if (isEditing()) {
                viewModel.spotInit = editSpot
                viewModel.spotModel = editSpot.firmwareModel
                viewModel.dynamicRange = editSpot.dynamicRange
                setBufferSize(editSpot.dynamicRange.toInt())

                if (viewModel.spotInit.accThreshold > 0) {
                    viewModel.accSensorFlag.setValue(true)
                    val range: Int = viewModel.dynamicRange.toInt()
                    binding.seekAccThreshold.progress = SpotMetrics.interpolate(viewModel.spotInit.accThreshold, range, viewModel.bufferSizeObservable.get())
                    val hours = String.format(Locale.getDefault(), "%.2f", viewModel.spotInit.accThreshold)
                    viewModel.accThresholdTxt.setValue(hours)
                }
            }

            viewModel.showAxisOrientation = View.OnClickListener { showHelpDialog() }
            viewModel.showEstimatedTime = View.OnClickListener { showEstimateNotice() }

            // The lifecycle owner lets LiveData fields used in the layout update the views.
            binding.setLifecycleOwner(this)
            binding.viewModel = viewModel

            // Must precede restoreState, whose axis spinners read defaultAxis for new spots.
            loadPreferences()
            setupListeners()
            restoreState()
        }
        return binding.root
    }

    /**
     * Selects the range's enum index; when the position changes, the dynamic range spinner
     * listener then updates the scale and the threshold.
     */
    override fun onRangeSelected(autoRange: DynamicRange) {
        val idx: Int = listOf(*DynamicRange.values()).indexOf(autoRange)
        binding.spinnerDynamicRange.setSelection(idx)
    }

    /**
     * Each pause scrolls the form back to the top.
     */
    override fun onPause() {
        super.onPause()
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Checks run in order: duplicated axis orientations first. For LEGACY, accSensorEnabled must
     * be on. Otherwise at least one sensor must be enabled, and a valid threshold is required
     * while the threshold flag is set. A null threshold text becomes empty and fails the number
     * check. Each failure shows a warning and returns false.
     */
    fun validateInputs(): Boolean {
        if (viewModel.isAxisLayoutValid()) {
            SnackbarHelper.show(requireView(), getString(R.string.duplicated_axis), SnackbarHelper.SnackbarType.WARNING)
            return false
        } else if (viewModel.spotModel == FirmwareModel.LEGACY) {
            if (viewModel.accSensorEnabled.get().not()) {
                SnackbarHelper.show(requireView(), getString(R.string.no_vibration_sensor), SnackbarHelper.SnackbarType.WARNING)
                return false
            }
        } else {
            if (viewModel.accSensorEnabled.get().not() && viewModel.velSensorEnabled.get().not()) {
                SnackbarHelper.show(requireView(), getString(R.string.no_vibration_sensor), SnackbarHelper.SnackbarType.WARNING)
                return false
            }
            val threshold = viewModel.accThresholdTxt.value ?: ""
            if (viewModel.accSensorFlag.value == true && !validateThreshold(threshold)) {
                return false
            }
        }
        return true
    }

    /**
     * Holds the form's state: plain fields read by buildEditSpot, and Observable or LiveData
     * fields that the layout and the fragment's observers react to.
     */
    class ParametrizationViewModel : ViewModel() {

        /**
         * Set by loadSpot or from editSpot in onCreateView; check hasSpotInit before reading it.
         */
        lateinit var spotInit: CreateEditSpotActivity.SpotInit
        lateinit var openDynamicRangeFrag: View.OnClickListener
        lateinit var showAxisOrientation: View.OnClickListener
        lateinit var showEstimatedTime: View.OnClickListener

        /**
         * Parsed to a float by getAsyncThreshold for ASYNC spots, so it must hold number text.
         */
        var asyncThresholdText = "0"
        /**
         * Kept as text for the input field; its observer checks the range 1 to 60 before moving
         * the seek bar.
         */
        var sampleIntervalText = MutableLiveData("1")

        var accSensorEnabled = ObservableBoolean(true)
        var velSensorEnabled = ObservableBoolean(false)
        var xyzEnabled = ObservableBoolean(true)
        /**
         * Whether an acceleration threshold is active; its observer zeros or recomputes the
         * threshold whenever it changes.
         */
        var accSensorFlag = MutableLiveData(false)

        var asyncX = ObservableBoolean(true)
        var asyncY = ObservableBoolean(true)
        var asyncZ = ObservableBoolean(true)
        var autorangeEnabled = ObservableBoolean(false)
        var velocityFlag = ObservableBoolean(false)

        var sampleFrequency: Int = 0
        var accThreshold: Double = 0.0
        var spotModel = FirmwareModel.DEFAULT

        var dynamicRange: DynamicRange = DynamicRange.RANGE_8G
        var accThresholdTxt = MutableLiveData("0")
        var bufferSize = 0
        /**
         * The threshold scale, (range - 1) * 100, seeded from the default RANGE_8G and later
         * replaced through setBufferSize.
         */
        var bufferSizeObservable = ObservableInt((dynamicRange.toInt() - 1) * 100)

        var monitoredAxis = AxisSelection.All
        var duration: Double = 0.0

        /**
         * Set by the axis spinner listeners through the binding; isAxisLayoutValid compares these
         * three.
         */
        lateinit var xAxis: ComponentType
        lateinit var yAxis: ComponentType
        lateinit var zAxis: ComponentType

        // True when two of the axes share the same orientation
        fun isAxisLayoutValid(): Boolean {
            return xAxis == yAxis || yAxis == zAxis || xAxis == zAxis
        }

        /**
         * Matches the case, all axes with a buffer of 6400 or more, in which populateDurations
         * does not switch to the smaller size list.
         */
        fun isFullBufferSelected(): Boolean {
            return AxisSelection.All == monitoredAxis && bufferSize >= 6400
        }

        /**
         * Guards every read of the lateinit spotInit.
         */
        fun hasSpotInit(): Boolean = this::spotInit.isInitialized
    }
}
