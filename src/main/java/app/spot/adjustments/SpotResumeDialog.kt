package app.spot.adjustments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.alerts.ViewAnimations.AnimationHelper.rotateX
import app.attachments.LineBreakUtils
import app.binding2.FragmentSpotResumeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solutions.dynamox.predict.R
import solutions.dynamox.predict.limits.EnableLevel
import solutions.dynamox.predict.limits.SensorType
import solutions.dynamox.predict.spot.ActiveAxis
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity

/**
 * Bottom-sheet summary of a spot. onPositiveClick and onCancelClick must be assigned before the
 * fragment is created, or onCreate throws.
 */
class SpotResumeDialog(private val spotInit: CreateEditSpotActivity.SpotInit) : BottomSheetDialogFragment() {
    private lateinit var spotResumeViewModel: SpotResumeViewModel
    private val angleLimit = 180f

    lateinit var onPositiveClick: View.OnClickListener
    lateinit var onCancelClick: View.OnClickListener

    lateinit var binding: FragmentSpotResumeDialogBinding
    private fun createDialogView(inflater: LayoutInflater): View {
        // The binding is built only once. Later calls return the same root, so the listeners and
        // texts are set only on the first call.
        if (!::binding.isInitialized) {
            binding = FragmentSpotResumeDialogBinding.inflate(inflater)
            spotResumeViewModel = SpotResumeViewModel(spotInit, requireContext())
            spotResumeViewModel.toggleAdjustments = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.adjustmentsEnabled.get()) angleLimit else 0f
                v.rotateX(angle)
                spotResumeViewModel.adjustmentsEnabled.set(!spotResumeViewModel.adjustmentsEnabled.get())
            }
            spotResumeViewModel.toggleParametrization = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.parametrizationEnabled.get()) angleLimit else 0f
                v.rotateX(angle)
                spotResumeViewModel.parametrizationEnabled.set(!spotResumeViewModel.parametrizationEnabled.get())
            }
            spotResumeViewModel.toggleAlerts = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.alertsEnabled.get()) angleLimit else 0f
                v.rotateX(angle)
                spotResumeViewModel.alertsEnabled.set(!spotResumeViewModel.alertsEnabled.get())
            }

            binding.selectionState = spotResumeViewModel
            binding.dateText = spotInit.sampleInterval.toString()
            binding.rpmText = formatAxisSummary()
            binding.spotNumber = formatThreshold()
            binding.machineName = getString(spotInit.activeAxis.resId)
            binding.spotSubtitle = getString(spotInit.alertRange.source.label())
            binding.selectionText = getString(spotInit.monitoredAxis.label())
            // For example, with all three enabled this gives "Temperature - Velocity -
            // Acceleration".
            binding.spotTitle = "" + (if (spotInit.isTemperatureEnabled) getString(R.string.hint_temperature) else "") +
                (if (spotInit.isVelocityEnabled) " - " + getString(R.string.hint_velocity) else "") +
                (if (spotInit.isAccelerationEnabled) " - " + getString(R.string.hint_acceleration) else "")

            // Limit and time text are set only when alerts have some enable level; otherwise those
            // binding fields keep their defaults.
            if (spotInit.alertRange.enableLevel != EnableLevel.NONE) {
                binding.limit = spotInit.alertRange.sensorType
                binding.timeText = getString(spotInit.alertRange.sensorType.stringRes)
            }
            binding.statusText = spotInit.connection.toString()
            binding.rangeText = spotInit.duration.toString()
            val powerTextSource = resources.getString(spotInit.dynamicRange.getRes(spotInit.firmwareModel))
            binding.powerText = powerTextSource
            binding.spotCount = if (spotInit.isAutorangeEnabled) View.VISIBLE else View.GONE

            // The listeners are read here, after onCreate has already checked that they are set.
            binding.cancelButton.setOnClickListener(onCancelClick)
            binding.confirmButton.setOnClickListener(onPositiveClick)
        }
        return binding.root
    }

    private fun formatThreshold(): String {
        // The number is shown only when the threshold is nonzero and an axis is active. A zero
        // threshold or ActiveAxis.NONE gives the "off" label.
        return if (spotInit.accThreshold != 0f && (spotInit.activeAxis != ActiveAxis.NONE)) {
            spotInit.accThreshold.toString()
        } else {
            //A partir do momento em que não encontrar nenhum canal ativo para alerta o mesmo necessita estar OFF
            getString(R.string.off)
        }
    }

    private fun formatAxisSummary(): String {
        // Three lines, one per axis, each ending in a newline, including the last.
        return "${getString(R.string.x_summary)} ${getString(spotInit.xAxis.res)}\n" +
                "${getString(R.string.y_summary)} ${getString(spotInit.yAxis.res)}\n" +
                "${getString(R.string.z_summary)} ${getString(spotInit.zAxis.res)}\n"
    }

    override fun onStart() {
        super.onStart()
        // This is the same string as powerText. It is applied again here with a break before '('
        // when its measured width does not fit the view.
        val powerTextSource = resources.getString(spotInit.dynamicRange.getRes(spotInit.firmwareModel))
        // Wait for layout so the view width is known before breaking the text
        binding.summaryDynamicRange.post {
            binding.summaryDynamicRange.text = LineBreakUtils.breakBeforeChar(powerTextSource,
                '(', binding.summaryDynamicRange.paint.measureText(powerTextSource).toInt(),
                binding.summaryDynamicRange.width)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        // Checking here makes a missing listener fail before any view is inflated.
        if (!(::onPositiveClick.isInitialized && ::onCancelClick.isInitialized)) {
            throw IllegalStateException("You must implement click Listeners")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createDialogView(inflater)
    }

    /**
     * Values are captured as strings when the model is built, so later changes to spotInit do not
     * show. All three sections start enabled.
     */
    class SpotResumeViewModel(spotInit: CreateEditSpotActivity.SpotInit, private val context: Context) :
        ViewModel() {
        lateinit var toggleAdjustments: View.OnClickListener
        lateinit var toggleParametrization: View.OnClickListener
        lateinit var toggleAlerts: View.OnClickListener

        var adjustmentsEnabled = ObservableBoolean(true)
        var parametrizationEnabled = ObservableBoolean(true)
        var alertsEnabled = ObservableBoolean(true)
        var alertsAvailable = ObservableBoolean(spotInit.alertRange.enableLevel != EnableLevel.NONE)
        var temperatureSelected = ObservableBoolean(SensorType.TEMPERATURE == spotInit.alertRange.sensorType)

        val spotName = spotInit.name
        val modelResId = spotInit.firmwareModel.resId
        val spotModel = spotInit.firmwareModel
        /**
         * Falls back to the "none" label when the spot has no dynalogger.
         */
        val dynaloggerId = if (spotInit.isDynaloggerSelected) spotInit.dynalogger.dyId else context.getString(R.string.none)
        val defaultValue = spotInit.area.toString()
        val modeResId = spotInit.activeAxis.resId
        val axisXLabel = context.getString(spotInit.xAxis.res)
        val axisYLabel = context.getString(spotInit.yAxis.res)
        val axisZLabel = context.getString(spotInit.zAxis.res)
        val limitOne = spotInit.alertRange.a1Min.toString()
        val limitTwo = spotInit.alertRange.a1Max.toString()
        val limitThree = spotInit.alertRange.a2Min.toString()
        val limitFour = spotInit.alertRange.a2Max.toString()
    }
}
