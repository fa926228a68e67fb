/*
 * Shows a bottom sheet that summarizes a spot by binding fields of the given SpotInit into the
 * layout, with confirm and cancel buttons. The binding and the nested view model are built on the
 * first onCreateView and reused afterwards. Three section toggles rotate the clicked view and flip
 * an ObservableBoolean. After layout, onStart replaces the dynamic-range text with a line-broken
 * version that fits the view's width.
 */
package app.spot.adjustments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.alerts.ViewAnimations
import app.attachments.LineBreakUtils
import app.binding2.FragmentSpotResumeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solutions.dynamox.predict.R
import solutions.dynamox.predict.limits.EnableLevel
import solutions.dynamox.predict.limits.SensorType
import solutions.dynamox.predict.spot.ActiveAxis
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity

class SpotResumeDialog(private val spotInit: CreateEditSpotActivity.SpotInit) : BottomSheetDialogFragment() {
    private lateinit var spotResumeViewModel: SpotResumeViewModel
    /**
     * Rotation for a section whose flag is true; a false flag rotates back to 0, so clicks
     * alternate the view between 180 and 0 degrees.
     */
    private val angleLimit = 180f

    lateinit var onPositiveClick: View.OnClickListener
    lateinit var onCancelClick: View.OnClickListener

    lateinit var binding: FragmentSpotResumeDialogBinding
    private fun createDialogView(inflater: LayoutInflater): View {
        // Reusing the existing binding keeps the view model and its toggle flags across view
        // recreation. The button listeners are read here, so they must already be set.
        if (!::binding.isInitialized) {
            binding = FragmentSpotResumeDialogBinding.inflate(inflater)
            spotResumeViewModel = SpotResumeViewModel(spotInit, requireContext())
            // Each toggle picks the angle from the current flag before flipping it. Starting from
            // true, the first click rotates to 180 and sets false; the next click rotates to 0 and
            // sets true.
            spotResumeViewModel.toggleAdjustments = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.adjustmentsEnabled.get()) angleLimit else 0f
                ViewAnimations.rotateX(v, angle)
                spotResumeViewModel.adjustmentsEnabled.set(!spotResumeViewModel.adjustmentsEnabled.get())
            }
            spotResumeViewModel.toggleParametrization = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.parametrizationEnabled.get()) angleLimit else 0f
                ViewAnimations.rotateX(v, angle)
                spotResumeViewModel.parametrizationEnabled.set(!spotResumeViewModel.parametrizationEnabled.get())
            }
            spotResumeViewModel.toggleAlerts = View.OnClickListener { v: View ->
                val angle = if (spotResumeViewModel.alertsEnabled.get()) angleLimit else 0f
                ViewAnimations.rotateX(v, angle)
                spotResumeViewModel.alertsEnabled.set(!spotResumeViewModel.alertsEnabled.get())
            }

            binding.selectionState = spotResumeViewModel
            binding.dateText = spotInit.date.toString()
            binding.rpmText = formatAxisSummary()
            binding.spotNumber = formatThreshold()
            binding.machineName = getString(spotInit.activeAxis.resId)
            binding.spotSubtitle = getString(spotInit.alertRange.category.label())
            binding.selectionText = getString(spotInit.selection.label())
            // Joins the enabled sensor hints; velocity and acceleration each add their own " - "
            // prefix. For example, all three enabled give the temperature hint, " - ", the
            // velocity hint, " - ", then the acceleration hint.
            binding.spotTitle = "" + (if (spotInit.temperatureEnabled) getString(R.string.hint_temperature) else "") +
                (if (spotInit.velocityEnabled) " - " + getString(R.string.hint_velocity) else "") +
                (if (spotInit.accelerationEnabled) " - " + getString(R.string.hint_acceleration) else "")

            // When alerts are disabled (enableLevel NONE), limit and timeText keep their binding
            // defaults.
            if (spotInit.alertRange.enableLevel != EnableLevel.NONE) {
                binding.limit = spotInit.alertRange.limitType
                binding.timeText = getString(spotInit.alertRange.limitType.stringRes)
            }
            binding.statusText = spotInit.connection.toString()
            binding.rangeText = spotInit.range.toString()
            val powerTextSource = resources.getString(spotInit.dynamicRange.getRes(spotInit.model))
            binding.powerText = powerTextSource
            // spotCount carries a View visibility constant, not a number.
            binding.spotCount = if (spotInit.countVisible) View.VISIBLE else View.GONE

            binding.cancelButton.setOnClickListener(onCancelClick)
            binding.confirmButton.setOnClickListener(onPositiveClick)
        }
        return binding.root
    }

    private fun formatThreshold(): String {
        // Both conditions must hold: a threshold of 0f or ActiveAxis.NONE yields the off string.
        // For example, threshold 2.5 with axis NONE still shows off.
        return if (spotInit.threshold != 0f && (spotInit.activeAxis != ActiveAxis.NONE)) {
            spotInit.threshold.toString()
        } else {
            //A partir do momento em que não encontrar nenhum canal ativo para alerta o mesmo necessita estar OFF
            getString(R.string.off)
        }
    }

    private fun formatAxisSummary(): String {
        // Builds three lines, one per axis, each a summary label, a space and the axis's resource
        // string, ending with a trailing newline.
        return "${getString(R.string.x_summary)} ${getString(spotInit.axisX.res)}\n" +
                "${getString(R.string.y_summary)} ${getString(spotInit.axisY.res)}\n" +
                "${getString(R.string.z_summary)} ${getString(spotInit.axisZ.res)}\n"
    }

    override fun onStart() {
        super.onStart()
        // Resolved again here because the binding can be reused while onStart runs on each start.
        val powerTextSource = resources.getString(spotInit.dynamicRange.getRes(spotInit.model))
        // Wait for layout so the view width is known before breaking the text
        binding.summaryDynamicRange.post {
            // Passes the text, the break character '(', the text's measured one-line pixel width
            // and the view's laid-out width. The result replaces the powerText set during binding.
            binding.summaryDynamicRange.text = LineBreakUtils.breakBeforeChar(powerTextSource,
                '(', binding.summaryDynamicRange.paint.measureText(powerTextSource).toInt(),
                binding.summaryDynamicRange.width)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        // Creation fails unless both listeners were assigned after construction and before the
        // fragment is created.
        if (!(::onPositiveClick.isInitialized && ::onCancelClick.isInitialized)) {
            throw IllegalStateException("You must implement click Listeners")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createDialogView(inflater)
    }

    /**
     * Holds display values computed once from SpotInit at construction, three section flags that
     * start true, and the click listeners the dialog assigns. The dialog builds it directly rather
     * than through a ViewModelProvider.
     */
    class SpotResumeViewModel(spotInit: CreateEditSpotActivity.SpotInit, private val context: Context) :
        ViewModel() {
        lateinit var toggleAdjustments: View.OnClickListener
        lateinit var toggleParametrization: View.OnClickListener
        lateinit var toggleAlerts: View.OnClickListener

        var adjustmentsEnabled = ObservableBoolean(true)
        var parametrizationEnabled = ObservableBoolean(true)
        var alertsEnabled = ObservableBoolean(true)
        /**
         * Uses the same enableLevel check that decides whether the dialog binds limit and
         * timeText.
         */
        var alertsAvailable = ObservableBoolean(spotInit.alertRange.enableLevel != EnableLevel.NONE)
        /**
         * True only when the alert range's limit type is TEMPERATURE.
         */
        var temperatureSelected = ObservableBoolean(SensorType.TEMPERATURE == spotInit.alertRange.limitType)

        val spotName = spotInit.name
        val modelResId = spotInit.model.resId
        val spotModel = spotInit.model
        /**
         * Falls back to the "none" string when no dynalogger is attached, which is why a Context
         * is required at construction.
         */
        val dynaloggerId = if (spotInit.hasDynalogger) spotInit.dynalogger.dyid else context.getString(R.string.none)
        val defaultValue = spotInit.defaultValue.toString()
        val modeResId = spotInit.mode.resId
        val axisXLabel = context.getString(spotInit.axisX.res)
        val axisYLabel = context.getString(spotInit.axisY.res)
        val axisZLabel = context.getString(spotInit.axisZ.res)
        val limitOne = spotInit.alertRange.limitOne.toString()
        val limitTwo = spotInit.alertRange.limitTwo.toString()
        val limitThree = spotInit.alertRange.limitThree.toString()
        val limitFour = spotInit.alertRange.limitFour.toString()
    }
}
