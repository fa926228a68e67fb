/*
 * Lets the user set a spot's name, area, firmware model, monitoring type and linked dynalogger,
 * then turns those inputs into a SpotInit. The host must assign spotViewModel, and optionally
 * editSpot and keepSettings, before the view is created. onCreateView seeds AdjustmentsViewModel
 * from editSpot when present, wires the click listeners and spinners, and binds the state to the
 * layout. A dynalogger chosen in ScanDynaloggerActivity comes back through onActivityResult into
 * spotViewModel.bleDevice, whose observer updates the shown name and flags. buildSpot reads the
 * state back, and validateName marks an empty name on the name field.
 */
package app.spot.adjustments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.binding2.AdjustmentsFragmentBinding
import app.injection.InjectingFragment
import javax.inject.Inject
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.BleScanViewModel
import solutions.dynamox.predict.ble.DynaloggerId
import solutions.dynamox.predict.ble.ScanDynaloggerActivity
import solutions.dynamox.predict.spot.FirmwareModel
import solutions.dynamox.predict.spot.SpotType
import solutions.dynamox.predict.spot.SpotUseCases
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity
import app.ui.SpinnerItem

/**
 * machineId is forwarded to the scanner; defaultAdjustment seeds the area field of a new spot.
 */
class AdjustmentsFragment(private val machineId: Long, private val defaultAdjustment: Float) : InjectingFragment() {
    @Inject lateinit var spotRepository: SpotUseCases
    lateinit var binding: AdjustmentsFragmentBinding
    private lateinit var adjustmentsViewModel: AdjustmentsViewModel

    /**
     * Set only when editing an existing spot; isEditing tests whether it was initialized, and
     * buildSpot then updates this same object instead of creating a new one.
     */
    internal lateinit var editSpot: CreateEditSpotActivity.SpotInit

    /**
     * Shared holder of the selected model and dynalogger; it must be assigned before onCreateView,
     * which reads it.
     */
    internal lateinit var spotViewModel: SpotSummaryViewModel
    /**
     * When true and editSpot is set, the view starts neither editable nor enabled, which also
     * keeps the scanner from launching.
     */
    internal var keepSettings: Boolean = false

    /**
     * Plain state bound to the layout through adjustmentState; it is constructed directly in
     * onCreateView, so it lives as long as this fragment's binding.
     */
    class AdjustmentsViewModel(defaultAdjustment: Float) : ViewModel() {
        /**
         * Kept as text for editing, so a default of 1.5f starts as "1.5".
         */
        var areaValue = defaultAdjustment.toString()
        var dynaloggerSelected: Boolean = false
        var editable: Boolean = false
        var enabled:Boolean = true
        lateinit var selectDynalogger: View.OnClickListener
        lateinit var removeDynalogger: View.OnClickListener
        var monitoring = SpotType.Others
        var spotName: String = ""
    }

    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private val scanRequestCode = 1

    private fun observeViewModels() {
        binding.spinnerMonitoring.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) { }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes SpotType.values() directly, so the adapter built in
                // setupMonitoringSpinner must list the types in the enum's declaration order.
                adjustmentsViewModel.monitoring = SpotType.values()[position]
            }
        }

        binding.spinnerModel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) { }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes FirmwareModel.values(), so the spot_models array must
                // follow the same order.
                spotViewModel.spotModel.value = FirmwareModel.values()[position]
            }
        }

        // Observers are bound to viewLifecycleOwner and are dropped with the view, which is why
        // onCreateView calls this again whenever the view is recreated.
        spotViewModel.bleDevice.observe(viewLifecycleOwner, object: Observer<DynaloggerId> {
            override fun onChanged(dynalogger: DynaloggerId) {
                binding.name = dynalogger.dyid
                // An empty or auto-generated spot name is replaced by the dynalogger id
                if (TextUtils.isEmpty(adjustmentsViewModel.spotName) ||
                        adjustmentsViewModel.spotName.startsWith("DyP.")) {
                    adjustmentsViewModel.spotName = dynalogger.dyid
                }

                // An empty id, as set by removeDynalogger, leaves the flags as they are;
                // removeDynalogger clears them itself.
                if (!TextUtils.isEmpty(dynalogger.dyid)) {
                    adjustmentsViewModel.dynaloggerSelected = true
                    adjustmentsViewModel.editable = true
                }
                // Applies the changed name and flags to the views immediately rather than on the
                // next frame.
                binding.executePendingBindings()
            }
        })

        // Keeps the model spinner in step whenever spotModel changes.
        spotViewModel.spotModel.observe(viewLifecycleOwner, object: Observer<FirmwareModel> {
            override fun onChanged(firmware: FirmwareModel?) {
                selectModel(firmware)
            }
        })
    }

    private fun isEditing(): Boolean {
        return this::editSpot.isInitialized
    }

    private fun launchScanner() {
        val scannerIntent = Intent(requireContext(), ScanDynaloggerActivity::class.java)
        scannerIntent.putExtra(
                "scan_mode",
                BleScanViewModel.ScanType.NEW_SPOT)
        scannerIntent.putExtra("machine.id", machineId)
        startActivityForResult(scannerIntent, scanRequestCode)
    }

    private fun selectModel(firmware: FirmwareModel?) {
        // The spinner position follows the enum's order; the adapter check below skips positions
        // past the last spinner item.
        val pos = listOf(*FirmwareModel.values()).indexOf(firmware)
        binding.spinnerModel.let {
            if (it.adapter != null && it.adapter.count - 1 >= pos) {
                it.setSelection(pos)
            }
        }
    }

    private fun setupModelSpinner() {
        val spotModels = resources.getStringArray(R.array.spot_models).toMutableList()
        // One color per model entry, matched to spot_models by position.
        val modelColors = arrayListOf(
                R.color.colorLegacy, R.color.colorLegacy, R.color.colorAsync,
                R.color.colorHighFreq, R.color.colorHighFreq)
        binding.spinnerModel.adapter = ModelNameAdapter(requireContext(), R.layout.spot_model_item, spotModels, modelColors)
        if (isEditing()) {
            selectModel(spotViewModel.spotModel.value)
        }
    }

    private fun setupMonitoringSpinner() {
        val monitoringAdapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_item,
                listOf(SpinnerItem(getString(SpotType.Base.resId), SpotType.Base),
                        SpinnerItem(getString(SpotType.Head.resId), SpotType.Head),
                        SpinnerItem(getString(SpotType.Carcass.resId), SpotType.Carcass),
                        SpinnerItem(getString(SpotType.Easel.resId), SpotType.Easel),
                        SpinnerItem(getString(SpotType.GearboxInput.resId), SpotType.GearboxInput),
                        SpinnerItem(getString(SpotType.GearboxIntermediate.resId), SpotType.GearboxIntermediate),
                        SpinnerItem(getString(SpotType.SlidingBearing.resId), SpotType.SlidingBearing),
                        SpinnerItem(getString(SpotType.BearingHousing.resId), SpotType.BearingHousing),
                        SpinnerItem(getString(SpotType.GearboxOutput.resId), SpotType.GearboxOutput),
                        SpinnerItem(getString(SpotType.Pipe.resId), SpotType.Pipe),
                        SpinnerItem(getString(SpotType.Others.resId), SpotType.Others)))
        monitoringAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMonitoring.adapter = monitoringAdapter
        if (isEditing()) {
            // Editing restores the saved type; a new spot starts on Others, matching the view
            // model's default.
            binding.spinnerMonitoring.setSelection(listOf(*SpotType.values()).indexOf(adjustmentsViewModel.monitoring))
        } else {
            binding.spinnerMonitoring.setSelection(listOf(*SpotType.values()).indexOf(SpotType.Others))
        }
    }

    /**
     * @return true if spot name is filled, false if not
     */
    fun validateName(): Boolean {
        if (TextUtils.isEmpty(adjustmentsViewModel.spotName)) {
            binding.edtSpotName.error = getString(R.string.spot_name_error)
            return false
        }
        return true
    }

    fun buildSpot(): CreateEditSpotActivity.SpotInit {
        // When editing, the existing SpotInit is changed in place and returned.
        val spot = if (isEditing()) editSpot else CreateEditSpotActivity.SpotInit()
        spot.spotName = adjustmentsViewModel.spotName
        // Empty area text becomes 0f; "2.5" becomes 2.5f, and non-numeric text makes toFloat
        // throw.
        spot.area = if (!TextUtils.isEmpty(adjustmentsViewModel.areaValue)) adjustmentsViewModel.areaValue.toFloat() else 0f
        // Both the model and the dynalogger must be set before this call, or the !! assertions
        // throw.
        spot.model = spotViewModel.spotModel.value!!
        spot.dynaloggerId = spotViewModel.bleDevice.value!!
        spot.type = adjustmentsViewModel.monitoring
        return spot
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the scan started by launchScanner, carrying extras, is
        // used.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.extras
            if (result != null) {
                // adjustmentState is non-null only after onCreateView has bound it; setting
                // bleDevice then runs the observer that updates the name and flags.
                binding.adjustmentState?.let {
                    spotViewModel.bleDevice.value = DynaloggerId(result.getString("dynalogger.mac"),
                            result.getString("dynalogger.id"))
                }
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives view destruction, so a recreated view reuses it and its state, and
        // only the lifecycle-bound observers and listeners are attached again.
        if (!this::binding.isInitialized) {
            binding = AdjustmentsFragmentBinding.inflate(inflater)

            adjustmentsViewModel = AdjustmentsViewModel(defaultAdjustment)

            if (isEditing()) {
                adjustmentsViewModel.spotName = editSpot.spotName
                adjustmentsViewModel.monitoring = editSpot.type
                adjustmentsViewModel.areaValue = editSpot.area.toString()
                // A spot already linked to a dynalogger shows as selected; without keepSettings it
                // also stays editable.
                if (editSpot.isDynaloggerSelected) adjustmentsViewModel.dynaloggerSelected = true
                if (keepSettings) {
                    adjustmentsViewModel.editable = false
                    adjustmentsViewModel.enabled = false
                } else {
                    if (editSpot.isDynaloggerSelected) {
                        adjustmentsViewModel.editable = true
                    }
                }
            }
            adjustmentsViewModel.selectDynalogger = object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Either flag allows scanning; keepSettings clears both, so the scanner cannot
                    // be opened.
                    if (adjustmentsViewModel.enabled || adjustmentsViewModel.editable) {
                        launchScanner()
                    }
                }
            }
            adjustmentsViewModel.removeDynalogger = object : View.OnClickListener {
                override fun onClick(v: View) {
                    adjustmentsViewModel.dynaloggerSelected = false
                    adjustmentsViewModel.editable = false
                    // An empty DynaloggerId clears the shown name through the observer without
                    // setting the flags again.
                    spotViewModel.bleDevice.value = DynaloggerId("", "")
                    binding.executePendingBindings()
                }
            }

            observeViewModels()
            setupModelSpinner()
            setupMonitoringSpinner()
            binding.adjustmentState = adjustmentsViewModel
            // Shows a dynalogger that is already chosen, such as one carried over when editing.
            binding.name = spotViewModel.bleDevice.value?.dyid
        } else {
            observeViewModels()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen starts at the top of the form.
        binding.scrollView.scrollTo(0, 0)
    }
}
