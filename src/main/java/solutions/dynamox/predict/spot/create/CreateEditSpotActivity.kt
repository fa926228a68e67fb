/*
 * Runs a three-page wizard for one spot and saves what it produces. onCreate starts either from a
 * fresh spot or from a stored one loaded off the main thread. showPages then builds the three
 * fragments, gives them the shared summary view model and, when editing, the starting SpotInit.
 * Each forward step copies the SpotInit that one page builds into the next page, so the pages must
 * be passed in order. Confirming the summary dialog calls save, which writes SpotInit back onto
 * spot and chains update, local store and an optional device sync.
 */
package solutions.dynamox.predict.spot.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding2.PagerNavigationBinding
import app.injection.InjectingActivity
import app.spot.adjustments.AdjustmentsFragment
import app.spot.adjustments.AlertsFragment
import app.spot.adjustments.ParametrizationFragment
import app.spot.adjustments.SpotPagerAdapter
import app.spot.adjustments.SpotResumeDialog
import app.spot.adjustments.SpotSummaryViewModel
import app.spot.adjustments.StepNavigationViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import solutions.dynamox.ble.dynaApi.FwVersion
import solutions.dynamox.predict.R
import solutions.dynamox.predict.ble.AxisSelection
import solutions.dynamox.predict.ble.DynaloggerId
import solutions.dynamox.predict.limits.EnableLevel
import solutions.dynamox.predict.limits.SensorLimit
import solutions.dynamox.predict.limits.SensorType
import solutions.dynamox.predict.sensitive.common.SnackbarHelper
import solutions.dynamox.predict.spot.ActiveAxis
import solutions.dynamox.predict.spot.ComponentType
import solutions.dynamox.predict.spot.DynamicRange
import solutions.dynamox.predict.spot.FirmwareModel
import solutions.dynamox.predict.spot.SpotData
import solutions.dynamox.predict.spot.SpotStore
import solutions.dynamox.predict.spot.SpotType
import solutions.dynamox.predict.spot.SpotUseCases

/**
 * The create/edit spot wizard: the adjustments, parametrization and alerts pages, then the summary.
 * Confirming saves the spot under its machine as pending sync, and writes it to the DynaLogger
 * when the wizard was opened for the connected spot (monitoring screen).
 */
class CreateEditSpotActivity : InjectingActivity() {

    @Inject lateinit var spotUseCases: SpotUseCases
    @Inject lateinit var spotStore: SpotStore

    /**
     * Holds the load and save subscriptions so onDestroy can dispose them and no callback reaches
     * a finished activity.
     */
    private val disposables = CompositeDisposable()
    private val navigation = StepNavigationViewModel()
    private val summary = SpotSummaryViewModel()
    private lateinit var binding: PagerNavigationBinding
    private lateinit var adjustments: AdjustmentsFragment
    private lateinit var parametrization: ParametrizationFragment
    private lateinit var alerts: AlertsFragment
    /**
     * The stored row being edited, or a new one from newSpot. save writes spotInit onto it, so it
     * must be set before save runs.
     */
    private lateinit var spot: SpotData
    /**
     * The wizard's working values. Each page's build call replaces it, and firmware() and save
     * read the latest one. For a new spot it is first set when the first page is passed.
     */
    private lateinit var spotInit: SpotInit
    /**
     * Stays -1 when the intent carries no machine id, and is passed unchanged to the adjustments
     * page and to updateSpot.
     */
    private var machineId = -1L
    /**
     * True only when the wizard edits the connected spot. The live device firmware is then
     * checked, and the saved spot is synced to the device.
     */
    private var keepSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_spot)
        machineId = intent.getLongExtra(EXTRA_MACHINE_ID, -1L)
        keepSettings = intent.getBooleanExtra(EXTRA_KEEP_SETTINGS, false)
        // A negative id means a new spot; this includes the default -1 when the extra is absent,
        // as with create. Any other id is loaded before the pages are built.
        val spotId = intent.getLongExtra(EXTRA_SPOT_ID, -1L)
        if (spotId < 0) {
            spot = spotUseCases.newSpot()
            // A new spot has no starting values, so every page opens with its own defaults and the
            // adjustments page gets an rpm of 0.
            showPages(null, 0f)
        } else {
            // The spot loads on the io scheduler and is handled on the main thread, because
            // showPages touches fragments and views.
            disposables.add(spotUseCases.getSpot(spotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ found ->
                    spot = found
                    // The spot's threshold becomes the rpm the adjustments page receives, and a
                    // null threshold becomes 0.
                    showPages(SpotInit.fromSpot(found), found.threshold ?: 0f)
                }, { error ->
                    Logger.error(error)
                    // If the spot cannot be loaded the wizard closes, since no page has been built
                    // yet.
                    finish()
                }))
        }
    }

    /**
     * All three pages share one summary view model. In edit mode the view model and every page
     * start from edit, and only the adjustments page is told keepSettings.
     */
    private fun showPages(edit: SpotInit?, rpm: Float) {
        adjustments = AdjustmentsFragment(machineId, rpm)
        parametrization = ParametrizationFragment()
        alerts = AlertsFragment()
        adjustments.spotViewModel = summary
        parametrization.spotViewModel = summary
        alerts.spotViewModel = summary
        if (edit != null) {
            spotInit = edit
            summary.loadSpot(edit)
            adjustments.editSpot = edit
            adjustments.keepSettings = keepSettings
            parametrization.editSpot = edit
            alerts.editSpot = edit
        }
        // The order of addFragment fixes the step indexes used by goNext and showStep: 0
        // adjustments, 1 parametrization, 2 alerts.
        val adapter = SpotPagerAdapter(supportFragmentManager)
        adapter.addFragment(adjustments)
        adapter.addFragment(parametrization)
        adapter.addFragment(alerts)
        // A limit of 2 keeps all three pages alive, so a page keeps its entered fields when the
        // user steps back to it.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = adapter
        // The navigation buttons call back into this activity. saveSpot opens the summary check
        // rather than saving straight away.
        navigation.goNextStep = android.view.View.OnClickListener { goNext() }
        navigation.goPrevStep = android.view.View.OnClickListener { goPrevious() }
        navigation.saveSpot = android.view.View.OnClickListener { showSummary() }
        showStep(0)
    }

    /**
     * Keeps the step flags and the pager together. With three pages, Previous is enabled above
     * index 0 and Next below index 2.
     */
    private fun showStep(index: Int) {
        navigation.stepIndex = index
        navigation.canGoPrev = index > 0
        navigation.canGoNext = index < 2
        binding.pager.currentItem = index
        // The view model is set again and the bindings run at once, so the buttons show the new
        // flags immediately.
        binding.setViewModel(navigation)
        binding.executePendingBindings()
    }

    /** Each page checks its fields before the next page gets the spot built so far. */
    fun goNext() {
        // Example: on step 0 with a valid name, the adjustments page builds spotInit, the
        // parametrization page loads it, and the pager moves to 1. A failed check returns without
        // moving, and any step past 1 does nothing here.
        when (navigation.stepIndex) {
            0 -> {
                if (!adjustments.validateName()) return
                spotInit = adjustments.buildSpot()
                parametrization.loadSpot(spotInit)
            }
            1 -> {
                if (!parametrization.validateInputs()) return
                spotInit = parametrization.buildEditSpot()
                alerts.bindSpot(spotInit)
            }
            else -> return
        }
        showStep(navigation.stepIndex + 1)
    }

    fun goPrevious() {
        // Stepping back runs no checks and leaves spotInit alone; the next goNext rebuilds it from
        // the page shown.
        if (navigation.stepIndex > 0) showStep(navigation.stepIndex - 1)
    }

    /** The alerts page is checked and the firmware asked for every chosen feature; then the summary. */
    fun showSummary() {
        // If the alerts page fails its check, the user stays on it and nothing is built.
        if (!alerts.validateInputs()) return
        spotInit = alerts.buildSpotWithRange()
        // validateSpot returns a chosen feature the firmware does not support, or null. A non-null
        // result names that feature in a warning, and the dialog is not shown.
        val unsupported = spotUseCases.validateSpot(firmware(), spotInit)
        if (unsupported != null) {
            SnackbarHelper.show(binding.root, getString(R.string.feature_not_supported, unsupported.name), SnackbarHelper.SnackbarType.WARNING)
            return
        }
        val dialog = SpotResumeDialog(spotInit)
        dialog.onCancelClick = android.view.View.OnClickListener { dialog.dismiss() }
        // Only the positive button saves. The dialog is dismissed before save starts its
        // asynchronous chain.
        dialog.onPositiveClick = android.view.View.OnClickListener {
            dialog.dismiss()
            save()
        }
        dialog.show(supportFragmentManager, "spot.resume")
    }

    /** The connected DynaLogger's firmware, else the one the spot last reported. */
    private fun firmware(): FwVersion? {
        // Without keepSettings the live connection is ignored and only spotInit.connection is
        // used. With keepSettings, a null bleStatus or a null firmware on it also falls back to
        // spotInit.connection.
        val device = if (keepSettings) spotUseCases.bleStatus else null
        return device?.fwVersion ?: spotInit.connection
    }

    fun save() {
        // The wizard values are copied onto spot before the chain is built, so updateSpot receives
        // them.
        spotInit.applyTo(spot)
        // The chain runs updateSpot under the machine id, then saveSpot stores its result. With
        // keepSettings only, syncSpot then writes the saved spot to the device, and the saved spot
        // is passed on. A failure at any step skips the rest and goes to the error handler.
        disposables.add(spotUseCases.updateSpot(machineId, spot)
            .flatMap { spotStore.saveSpot(it) }
            .flatMap { saved ->
                if (keepSettings) spotUseCases.syncSpot(saved, true).toSingleDefault(saved) else Single.just(saved)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saved ->
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SPOT_ID, saved.id))
                // The wizard closes only after a successful save. The result intent set just
                // before carries the saved spot's id to a caller that used startActivityForResult.
                finish()
            }, { error ->
                Logger.error(error)
                // On failure the wizard stays open with its values, so confirming again reruns the
                // whole chain.
                SnackbarHelper.show(binding.root, getString(R.string.spot_save_error), SnackbarHelper.SnackbarType.WARNING)
            }))
    }

    override fun onDestroy() {
        // clear disposes a pending load or save, so its callbacks never run on a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    /** What the wizard pages fill in for one spot, and how it maps to the stored spot's columns. */
    class SpotInit {
        /**
         * These defaults are what a new spot starts with: a sample interval of 10 per MINUTE, axes
         * axial, horizontal and radial, an 8g range, acceleration and temperature on, and velocity
         * off.
         */
        var name: String = ""
        var area: Float = 0f
        var code: String? = ""
        var firmwareModel: FirmwareModel = FirmwareModel.DEFAULT
        var dynalogger: DynaloggerId = DynaloggerId("", "")
        /**
         * The firmware the stored spot last reported. firmware() falls back to it when no live
         * device is used.
         */
        var connection: FwVersion? = null
        var type: SpotType = SpotType.Others
        /**
         * duration and bufferSize are stored only as their rounded product in count; applyTo and
         * fromSpot convert between the two forms.
         */
        var duration: Double = 0.0
        var bufferSize: Int = 0
        var sampleInterval: Int = 10
        var period: SpotData.SpotPeriod = SpotData.SpotPeriod.MINUTE
        var xAxis: ComponentType = ComponentType.AXIAL
        var yAxis: ComponentType = ComponentType.HORIZONTAL
        var zAxis: ComponentType = ComponentType.RADIAL
        /**
         * Renaming the Java getter frees the name getDynamicRange for the explicit function below,
         * which would otherwise clash with it on the JVM.
         */
        @get:JvmName("dynamicRangeValue") var dynamicRange: DynamicRange = DynamicRange.RANGE_8G
        var accThreshold: Float = 0f
        @get:JvmName("accelerationEnabledValue") var isAccelerationEnabled: Boolean = true
        @get:JvmName("velocityEnabledValue") var isVelocityEnabled: Boolean = false
        var isTemperatureEnabled: Boolean = true
        var monitoredAxis: AxisSelection = AxisSelection.All
        var activeAxis: ActiveAxis = ActiveAxis.XYZ
        var isAutorangeEnabled: Boolean = false
        /**
         * The renamed getter and setter leave getAlertRange and setAlertRange to the explicit
         * functions below.
         */
        @get:JvmName("alertRangeValue") @set:JvmName("alertRangeSet") var alertRange: SensorLimit = SensorLimit(SensorType.TEMPERATURE)

        val isDynaloggerSelected: Boolean
            get() = dynalogger.dyId.isNotEmpty()

        /** Whether an alert is set (any enable level but NONE). */
        @get:JvmName("rangesEnabledValue") val rangesEnabled: Boolean
            get() = alertRange.enableLevel != EnableLevel.NONE

        // The accessor names the alert page and SpotUseCases call, on the properties above.
        fun getModel() = firmwareModel
        fun getFwVersion() = connection
        fun setDynaloggerId(id: DynaloggerId) { dynalogger = id }
        fun getDynamicRange() = dynamicRange
        fun isAccelerationEnabled() = isAccelerationEnabled
        fun isVelocityEnabled() = isVelocityEnabled
        fun getRangesEnabled() = rangesEnabled
        fun getAlertRange() = alertRange
        fun setAlertRange(range: SensorLimit) { alertRange = range }

        // The summary's names for the same values.
        val date get() = sampleInterval
        val selection get() = monitoredAxis
        val temperatureEnabled get() = isTemperatureEnabled
        val velocityEnabled get() = isVelocityEnabled
        val accelerationEnabled get() = isAccelerationEnabled
        val range get() = duration
        /**
         * Reads and writes firmwareModel. The renamed accessors keep it from clashing with
         * getModel above.
         */
        @get:JvmName("modelValue") @set:JvmName("modelSet") var model get() = firmwareModel; set(value) { firmwareModel = value }
        val countVisible get() = isAutorangeEnabled
        val threshold get() = accThreshold
        val axisX get() = xAxis
        val axisY get() = yAxis
        val axisZ get() = zAxis
        val hasDynalogger get() = isDynaloggerSelected
        val defaultValue get() = area
        val mode get() = activeAxis

        // The parametrization page's names for the same values.
        var asyncThreshold get() = accThreshold; set(value) { accThreshold = value }
        var accSensorEnabled get() = isAccelerationEnabled; set(value) { isAccelerationEnabled = value }
        val velSensorEnabled get() = isVelocityEnabled
        var vibrationEnabled get() = isVelocityEnabled; set(value) { isVelocityEnabled = value }
        var xyzEnabled get() = isTemperatureEnabled; set(value) { isTemperatureEnabled = value }
        /**
         * Kotlin also names the setter of isAutorangeEnabled setAutorangeEnabled, so this setter
         * is renamed to avoid a clash.
         */
        @set:JvmName("autorangeEnabledSet") var autorangeEnabled get() = isAutorangeEnabled; set(value) { isAutorangeEnabled = value }
        val asyncAxes get() = activeAxis

        // The first page's names.
        var spotName get() = name; set(value) { name = value }
        /**
         * Renamed so that setDynaloggerId stays the function above; both forms write dynalogger.
         */
        @set:JvmName("dynaloggerIdSet") var dynaloggerId get() = dynalogger; set(value) { dynalogger = value }

        /** Writes the wizard's values into the spot's columns. */
        fun applyTo(spot: SpotData) {
            // Every listed column is overwritten. code and description are taken from the device's
            // mac and id, not from the code property.
            spot.name = name
            spot.threshold = area
            spot.code = dynalogger.mac
            spot.description = dynalogger.dyId
            spot.rule = firmwareModel
            spot.connection = connection
            spot.type = type
            spot.sortOrder = bufferSize
            // Example: duration 2.5 with bufferSize 4 stores 10, and fromSpot divides it back to
            // 2.5. A fractional product is rounded, so 0.3 with 3 stores 1 and reads back as about
            // 0.33.
            spot.count = Math.round(duration * bufferSize).toInt()
            spot.position = sampleInterval
            spot.period = period
            spot.activeThreshold = xAxis
            spot.criticalThreshold = yAxis
            spot.pendingThreshold = zAxis
            spot.kind = dynamicRange
            spot.value = accThreshold.toDouble()
            spot.isMuted = isAccelerationEnabled
            spot.isLocked = isVelocityEnabled
            spot.isFavorite = isTemperatureEnabled
            spot.device = monitoredAxis
            spot.mode = activeAxis
            spot.isHighlighted = isAutorangeEnabled
            spot.limits = alertRange
        }

        companion object {
            /** The wizard's starting values for editing a stored spot. */
            @JvmStatic
            fun fromSpot(spot: SpotData): SpotInit = SpotInit().apply {
                // Nullable object columns keep the SpotInit default when they are null. Primitive
                // columns are copied as they are.
                name = spot.name ?: ""
                area = spot.threshold ?: 0f
                code = spot.code
                // The device id is rebuilt from code and description, the reverse of applyTo. code
                // is also kept on its own above.
                dynalogger = DynaloggerId(spot.code ?: "", spot.description ?: "")
                spot.rule?.let { firmwareModel = it }
                connection = spot.connection
                spot.type?.let { type = it }
                bufferSize = spot.sortOrder
                // A sortOrder of 0 would divide by zero, so duration is 0 in that case. Otherwise,
                // for example, count 10 over sortOrder 4 gives 2.5.
                duration = if (spot.sortOrder == 0) 0.0 else spot.count.toDouble() / spot.sortOrder
                sampleInterval = spot.position
                spot.period?.let { period = it }
                spot.activeThreshold?.let { xAxis = it }
                spot.criticalThreshold?.let { yAxis = it }
                spot.pendingThreshold?.let { zAxis = it }
                spot.kind?.let { dynamicRange = it }
                accThreshold = spot.value.toFloat()
                isAccelerationEnabled = spot.isMuted
                isVelocityEnabled = spot.isLocked
                isTemperatureEnabled = spot.isFavorite
                spot.device?.let { monitoredAxis = it }
                spot.mode?.let { activeAxis = it }
                isAutorangeEnabled = spot.isHighlighted
                spot.limits?.let { alertRange = it }
            }
        }
    }

    companion object {
        /**
         * These keys are shared by start, create, onCreate and the result intent, so renaming one
         * must change all of them.
         */
        const val EXTRA_SPOT_ID = "spot.id"
        const val EXTRA_MACHINE_ID = "machine.id"
        const val EXTRA_KEEP_SETTINGS = "spot.keep_settings"

        /**
         * Edits a spot. keepSettings keeps its DynaLogger (it is connected) and writes the saved
         * configuration to it; a requestCode of 0 or more starts the wizard for a result.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, spot: SpotData, keepSettings: Boolean = false, requestCode: Int = 0) {
            // The machine id comes from the spot's category; a spot without one sends -1.
            val intent = Intent(context, CreateEditSpotActivity::class.java)
                .putExtra(EXTRA_SPOT_ID, spot.id)
                .putExtra(EXTRA_MACHINE_ID, spot.category?.id ?: -1L)
                .putExtra(EXTRA_KEEP_SETTINGS, keepSettings)
            // startActivityForResult needs an Activity. Any other Context, or a negative
            // requestCode, starts the wizard plainly and no result comes back. The default
            // requestCode of 0 does ask for a result.
            if (requestCode >= 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /** Creates a spot under a machine. */
        /** The monitoring screen's name for [start]. */
        @JvmStatic
        fun startSpot(context: Context, spot: SpotData, keepSettings: Boolean, requestCode: Int) = start(context, spot, keepSettings, requestCode)

        /**
         * No spot id is sent, so onCreate sees -1 and starts a new spot. No result is requested,
         * and keepSettings stays false.
         */
        @JvmStatic
        fun create(context: Context, machineId: Long) {
            context.startActivity(Intent(context, CreateEditSpotActivity::class.java).putExtra(EXTRA_MACHINE_ID, machineId))
        }
    }
}
