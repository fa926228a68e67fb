/*
 * Checks, under Robolectric, that the app's data binding mapper turns each listed layout into the
 * expected binding class. A second test checks that the machine children layout's empty text shows
 * its message once the loading flag is bound. Both tests inflate through a ContextThemeWrapper on
 * the app theme, with no parent view.
 */
package app.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import binding.RouteWorkspaceListBindingImpl;
import solutions.dynamox.predict.R;

/**
 * Runs on the JVM, with Robolectric supplying Android resources and views at the configured API
 * level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LayoutBindingsTest {

    /** Every layout the app's mapper knows, with the binding class it must produce. */
    private static final Object[][] LAYOUTS = {
                {R.layout.activity_create_machine, StepsPagerBinding.class},
                {R.layout.activity_create_spot, PredictStepsBinding.class},
                {R.layout.activity_machine_children, MachineSpotsBinding.class},
                {R.layout.activity_monitoring, MainFragmentBinding.class},
                {R.layout.activity_search, SearchBinding.class},
                {R.layout.activity_synchronization, TabbedHomeBinding.class},
                {R.layout.anomaly_list_item, ItemSelectableBinding.class},
                {R.layout.asset_list_item, AssetItemEditBinding.class},
                {R.layout.bottom_sheet_action_item, ClickableItemBinding.class},
                {R.layout.bottom_sheet_criticism_item, RadioItemBinding.class},
                {R.layout.bottom_sheet_mass_collector, ScanProgressBinding.class},
                {R.layout.bottom_sheet_spectral_comment, CommentBottomSheetBindingImpl.class},
                {R.layout.dialog_diagnostics_dynalogger, DialogDiagnosticsDynaloggerBinding.class},
                {R.layout.dialog_download_alert, DownloadDialogBindingImpl.class},
                {R.layout.dialog_edit_attachment, DialogEditAttachmentBindingImpl.class},
                {R.layout.dialog_fft_choose, DialogFftChooseBindingImpl.class},
                {R.layout.dialog_spot_info, DynaloggerInfoBinding.class},
                {R.layout.fragment_adjustments, DeviceSettingsBinding.class},
                {R.layout.fragment_alerts, AlertLimitsBinding.class},
                {R.layout.fragment_autorange_bottom_sheet, DynamicRangeBindingImpl.class},
                {R.layout.fragment_checklist, ChecklistBinding.class},
                {R.layout.fragment_checklist_question, QuizQuestionBindingImpl.class},
                {R.layout.fragment_configure_measurements, FragmentConfigureMeasurementsBindingImpl.class},
                {R.layout.fragment_configure_scheduler, ConfigureSchedulerBindingImpl.class},
                {R.layout.fragment_dashboard, FragmentDashboardBindingImpl.class},
                {R.layout.fragment_details, ParameterFormBinding.class},
                {R.layout.fragment_edit_roll, EditRollBindingImpl.class},
                {R.layout.fragment_forgot_pass_bottom_sheet, LoginBinding.class},
                {R.layout.fragment_info, SubareaFormBinding.class},
                {R.layout.fragment_login_bottom_sheet, LoginFragmentBinding.class},
                {R.layout.fragment_logs, LogsChartBinding.class},
                {R.layout.fragment_parametrization, SpotSettingsBinding.class},
                {R.layout.fragment_roll_checklist, FragmentQuestionBinding.class},
                {R.layout.fragment_route_list, SyncNotificationBinding.class},
                {R.layout.fragment_routeworkspace_list, RouteWorkspaceListBindingImpl.class},
                {R.layout.fragment_scan_dynalogger, FragmentScanDynaloggerBindingImpl.class},
                {R.layout.fragment_scan_dynalogger_item, SpotCardBindingImpl.class},
                {R.layout.fragment_simultaneous_download_bottom_sheet, SimultaneousSpectralBottomSheetBindingImpl.class},
                {R.layout.fragment_simultaneous_spectral_bottom_sheet, WizardStepsBinding.class},
                {R.layout.fragment_snapshot, DashboardBinding.class},
                {R.layout.fragment_spectral_analysis_monitoring, ResultBinding.class},
                {R.layout.fragment_spot_list, SpotListBinding.class},
                {R.layout.fragment_spot_resume_dialog, FragmentSpotResumeDialogBinding.class},
                {R.layout.fragment_synchronization, SynchronizationStepsBinding.class},
                {R.layout.fragment_synchronization_bottom_sheet, ContextsFragmentBinding.class},
                {R.layout.fragment_synchronization_history, RecycleSyncBinding.class},
                {R.layout.gallery_grid_item, SquareImageBinding.class},
                {R.layout.gallery_item, PhotoItemBindingImpl.class},
                {R.layout.gauge_view, GaugeLayoutBindingImpl.class},
                {R.layout.machine_item, MachineItemBindingImpl.class},
                {R.layout.mass_collector_spot_item, ProgressCardBindingImpl.class},
                {R.layout.portable_dynalogger_item, ListItemBinding.class},
                {R.layout.radio_button_view_model, SelectableItemBinding.class},
                {R.layout.roll_answer_item, AnswerItemBinding.class},
                {R.layout.roll_number_item, ItemSelectBinding.class},
                {R.layout.roll_position_item, HintItemBinding.class},
                {R.layout.roll_question_item, QuestionBinding.class},
                {R.layout.route_workspace_list_item, ElementCardBinding.class},
                {R.layout.scan_progress_bar, ScanningProgressBinding.class},
                {R.layout.slice_progress, ProgressStackBinding.class},
                {R.layout.spot_item, SpotItemBindingImpl.class},
                {R.layout.spot_selectable_item, SpotSelectableItemBindingImpl.class},
                {R.layout.synchronization_history_item, SynchronizationHistoryItemBindingImpl.class}
    };

    /**
     * The whole table is walked in one test, so the first failing layout ends the run and hides
     * any later mismatches.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        // The theme wrapper lets theme attributes referenced by the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Each row is a pair: element 0 is the layout resource id and element 1 the expected
        // Class.
        for (Object[] layout : LAYOUTS) {
            // A null parent with attachToRoot false gives the binding for the layout's own root.
            // DataBindingUtil.inflate returns null for a layout the mapper does not know.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) layout[0], null, false);
            // The message is the expected class, so a null binding names the row that failed.
            assertNotNull(layout[1].toString(), binding);
            // This compares exact classes, so a different generated class for the layout fails
            // even if it is assignable to the expected one.
            assertEquals(layout[1], binding.getClass());
        }
    }

    /**
     * Only the loading flag is set; the layout's other variables keep their defaults when the
     * binding runs.
     */
    @Test
    public void theMachineChildrenLoadingFlagPicksTheEmptyTextsMessage() {
        MachineSpotsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), R.layout.activity_machine_children, null, false);
        binding.setLoading(true);
        // Runs the pending bind now. Without this call, the text would only change on a later
        // frame, after the assertion.
        binding.executePendingBindings();
        // the empty text: the layout's sixth row
        TextView emptyText = (TextView) ((ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(0)).getChildAt(5);
        // The view is found by position rather than id, so adding or moving a view ahead of it
        // points this at another view. The text comes from the app's string resources in
        // Robolectric's default locale.
        assertEquals("No spots", emptyText.getText().toString());
    }
}
