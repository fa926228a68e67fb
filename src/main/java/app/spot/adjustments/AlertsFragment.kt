/*
 * Edits one alert limit for a spot. One spinner picks the sensor type (temperature, acceleration
 * or velocity), another picks the monitored axis, and range seek bars set the A1 and A2 thresholds
 * that buildAlertRange packs into a SensorLimit. Each seek bar is mirrored as text in the nested
 * AlertsViewModel: dragging writes a formatted string into a MutableLiveData, and strings coming
 * back are checked against a regex in observeViewModel before they move the thumb. onCreateView
 * builds the binding and listeners once, and bindSpot must run after it because populateFields
 * touches the binding; until bindSpot supplies a spot and a model, isReady is false and only
 * temperature is offered. validateInputs repairs or rejects the entered thresholds, and
 * buildSpotWithRange writes the limit into the view model's spot and returns that same object.
 */
package app.spot.adjustments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.binding2.FragmentAlertsBinding
import app.injection.InjectingFragment
import app.media.hideKeyboard
import app.ui.SpinnerItem
import logging.Logger
import java.util.Locale
import solutions.dynamox.ble.dynaApi.FwCapabilities
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.AxisSelection
import solutions.dynamox.predict.limits.EnableLevel
import solutions.dynamox.predict.limits.SensorLimit
import solutions.dynamox.predict.limits.SensorType
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.sensitive.common.SnackbarHelper.SnackbarType
import solutions.dynamox.predict.spot.DynamicRange
import solutions.dynamox.predict.spot.FirmwareModel
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity

class AlertsFragment : InjectingFragment() {

    /**
     * Inflated only on the first onCreateView; its isInitialized check decides whether the view,
     * listeners and fields are built or reused.
     */
    lateinit var binding: FragmentAlertsBinding
    /**
     * Constructed directly in onCreateView rather than obtained from a provider, so its state
     * belongs to this fragment instance and survives only as long as it does.
     */
    lateinit var viewModel: AlertsViewModel
    /**
     * Must be assigned before onCreateView, because observeViewModel subscribes to its bleDevice
     * there.
     */
    lateinit var spotViewModel: SpotSummaryViewModel
    /**
     * Optional. When assigned before onCreateView, its alert range preselects the alert type, the
     * axis and the thresholds; hasEditSpot tests whether it was set.
     */
    lateinit var editSpot: CreateEditSpotActivity.SpotInit

    private val step = .1

    /**
     * Ranges are disabled when a firmware version is known and lacks frequency configuration.
     * Otherwise they follow the model: a null version on a non-LEGACY model gives true, and a
     * LEGACY model always gives false.
     */
    private fun updateRangeEnabledState(){
        if (viewModel.spot.getFwVersion() != null && !FwCapabilities.supportsFreqConfig(viewModel.spot.getFwVersion())) {
            viewModel.rangesEnabled.set(false)
        } else {
            viewModel.rangesEnabled.set(viewModel.spot.getModel() != FirmwareModel.LEGACY)
        }

    }

    /**
     * Reads the seek bar thumbs, not the text fields, so typed values count only once an observer
     * has moved a thumb. When the alert is disabled, the result is the one-argument TEMPERATURE
     * limit, whatever type is selected.
     */
    private fun buildAlertRange(): SensorLimit {
        return if (viewModel.alertEnabled.get())
            when (viewModel.alertType) {
                // Velocity and acceleration share one bar: the lower thumb is the A1 threshold and
                // the upper thumb is A2, both stored as maxima with zero minima. For example,
                // thumbs at 2.5 and 7.1 give SensorLimit(VELOCITY, 0, 2.5, 0, 7.1, ...).
                // populateFields reads them back through getA1Max and getA2Max.
                SensorType.VELOCITY -> {
                    val a1 = binding.a1A2VelocityRange.selectedMinValue.toFloat()
                    val a2 = binding.a1A2VelocityRange.selectedMaxValue.toFloat()
                    SensorLimit(
                        SensorType.VELOCITY,
                        0f,
                        a1,
                        0f,
                        a2,
                        2,
                        viewModel.monitoredAxis,
                        EnableLevel.A1A2
                    )
                }
                SensorType.ACCELERATION -> {
                    val a1 = binding.a1A2AccRange.selectedMinValue.toFloat()
                    val a2 = binding.a1A2AccRange.selectedMaxValue.toFloat()
                    SensorLimit(
                        SensorType.ACCELERATION,
                        0f,
                        a1,
                        0f,
                        a2,
                        2,
                        viewModel.monitoredAxis,
                        EnableLevel.A1A2
                    )
                }
                // Temperature uses two bars, each giving a full min–max band: the first bar sets
                // A1 and the second sets A2.
                SensorType.TEMPERATURE -> {
                    val a1Min = binding.a1TempRange.selectedMinValue.toFloat()
                    val a1Max = binding.a1TempRange.selectedMaxValue.toFloat()
                    val a2Min = binding.a2TempRange.selectedMinValue.toFloat()
                    val a2Max = binding.a2TempRange.selectedMaxValue.toFloat()
                    SensorLimit(
                        SensorType.TEMPERATURE,
                        a1Min,
                        a1Max,
                        a2Min,
                        a2Max,
                        2,
                        viewModel.monitoredAxis,
                        EnableLevel.A1A2
                    )
                }
            }
        else SensorLimit(SensorType.TEMPERATURE)
    }

    /**
     * Only the Done action hides the keyboard. The listeners below still return true for every
     * action id, which marks each editor action as handled.
     */
    private fun hideKeyboardOnDone(actionId: Int) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requireActivity().hideKeyboard()
        }
    }

    /**
     * Runs once per binding, from the first onCreateView. Notify-while-dragging makes the change
     * listeners fire during a drag, so the text follows the thumb continuously instead of updating
     * only on release.
     */
    private fun setupListeners() {
        binding.a1TempRange.setNotifyWhileDragging(true)
        binding.a2TempRange.setNotifyWhileDragging(true)
        binding.a1A2VelocityRange.setNotifyWhileDragging(true)
        binding.a1A2AccRange.setNotifyWhileDragging(true)
        binding.spinnerAlertType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // This index into SensorType.values() is provisional. updateDynamicRange, called
                // next, reassigns alertType from the selected SpinnerItem itself when the view
                // model is ready, or sets TEMPERATURE when it is not. That matters because the
                // spinner may omit types, which shifts the positions.
                viewModel.alertType = SensorType.values()[position]
                updateDynamicRange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerAlertMonitoredAxis.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position is used as an index into AxisSelection.values().
                // populateAxisSpinner lists X, Y, Z, All, and the mapping holds while that order
                // matches the enum's declaration order.
                viewModel.monitoredAxis = AxisSelection.values()[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Temperature values are written with plain toString(), for example 25.3 becomes "25.3".
        // executePendingBindings pushes the new strings to the views immediately rather than on
        // the next frame.
        binding.a1TempRange.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            viewModel.tempMin.value = minValue.toString()
            viewModel.tempMax.value = maxValue.toString()
            binding.executePendingBindings()
        }
        binding.a2TempRange.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            viewModel.tempMin2.value = minValue.toString()
            viewModel.tempMax2.value = maxValue.toString()
            binding.executePendingBindings()
        }
        // Locale.US keeps '.' as the decimal separator, which the observer regex and toFloat
        // require. Rounding feeds back: a drag to 3.456 writes "3.46", and the velocityMin
        // observer then sets the thumb to 3.46.
        binding.a1A2VelocityRange.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            viewModel.velocityMin.value = String.format(Locale.US, "%.2f", minValue)
            viewModel.velocityMax.value = String.format(Locale.US, "%.2f", maxValue)
            binding.executePendingBindings()
        }
        binding.a1A2AccRange.setOnRangeSeekBarChangeListener { _, minValue, maxValue ->
            viewModel.accMin.value = String.format(Locale.US, "%.2f", minValue)
            viewModel.accMax.value = String.format(Locale.US, "%.2f", maxValue)
            binding.executePendingBindings()
        }
        // Every text field uses the same handler, and returning true consumes the action, so no
        // default editor behaviour follows.
        binding.edtA1TempMin.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA1TempMax.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA2TempMin.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA2TempMax.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA1Velocity.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA2Velocity.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA1Acc.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
        binding.edtA2Acc.setOnEditorActionListener { _, actionId, _ ->
            hideKeyboardOnDone(actionId)
            true
        }
    }

    /**
     * Called from every onCreateView and from bindSpot when the spot changes. The observers are
     * bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.tempMin.observe(viewLifecycleOwner) {
            // The temperature pattern allows a sign and makes every part optional, so "", "-" and
            // "+" also match; isInputInvalid rejects all three explicitly. Text such as "5." does not
            // match, so the thumb stays put until a digit follows the point.
            if (isInputInvalid(it, "[+-]?(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1TempRange.selectedMinValue = viewModel.tempMin.value?.toFloat()
        }
        viewModel.tempMax.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "[+-]?(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1TempRange.selectedMaxValue = viewModel.tempMax.value?.toFloat()
        }
        viewModel.tempMin2.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "[+-]?(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a2TempRange.selectedMinValue = viewModel.tempMin2.value?.toFloat()
        }
        viewModel.tempMax2.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "[+-]?(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a2TempRange.selectedMaxValue = viewModel.tempMax2.value?.toFloat()
        }
        viewModel.velocityMin.observe(viewLifecycleOwner) {
            // Velocity and acceleration allow no sign, and the lookahead rejects the empty string.
            // "3.46" moves the thumb, ".5" becomes 0.5, and "-1" or "007" leave the thumb where it
            // is.
            if (isInputInvalid(it, "^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1A2VelocityRange.selectedMinValue = viewModel.velocityMin.value?.toFloat()
        }
        viewModel.velocityMax.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1A2VelocityRange.selectedMaxValue = viewModel.velocityMax.value?.toFloat()
        }
        viewModel.accMin.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1A2AccRange.selectedMinValue = viewModel.accMin.value?.toFloat()
        }
        viewModel.accMax.observe(viewLifecycleOwner) {
            if (isInputInvalid(it, "^(?=.+)(?:[1-9]\\d*|0)?(?:\\.\\d+)?$")) return@observe
            binding.a1A2AccRange.selectedMaxValue = viewModel.accMax.value?.toFloat()
        }
        // Device updates are dropped while no spot is bound and are applied only once isReady is
        // true.
        spotViewModel.bleDevice.observe(viewLifecycleOwner) {
            if (viewModel.isReady()) viewModel.spot.setDynaloggerId(it)
        }
    }

    /**
     * The spinners are filled first because updateDynamicRange reads the alert type spinner's
     * selected item. Each call resets both temperature bars to -20..120 and copies their thumbs
     * into the text fields. The edit spot's stored limit is then applied on top.
     */
    private fun populateFields() {
        if (viewModel.isReady()) {
            populateAlertTypeSpinner(viewModel.spot.getModel() != FirmwareModel.LEGACY)
            updateDynamicRange()
            updateRangeEnabledState()
        } else {
            populateAlertTypeSpinner(defaultAccelerationEnabled = true)
        }
        populateAxisSpinner()
        binding.a1TempRange.setRangeValues(-20f, 120f, step)
        binding.a2TempRange.setRangeValues(-20f, 120f, step)
        binding.edtA1TempMin.setText(binding.a1TempRange.selectedMinValue.toString())
        binding.edtA1TempMax.setText(binding.a1TempRange.selectedMaxValue.toString())
        binding.edtA2TempMin.setText(binding.a2TempRange.selectedMinValue.toString())
        binding.edtA2TempMax.setText(binding.a2TempRange.selectedMaxValue.toString())
        if (hasEditSpot()) {
            if (editSpot.getAlertRange().getEnableLevel() != EnableLevel.NONE) {
                val limit = editSpot.getAlertRange()
                when (limit.getLimitType()) {
                    SensorType.VELOCITY -> {
                        // postValue queues the string for the main thread. The velocity or
                        // acceleration observer then moves the thumbs, which happens after
                        // updateDynamicRange has set the bar's range.
                        viewModel.velocityMin.postValue(String.format(Locale.US, "%.2f", limit.getA1Max()))
                        viewModel.velocityMax.postValue(String.format(Locale.US, "%.2f", limit.getA2Max()))
                    }
                    SensorType.ACCELERATION -> {
                        viewModel.accMin.postValue(String.format(Locale.US, "%.2f", limit.getA1Max()))
                        viewModel.accMax.postValue(String.format(Locale.US, "%.2f", limit.getA2Max()))
                    }
                    SensorType.TEMPERATURE -> {
                        // Temperature thumbs are set directly and the text is copied from them, so
                        // the text shows the values the bar actually accepted rather than the
                        // stored numbers.
                        binding.a1TempRange.setSelectedMinValue(limit.getA1Min())
                        binding.a1TempRange.setSelectedMaxValue(limit.getA1Max())
                        binding.a2TempRange.setSelectedMinValue(limit.getA2Min())
                        binding.a2TempRange.setSelectedMaxValue(limit.getA2Max())
                        binding.edtA1TempMin.setText(binding.a1TempRange.selectedMinValue.toString())
                        binding.edtA1TempMax.setText(binding.a1TempRange.selectedMaxValue.toString())
                        binding.edtA2TempMin.setText(binding.a2TempRange.selectedMinValue.toString())
                        binding.edtA2TempMax.setText(binding.a2TempRange.selectedMaxValue.toString())
                    }
                }
            }
            binding.executePendingBindings()
        }
    }

    private fun hasEditSpot(): Boolean = ::editSpot.isInitialized

    /**
     * Temperature is always offered and always first. Acceleration requires a ready view model, an
     * enabled spot and a non-LEGACY model (the parameter); velocity requires a ready view model
     * and an enabled spot. For example, a ready LEGACY spot with both enabled yields [TEMPERATURE,
     * VELOCITY], and a view model that isn't ready yields only [TEMPERATURE]. With an edit spot
     * whose stored type isn't listed, or whose level is NONE, setSelection is not called.
     */
    private fun populateAlertTypeSpinner(defaultAccelerationEnabled: Boolean) {
        val spinnerItems = mutableListOf<SpinnerItem>().also {
            it.add(
                SpinnerItem(
                    getString(SensorType.TEMPERATURE.getStringRes()),
                    SensorType.TEMPERATURE
                )
            )
            if(viewModel.isReady()){
                if (viewModel.accelerationEnabled && defaultAccelerationEnabled) {
                    it.add(
                        SpinnerItem(
                            getString(SensorType.ACCELERATION.getStringRes()),
                            SensorType.ACCELERATION
                        )
                    )
                }
                if (viewModel.velocityEnabled)
                    it.add(
                        SpinnerItem(
                            getString(SensorType.VELOCITY.getStringRes()),
                            SensorType.VELOCITY
                        )
                    )
            }
        }
        binding.spinnerAlertType.setSpinnerItems(spinnerItems)
        if (hasEditSpot()) {
            if (editSpot.getAlertRange().getEnableLevel() != EnableLevel.NONE) {
                spinnerItems.forEachIndexed { index, spinnerItem ->
                    val type = spinnerItem.value as SensorType
                    if (type == editSpot.getAlertRange().getLimitType()) binding.spinnerAlertType.setSelection(
                        index
                    )
                }
            }
        } else binding.spinnerAlertType.setSelection(0)
    }

    /**
     * ArrayAdapter shows each SpinnerItem through its toString(); the value field is read back by
     * casting the selected item.
     */
    private fun AppCompatSpinner.setSpinnerItems(items: List<SpinnerItem>) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.adapter = adapter
    }

    /**
     * Without an edit spot, the default is All. Its position comes from the enum's order, which
     * matches the list built here.
     */
    private fun populateAxisSpinner() {
        val spinnerItems = listOf(
            SpinnerItem(getString(AxisSelection.X.label()), AxisSelection.X),
            SpinnerItem(getString(AxisSelection.Y.label()), AxisSelection.Y),
            SpinnerItem(getString(AxisSelection.Z.label()), AxisSelection.Z),
            SpinnerItem(getString(AxisSelection.All.label()), AxisSelection.All)
        )
        binding.spinnerAlertMonitoredAxis.setSpinnerItems(spinnerItems)
        if (hasEditSpot()) {
            if (editSpot.getAlertRange().getEnableLevel() != EnableLevel.NONE) {
                spinnerItems.forEachIndexed { index, spinnerItem ->
                    val axis = spinnerItem.value as AxisSelection
                    if (axis == editSpot.getAlertRange().getSource())
                        binding.spinnerAlertMonitoredAxis.setSelection(index)
                }
            }
        } else
            binding.spinnerAlertMonitoredAxis.setSelection(listOf(*AxisSelection.values()).indexOf(AxisSelection.All))
    }

    /**
     * Invalid means empty, exactly "-" or "+", or not matching the pattern. A null input counts as valid.
     */
    private fun isInputInvalid(input: String?, pattern: String): Boolean =
        if (input != null) {
            // Regex.matches tests the whole input, so a partial match such as "12a" counts as
            // invalid.
            val matcher = Regex(pattern)
            TextUtils.isEmpty(input) || !matcher.matches(input) || input == "-" || input == "+"
        } else {
            false
        }

    /**
     * Requires bindSpot or an edit spot to have set viewModel.spot. It mutates that object and
     * returns it rather than a copy.
     */
    fun buildSpotWithRange(): CreateEditSpotActivity.SpotInit {
        val alertRange = buildAlertRange()
        return viewModel.spot.also {
            it.setAlertRange(alertRange)
        }
    }

    /**
     * Holds the fragment's form state. spot and mode are set together by bindSpot, dynamicRange is
     * only compared in isSpotChanged, and the eight strings mirror the seek bar thumbs for the
     * layout.
     */
    class AlertsViewModel : ViewModel() {
        lateinit var spot: CreateEditSpotActivity.SpotInit
        lateinit var mode: FirmwareModel
        lateinit var dynamicRange: DynamicRange

        val alertEnabled = ObservableBoolean(false)
        var accelerationEnabled: Boolean = false
        var velocityEnabled: Boolean = false
        val rangesEnabled = ObservableBoolean(true)

        var alertType = SensorType.TEMPERATURE
        var monitoredAxis = AxisSelection.All

        val tempMin = MutableLiveData("")
        val tempMax = MutableLiveData("")
        val tempMin2 = MutableLiveData("")
        val tempMax2 = MutableLiveData("")
        val velocityMin = MutableLiveData("")
        val velocityMax = MutableLiveData("")
        val accMin = MutableLiveData("")
        val accMax = MutableLiveData("")
        fun onEmptyUpdate(value: Boolean) {}
        /**
         * Ready only after both spot and mode are set; onCreateView sets spot from the edit spot
         * but not mode, so ready depends on bindSpot.
         */
        fun isReady(): Boolean = ::spot.isInitialized && ::mode.isInitialized
    }

    /**
     * Sets the range of the selected type's bar and refreshes its two text fields from the thumbs.
     * Acceleration spans 0 up to the dynamic range's integer value. Velocity spans 0 up to that
     * value times 12.24 on high-frequency models or 9.58 otherwise; an integer value of 16, for
     * example, gives 0..195.84 or 0..153.28. Temperature bars are left alone.
     */
    private fun updateDynamicRange() {
        if (viewModel.isReady()) {
            val dynamicRange = viewModel.spot.getDynamicRange()
            val isHighFreqRange = viewModel.spot.getModel().isHighFreq()
            val type =
                (binding.spinnerAlertType.selectedItem as SpinnerItem).value as SensorType
            when (type) {
                SensorType.ACCELERATION -> {
                    viewModel.alertType = SensorType.ACCELERATION
                    Logger.debug("DynamicRange %s", dynamicRange)
                    binding.a1A2AccRange.setRangeValues(
                        dynamicRange.toInt() * 0f,
                        dynamicRange.toInt() * 1f, step
                    )
                    binding.edtA1Acc.setText(String.format(Locale.US, "%.2f", binding.a1A2AccRange.selectedMinValue))
                    binding.edtA2Acc.setText(String.format(Locale.US, "%.2f", binding.a1A2AccRange.selectedMaxValue))
                }
                SensorType.VELOCITY -> {
                    viewModel.alertType = SensorType.VELOCITY
                    Logger.debug("DynamicRange %s", dynamicRange)
                    binding.a1A2VelocityRange.setRangeValues(
                        dynamicRange.toInt() * 0f,
                        if (isHighFreqRange) dynamicRange.toInt() * 12.24f else dynamicRange.toInt() * 9.58f,
                        step
                    )
                    binding.edtA1Velocity.setText(String.format(Locale.US, "%.2f", binding.a1A2VelocityRange.selectedMinValue))
                    binding.edtA2Velocity.setText(String.format(Locale.US, "%.2f", binding.a1A2VelocityRange.selectedMaxValue))
                }
                else ->{
                    viewModel.alertType = SensorType.TEMPERATURE
                }
            }
            val selectedItem =
                (binding.spinnerAlertType.selectedItem as SpinnerItem).value as SensorType

            if (selectedItem == SensorType.ACCELERATION) {
                viewModel.alertType = SensorType.ACCELERATION
                binding.a1A2AccRange.setRangeValues(
                    dynamicRange.toInt() * 0f,
                    dynamicRange.toInt() * 1f, step
                )
                Logger.debug("DynamicRange %s", dynamicRange)
            }
        }else{
            viewModel.alertType = SensorType.TEMPERATURE
        }
        binding.executePendingBindings()
    }

    /**
     * Returns true without checks when the alert is disabled. Text that is empty or not a plain
     * number is overwritten with the thumb value, so the thumbs decide the result. A velocity or
     * acceleration lower threshold of 0 is rejected.
     */
    fun validateInputs(): Boolean {
        val type =
            (binding.spinnerAlertType.selectedItem as SpinnerItem).value as SensorType?

        if (viewModel.alertEnabled.get() && type != null) {
            when (type) {
                SensorType.VELOCITY -> {
                    // The unsigned pattern rejects forms the observers accept, such as ".5" or
                    // "3.", and replaces them with the formatted thumb value.
                    if (binding.edtA1Velocity.text == null || TextUtils.isEmpty(
                            binding.edtA1Velocity.text
                        ) || !Regex("\\d+(\\.\\d+)?").matches(
                            binding.edtA1Velocity.text
                        )
                    ) {
                        binding.edtA1Velocity.setText(String.format(Locale.US, "%.2f", binding.a1A2VelocityRange.selectedMinValue))
                    }
                    if (binding.edtA2Velocity.text == null || TextUtils.isEmpty(
                            binding.edtA2Velocity.text
                        ) || !Regex("\\d+(\\.\\d+)?").matches(
                            binding.edtA2Velocity.text
                        )
                    ) {
                        binding.edtA2Velocity.setText(String.format(Locale.US, "%.2f", binding.a1A2VelocityRange.selectedMaxValue))
                    }
                    if (binding.a1A2VelocityRange.selectedMinValue.toFloat() == 0F) {
                        SnackbarHelper.show(
                            binding.root,
                            getString(R.string.alert_a1_error),
                            SnackbarType.WARNING
                        )
                        return false
                    }
                }
                SensorType.ACCELERATION -> {
                    if (binding.edtA1Acc.text == null || TextUtils.isEmpty(
                            binding.edtA1Acc.text
                        ) || !Regex("\\d+(\\.\\d+)?").matches(
                            binding.edtA1Acc.text
                        )
                    ) {
                        binding.edtA1Acc.setText(String.format(Locale.US, "%.2f", binding.a1A2AccRange.selectedMinValue))
                    }
                    if (binding.edtA2Acc.text == null || TextUtils.isEmpty(
                            binding.edtA2Acc.text
                        ) || !Regex("\\d+(\\.\\d+)?").matches(
                            binding.edtA2Acc.text
                        )
                    ) {
                        binding.edtA2Acc.setText(String.format(Locale.US, "%.2f", binding.a1A2AccRange.selectedMaxValue))
                    }
                    if (binding.a1A2AccRange.selectedMinValue.toFloat() == 0F) {
                        SnackbarHelper.show(
                            binding.root,
                            getString(R.string.alert_a1_error),
                            SnackbarType.WARNING
                        )
                        return false
                    }
                }
                SensorType.TEMPERATURE -> {
                    // Temperature text may carry a leading minus but no plus sign; "+5" is
                    // replaced by the thumb value here.
                    if (binding.edtA1TempMin.text == null || TextUtils.isEmpty(
                            binding.edtA1TempMin.text
                        ) || !Regex("-?\\d+(\\.\\d+)?").matches(
                            binding.edtA1TempMin.text
                        )
                    ) {
                        binding.edtA1TempMin.setText(binding.a1TempRange.selectedMinValue.toString())
                    }
                    if (binding.edtA1TempMax.text == null || TextUtils.isEmpty(
                            binding.edtA1TempMax.text
                        ) || !Regex("-?\\d+(\\.\\d+)?").matches(
                            binding.edtA1TempMax.text
                        )
                    ) {
                        binding.edtA1TempMax.setText(binding.a1TempRange.selectedMaxValue.toString())
                    }
                    if (binding.edtA2TempMin.text == null || TextUtils.isEmpty(
                            binding.edtA2TempMin.text
                        ) || !Regex("-?\\d+(\\.\\d+)?").matches(
                            binding.edtA2TempMin.text
                        )
                    ) {
                        binding.edtA2TempMin.setText(binding.a2TempRange.selectedMinValue.toString())
                    }
                    if (binding.edtA2TempMax.text == null || TextUtils.isEmpty(
                            binding.edtA2TempMax.text
                        ) || !Regex("-?\\d+(\\.\\d+)?").matches(
                            binding.edtA2TempMax.text
                        )
                    ) {
                        binding.edtA2TempMax.setText(binding.a2TempRange.selectedMaxValue.toString())
                    }


                    val a1TempMax =
                        binding.a1TempRange.selectedMaxValue.toFloat()
                    val a2TempMax = binding.a2TempRange.selectedMaxValue.toFloat()
                    val a1TempMin =
                        binding.a1TempRange.selectedMinValue.toFloat()
                    val a2TempMin = binding.a2TempRange.selectedMinValue.toFloat()

                    // The A2 band must enclose the A1 band: A1 20..60 with A2 10..80 passes, while
                    // an A1 maximum of 90 against an A2 maximum of 80 fails with alert_max_error.
                    if (a1TempMax > a2TempMax) {
                        SnackbarHelper.show(
                            binding.root, getString(R.string.alert_max_error),
                            SnackbarType.WARNING
                        )
                        return false
                    }
                    if (a1TempMin < a2TempMin) {
                        SnackbarHelper.show(
                            binding.root, getString(R.string.alert_min_error),
                            SnackbarType.WARNING
                        )
                        return false
                    }
                }
            }
        }
        return true
    }


    /**
     * Reports a change when nothing is bound yet, or when the model, acceleration or velocity
     * support, or dynamic range differ from what is stored. The model is read from the stored
     * spot, not from viewModel.mode.
     */
    private fun isSpotChanged(spot: CreateEditSpotActivity.SpotInit): Boolean =
        if (viewModel.isReady()) {
            val sameFirmwareDeviceType = viewModel.spot.getModel() == spot.getModel()
            val sameAcceleration = viewModel.accelerationEnabled == spot.isAccelerationEnabled()
            val sameVelocity = viewModel.velocityEnabled == spot.isVelocityEnabled()
            val sameDynamicRange = viewModel.dynamicRange == spot.getDynamicRange()
            !(sameFirmwareDeviceType && sameAcceleration && sameVelocity && sameDynamicRange)
        } else {
            true
        }

    /**
     * Rebuilds the fields only when isSpotChanged reports a change, so binding an equivalent spot
     * keeps the user's entries. spot and mode are assigned before populateFields so that isReady
     * is true inside it. The alert switch is synced only when an edit spot exists.
     */
    fun bindSpot(spot: CreateEditSpotActivity.SpotInit) {
        if (isSpotChanged(spot)) {
            viewModel.accelerationEnabled = spot.isAccelerationEnabled()
            viewModel.velocityEnabled = spot.isVelocityEnabled()
            viewModel.onEmptyUpdate(spot.getRangesEnabled())
            viewModel.dynamicRange = spot.getDynamicRange()
            viewModel.spot = spot
            viewModel.mode = spot.getModel()
            populateFields()
            observeViewModel()
        }
        if (hasEditSpot())
            viewModel.alertEnabled.set(spot.getAlertRange().getEnableLevel() != EnableLevel.NONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Everything except the observers is built once per fragment instance. A later
        // onCreateView returns the same root view, keeping the values already entered.
        if (!::binding.isInitialized) {
            binding = FragmentAlertsBinding.inflate(inflater)
            viewModel = AlertsViewModel()
            // Only spot is set here, not mode, so populateFields takes the not-ready branch and
            // offers temperature alone until bindSpot runs.
            if (hasEditSpot()) {
                viewModel.spot = editSpot
                viewModel.alertEnabled.set(editSpot.getAlertRange().getEnableLevel() != EnableLevel.NONE)
                val limitType = editSpot.getAlertRange().getLimitType()
                viewModel.alertType = limitType
            }
            setupListeners()
            populateFields()
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
        }
        // Runs on every onCreateView, including the ones that reuse the existing binding.
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen starts scrolled to the top.
        binding.scrollView.scrollTo(0, 0)
    }
}

/** The served rangeseekbar (0.3.0) takes no step: the thumbs move freely between min and max. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun org.florescu.android.rangeseekbar.RangeSeekBar<*>.setRangeValues(min: Number, max: Number, step: Number) =
    (this as org.florescu.android.rangeseekbar.RangeSeekBar<Number>).setRangeValues(min, max)
