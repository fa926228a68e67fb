/*
 * Maps Android layout resource ids and view tags to the data-binding object built for each layout.
 * getDataBinder first turns a resource id into a dense local number through layoutIdMap and reads
 * the root view's tag. It then hands off to bindGroupOne for numbers 1 to 50 or to bindGroupTwo
 * for 51 to 63, where the tag is checked against one expected string before the binding is
 * constructed. getLayoutId runs the reverse path, from a tag string back to a resource id, through
 * TagToLayoutIdMap, which is loaded on first use. The constants, layoutIdMap, the switch cases and
 * TagToLayoutIdMap all describe the same 63 layouts, so adding or removing a layout means changing
 * all four together.
 */
package solutions.dynamox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solutions.dynamox.predict.R;

import app.binding2.AlertLimitsBinding;
import app.binding2.AnswerItemBinding;
import app.binding2.AssetItemEditBinding;
import app.binding2.ChecklistBinding;
import app.binding2.ClickableItemBinding;
import app.binding2.CommentBottomSheetBindingImpl;
import app.binding2.ConfigureSchedulerBindingImpl;
import app.binding2.DashboardBinding;
import app.binding2.DeviceSettingsBinding;
import app.binding2.DialogDiagnosticsDynaloggerBinding;
import app.binding2.DialogEditAttachmentBindingImpl;
import app.binding2.DialogFftChooseBindingImpl;
import app.binding2.DownloadDialogBindingImpl;
import app.binding2.DynaloggerInfoBinding;
import app.binding2.DynamicRangeBindingImpl;
import app.binding2.EditRollBindingImpl;
import app.binding2.ElementCardBinding;
import app.binding2.FragmentConfigureMeasurementsBindingImpl;
import app.binding2.FragmentDashboardBindingImpl;
import app.binding2.ParameterFormBinding;
import app.binding2.SubareaFormBinding;
import app.binding2.FragmentQuestionBinding;
import app.binding2.FragmentScanDynaloggerBindingImpl;
import app.binding2.ResultBinding;
import app.binding2.FragmentSpotResumeDialogBinding;
import app.binding2.GaugeLayoutBindingImpl;
import app.binding2.HintItemBinding;
import app.binding2.ItemSelectableBinding;
import app.binding2.LoginBinding;
import app.binding2.LoginFragmentBinding;
import app.binding2.LogsChartBinding;
import app.binding2.MachineItemBindingImpl;
import app.binding2.MachineSpotsBinding;
import app.binding2.MainFragmentBinding;
import app.binding2.PhotoItemBindingImpl;
import app.binding2.ListItemBinding;
import app.binding2.PredictStepsBinding;
import app.binding2.ProgressCardBindingImpl;
import app.binding2.ProgressStackBinding;
import app.binding2.QuestionBinding;
import app.binding2.QuizQuestionBindingImpl;
import app.binding2.SelectableItemBinding;
import app.binding2.RadioItemBinding;
import app.binding2.RecycleSyncBinding;
import app.binding2.ItemSelectBinding;
import binding.RouteWorkspaceListBindingImpl;
import app.binding2.ScanProgressBinding;
import app.binding2.ScanningProgressBinding;
import app.binding2.SearchBinding;
import app.binding2.SimultaneousSpectralBottomSheetBindingImpl;
import app.binding2.SpotCardBindingImpl;
import app.binding2.SpotItemBindingImpl;
import app.binding2.SpotListBinding;
import app.binding2.SpotSelectableItemBindingImpl;
import app.binding2.SpotSettingsBinding;
import app.binding2.SquareImageBinding;
import app.binding2.StepsPagerBinding;
import app.binding2.ContextsFragmentBinding;
import app.binding2.SynchronizationHistoryItemBindingImpl;
import app.binding2.SynchronizationStepsBinding;
import app.binding2.SyncNotificationBinding;
import app.binding2.TabbedHomeBinding;
import app.binding2.WizardStepsBinding;

/**
 * Instances hold no fields of their own; every lookup reads the static layoutIdMap or
 * TagToLayoutIdMap. Any number of instances therefore share the same tables and give the same
 * answers, and none of the methods change state after class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats anything not above 0 as an unknown layout. A layout given the number 0
   * would be indistinguishable from a missing one and could never be bound.
   */
  private static final int LAYOUT_ACTIVITYCREATEMACHINE = 1;

  private static final int LAYOUT_ACTIVITYCREATESPOT = 2;

  private static final int LAYOUT_ACTIVITYMACHINECHILDREN = 3;

  private static final int LAYOUT_ACTIVITYMONITORING = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_ACTIVITYSYNCHRONIZATION = 6;

  private static final int LAYOUT_ANOMALYLISTITEM = 7;

  private static final int LAYOUT_ASSETLISTITEM = 8;

  private static final int LAYOUT_BOTTOMSHEETACTIONITEM = 9;

  private static final int LAYOUT_BOTTOMSHEETCRITICISMITEM = 10;

  private static final int LAYOUT_BOTTOMSHEETMASSCOLLECTOR = 11;

  private static final int LAYOUT_BOTTOMSHEETSPECTRALCOMMENT = 12;

  private static final int LAYOUT_DIALOGDIAGNOSTICSDYNALOGGER = 13;

  private static final int LAYOUT_DIALOGDOWNLOADALERT = 14;

  private static final int LAYOUT_DIALOGEDITATTACHMENT = 15;

  private static final int LAYOUT_DIALOGFFTCHOOSE = 16;

  private static final int LAYOUT_DIALOGSPOTINFO = 17;

  private static final int LAYOUT_FRAGMENTADJUSTMENTS = 18;

  private static final int LAYOUT_FRAGMENTALERTS = 19;

  private static final int LAYOUT_FRAGMENTAUTORANGEBOTTOMSHEET = 20;

  private static final int LAYOUT_FRAGMENTCHECKLIST = 21;

  private static final int LAYOUT_FRAGMENTCHECKLISTQUESTION = 22;

  private static final int LAYOUT_FRAGMENTCONFIGUREMEASUREMENTS = 23;

  private static final int LAYOUT_FRAGMENTCONFIGURESCHEDULER = 24;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 25;

  private static final int LAYOUT_FRAGMENTDETAILS = 26;

  private static final int LAYOUT_FRAGMENTEDITROLL = 27;

  private static final int LAYOUT_FRAGMENTFORGOTPASSBOTTOMSHEET = 28;

  private static final int LAYOUT_FRAGMENTINFO = 29;

  private static final int LAYOUT_FRAGMENTLOGINBOTTOMSHEET = 30;

  private static final int LAYOUT_FRAGMENTLOGS = 31;

  private static final int LAYOUT_FRAGMENTPARAMETRIZATION = 32;

  private static final int LAYOUT_FRAGMENTROLLCHECKLIST = 33;

  private static final int LAYOUT_FRAGMENTROUTELIST = 34;

  private static final int LAYOUT_FRAGMENTROUTEWORKSPACELIST = 35;

  private static final int LAYOUT_FRAGMENTSCANDYNALOGGER = 36;

  private static final int LAYOUT_FRAGMENTSCANDYNALOGGERITEM = 37;

  private static final int LAYOUT_FRAGMENTSIMULTANEOUSDOWNLOADBOTTOMSHEET = 38;

  private static final int LAYOUT_FRAGMENTSIMULTANEOUSSPECTRALBOTTOMSHEET = 39;

  private static final int LAYOUT_FRAGMENTSNAPSHOT = 40;

  private static final int LAYOUT_FRAGMENTSPECTRALANALYSISMONITORING = 41;

  private static final int LAYOUT_FRAGMENTSPOTLIST = 42;

  private static final int LAYOUT_FRAGMENTSPOTRESUMEDIALOG = 43;

  private static final int LAYOUT_FRAGMENTSYNCHRONIZATION = 44;

  private static final int LAYOUT_FRAGMENTSYNCHRONIZATIONBOTTOMSHEET = 45;

  private static final int LAYOUT_FRAGMENTSYNCHRONIZATIONHISTORY = 46;

  private static final int LAYOUT_GALLERYGRIDITEM = 47;

  private static final int LAYOUT_GALLERYITEM = 48;

  private static final int LAYOUT_GAUGEVIEW = 49;

  /**
   * Number 50 is the last one bindGroupOne handles, because (50 - 1) / 50 is 0 in integer
   * division.
   */
  private static final int LAYOUT_MACHINEITEM = 50;

  /**
   * Number 51 starts the second group, because (51 - 1) / 50 is 1. Renumbering a layout across
   * this boundary means moving its case from one bind method to the other, or getDataBinder will
   * route it to a switch with no case for it.
   */
  private static final int LAYOUT_MASSCOLLECTORSPOTITEM = 51;

  private static final int LAYOUT_PORTABLEDYNALOGGERITEM = 52;

  private static final int LAYOUT_RADIOBUTTONVIEWMODEL = 53;

  private static final int LAYOUT_ROLLANSWERITEM = 54;

  private static final int LAYOUT_ROLLNUMBERITEM = 55;

  private static final int LAYOUT_ROLLPOSITIONITEM = 56;

  private static final int LAYOUT_ROLLQUESTIONITEM = 57;

  private static final int LAYOUT_ROUTEWORKSPACELISTITEM = 58;

  private static final int LAYOUT_SCANPROGRESSBAR = 59;

  private static final int LAYOUT_SLICEPROGRESS = 60;

  private static final int LAYOUT_SPOTITEM = 61;

  private static final int LAYOUT_SPOTSELECTABLEITEM = 62;

  /**
   * 63 is the highest number in use, and the initial capacities of layoutIdMap and
   * TagToLayoutIdMap.layoutIds are both 63 to match this count.
   */
  private static final int LAYOUT_SYNCHRONIZATIONHISTORYITEM = 63;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so a lookup over these 63 entries takes about
   * six comparisons.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(63);

  static {
    // This block runs once, when the class is initialized, so the map is full before any
    // getDataBinder call can read it. put replaces the earlier value for a key that is already
    // present, so each resource id ends up with exactly one local number.
    layoutIdMap.put(R.layout.activity_create_machine, LAYOUT_ACTIVITYCREATEMACHINE);
    layoutIdMap.put(R.layout.activity_create_spot, LAYOUT_ACTIVITYCREATESPOT);
    layoutIdMap.put(R.layout.activity_machine_children, LAYOUT_ACTIVITYMACHINECHILDREN);
    layoutIdMap.put(R.layout.activity_monitoring, LAYOUT_ACTIVITYMONITORING);
    layoutIdMap.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIdMap.put(R.layout.activity_synchronization, LAYOUT_ACTIVITYSYNCHRONIZATION);
    layoutIdMap.put(R.layout.anomaly_list_item, LAYOUT_ANOMALYLISTITEM);
    layoutIdMap.put(R.layout.asset_list_item, LAYOUT_ASSETLISTITEM);
    layoutIdMap.put(R.layout.bottom_sheet_action_item, LAYOUT_BOTTOMSHEETACTIONITEM);
    layoutIdMap.put(R.layout.bottom_sheet_criticism_item, LAYOUT_BOTTOMSHEETCRITICISMITEM);
    layoutIdMap.put(R.layout.bottom_sheet_mass_collector, LAYOUT_BOTTOMSHEETMASSCOLLECTOR);
    layoutIdMap.put(R.layout.bottom_sheet_spectral_comment, LAYOUT_BOTTOMSHEETSPECTRALCOMMENT);
    layoutIdMap.put(R.layout.dialog_diagnostics_dynalogger, LAYOUT_DIALOGDIAGNOSTICSDYNALOGGER);
    layoutIdMap.put(R.layout.dialog_download_alert, LAYOUT_DIALOGDOWNLOADALERT);
    layoutIdMap.put(R.layout.dialog_edit_attachment, LAYOUT_DIALOGEDITATTACHMENT);
    layoutIdMap.put(R.layout.dialog_fft_choose, LAYOUT_DIALOGFFTCHOOSE);
    layoutIdMap.put(R.layout.dialog_spot_info, LAYOUT_DIALOGSPOTINFO);
    layoutIdMap.put(R.layout.fragment_adjustments, LAYOUT_FRAGMENTADJUSTMENTS);
    layoutIdMap.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
    layoutIdMap.put(R.layout.fragment_autorange_bottom_sheet, LAYOUT_FRAGMENTAUTORANGEBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_checklist, LAYOUT_FRAGMENTCHECKLIST);
    layoutIdMap.put(R.layout.fragment_checklist_question, LAYOUT_FRAGMENTCHECKLISTQUESTION);
    layoutIdMap.put(R.layout.fragment_configure_measurements, LAYOUT_FRAGMENTCONFIGUREMEASUREMENTS);
    layoutIdMap.put(R.layout.fragment_configure_scheduler, LAYOUT_FRAGMENTCONFIGURESCHEDULER);
    layoutIdMap.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    layoutIdMap.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    layoutIdMap.put(R.layout.fragment_edit_roll, LAYOUT_FRAGMENTEDITROLL);
    layoutIdMap.put(R.layout.fragment_forgot_pass_bottom_sheet, LAYOUT_FRAGMENTFORGOTPASSBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    layoutIdMap.put(R.layout.fragment_login_bottom_sheet, LAYOUT_FRAGMENTLOGINBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_logs, LAYOUT_FRAGMENTLOGS);
    layoutIdMap.put(R.layout.fragment_parametrization, LAYOUT_FRAGMENTPARAMETRIZATION);
    layoutIdMap.put(R.layout.fragment_roll_checklist, LAYOUT_FRAGMENTROLLCHECKLIST);
    layoutIdMap.put(R.layout.fragment_route_list, LAYOUT_FRAGMENTROUTELIST);
    layoutIdMap.put(R.layout.fragment_routeworkspace_list, LAYOUT_FRAGMENTROUTEWORKSPACELIST);
    layoutIdMap.put(R.layout.fragment_scan_dynalogger, LAYOUT_FRAGMENTSCANDYNALOGGER);
    layoutIdMap.put(R.layout.fragment_scan_dynalogger_item, LAYOUT_FRAGMENTSCANDYNALOGGERITEM);
    layoutIdMap.put(R.layout.fragment_simultaneous_download_bottom_sheet, LAYOUT_FRAGMENTSIMULTANEOUSDOWNLOADBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_simultaneous_spectral_bottom_sheet, LAYOUT_FRAGMENTSIMULTANEOUSSPECTRALBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_snapshot, LAYOUT_FRAGMENTSNAPSHOT);
    layoutIdMap.put(R.layout.fragment_spectral_analysis_monitoring, LAYOUT_FRAGMENTSPECTRALANALYSISMONITORING);
    layoutIdMap.put(R.layout.fragment_spot_list, LAYOUT_FRAGMENTSPOTLIST);
    layoutIdMap.put(R.layout.fragment_spot_resume_dialog, LAYOUT_FRAGMENTSPOTRESUMEDIALOG);
    layoutIdMap.put(R.layout.fragment_synchronization, LAYOUT_FRAGMENTSYNCHRONIZATION);
    layoutIdMap.put(R.layout.fragment_synchronization_bottom_sheet, LAYOUT_FRAGMENTSYNCHRONIZATIONBOTTOMSHEET);
    layoutIdMap.put(R.layout.fragment_synchronization_history, LAYOUT_FRAGMENTSYNCHRONIZATIONHISTORY);
    layoutIdMap.put(R.layout.gallery_grid_item, LAYOUT_GALLERYGRIDITEM);
    layoutIdMap.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    layoutIdMap.put(R.layout.gauge_view, LAYOUT_GAUGEVIEW);
    layoutIdMap.put(R.layout.machine_item, LAYOUT_MACHINEITEM);
    layoutIdMap.put(R.layout.mass_collector_spot_item, LAYOUT_MASSCOLLECTORSPOTITEM);
    layoutIdMap.put(R.layout.portable_dynalogger_item, LAYOUT_PORTABLEDYNALOGGERITEM);
    layoutIdMap.put(R.layout.radio_button_view_model, LAYOUT_RADIOBUTTONVIEWMODEL);
    layoutIdMap.put(R.layout.roll_answer_item, LAYOUT_ROLLANSWERITEM);
    layoutIdMap.put(R.layout.roll_number_item, LAYOUT_ROLLNUMBERITEM);
    layoutIdMap.put(R.layout.roll_position_item, LAYOUT_ROLLPOSITIONITEM);
    layoutIdMap.put(R.layout.roll_question_item, LAYOUT_ROLLQUESTIONITEM);
    layoutIdMap.put(R.layout.route_workspace_list_item, LAYOUT_ROUTEWORKSPACELISTITEM);
    layoutIdMap.put(R.layout.scan_progress_bar, LAYOUT_SCANPROGRESSBAR);
    layoutIdMap.put(R.layout.slice_progress, LAYOUT_SLICEPROGRESS);
    layoutIdMap.put(R.layout.spot_item, LAYOUT_SPOTITEM);
    layoutIdMap.put(R.layout.spot_selectable_item, LAYOUT_SPOTSELECTABLEITEM);
    // Each constant from 1 to 63 is put exactly once in this block. A constant left out here would
    // make getDataBinder return null for that layout, because its resource id would read back as
    // 0.
    layoutIdMap.put(R.layout.synchronization_history_item, LAYOUT_SYNCHRONIZATIONHISTORYITEM);
  }

  /**
   * Handles local numbers 1 through 50. For each number, the root view's tag must equal one exact
   * string, otherwise an IllegalArgumentException names the layout and the tag received. On a
   * match, it constructs that layout's binding class with the given component and view. A number
   * with no case, such as 51, falls past the switch and yields null.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch (layoutId) {
      // Case order follows the constant numbering only for readability. A switch on an int jumps
      // to the matching label wherever it sits.
      case  LAYOUT_ACTIVITYCREATEMACHINE: {
        // The literal sits on the left so the comparison accepts any tag object. A tag that is not
        // a String, or a String with any other text, fails equals and leads to the throw below
        // rather than to a ClassCastException.
        if ("layout/activity_create_machine_0".equals(tag)) {
          // For activity_create_machine the binding returned is StepsPagerBinding. Each case fixes
          // which binding class callers receive for that layout, typed as ViewDataBinding, so
          // callers cast to that class.
          return new StepsPagerBinding(component, view);
        }
        // For example, if the tag "layout/activity_create_spot_0" arrives with number 1, the check
        // fails and this line throws with that tag in the message. The switch never tries another
        // case to find a better match.
        throw new IllegalArgumentException("The tag for activity_create_machine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATESPOT: {
        if ("layout/activity_create_spot_0".equals(tag)) {
          return new PredictStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_spot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACHINECHILDREN: {
        if ("layout/activity_machine_children_0".equals(tag)) {
          return new MachineSpotsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_machine_children is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMONITORING: {
        if ("layout/activity_monitoring_0".equals(tag)) {
          return new MainFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_monitoring is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCHRONIZATION: {
        if ("layout/activity_synchronization_0".equals(tag)) {
          return new TabbedHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchronization is invalid. Received: " + tag);
      }
      // Even for list item layouts, every view passed in must carry the exact tag; one untagged or
      // wrongly tagged item view makes the whole call throw.
      case  LAYOUT_ANOMALYLISTITEM: {
        if ("layout/anomaly_list_item_0".equals(tag)) {
          return new ItemSelectableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anomaly_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSETLISTITEM: {
        if ("layout/asset_list_item_0".equals(tag)) {
          return new AssetItemEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for asset_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETACTIONITEM: {
        if ("layout/bottom_sheet_action_item_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCRITICISMITEM: {
        if ("layout/bottom_sheet_criticism_item_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_criticism_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETMASSCOLLECTOR: {
        if ("layout/bottom_sheet_mass_collector_0".equals(tag)) {
          return new ScanProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_mass_collector is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSPECTRALCOMMENT: {
        if ("layout/bottom_sheet_spectral_comment_0".equals(tag)) {
          return new CommentBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_spectral_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDIAGNOSTICSDYNALOGGER: {
        if ("layout/dialog_diagnostics_dynalogger_0".equals(tag)) {
          return new DialogDiagnosticsDynaloggerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diagnostics_dynalogger is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADALERT: {
        if ("layout/dialog_download_alert_0".equals(tag)) {
          return new DownloadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITATTACHMENT: {
        if ("layout/dialog_edit_attachment_0".equals(tag)) {
          return new DialogEditAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFFTCHOOSE: {
        if ("layout/dialog_fft_choose_0".equals(tag)) {
          return new DialogFftChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fft_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPOTINFO: {
        if ("layout/dialog_spot_info_0".equals(tag)) {
          return new DynaloggerInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_spot_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADJUSTMENTS: {
        if ("layout/fragment_adjustments_0".equals(tag)) {
          return new DeviceSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adjustments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTS: {
        if ("layout/fragment_alerts_0".equals(tag)) {
          return new AlertLimitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTORANGEBOTTOMSHEET: {
        if ("layout/fragment_autorange_bottom_sheet_0".equals(tag)) {
          return new DynamicRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_autorange_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLIST: {
        if ("layout/fragment_checklist_0".equals(tag)) {
          return new ChecklistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKLISTQUESTION: {
        if ("layout/fragment_checklist_question_0".equals(tag)) {
          return new QuizQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIGUREMEASUREMENTS: {
        if ("layout/fragment_configure_measurements_0".equals(tag)) {
          return new FragmentConfigureMeasurementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_configure_measurements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIGURESCHEDULER: {
        if ("layout/fragment_configure_scheduler_0".equals(tag)) {
          return new ConfigureSchedulerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_configure_scheduler is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILS: {
        if ("layout/fragment_details_0".equals(tag)) {
          return new ParameterFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITROLL: {
        if ("layout/fragment_edit_roll_0".equals(tag)) {
          return new EditRollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_roll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSBOTTOMSHEET: {
        if ("layout/fragment_forgot_pass_bottom_sheet_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_pass_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFO: {
        if ("layout/fragment_info_0".equals(tag)) {
          return new SubareaFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBOTTOMSHEET: {
        if ("layout/fragment_login_bottom_sheet_0".equals(tag)) {
          return new LoginFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGS: {
        if ("layout/fragment_logs_0".equals(tag)) {
          return new LogsChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARAMETRIZATION: {
        if ("layout/fragment_parametrization_0".equals(tag)) {
          return new SpotSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parametrization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROLLCHECKLIST: {
        if ("layout/fragment_roll_checklist_0".equals(tag)) {
          return new FragmentQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roll_checklist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROUTELIST: {
        if ("layout/fragment_route_list_0".equals(tag)) {
          return new SyncNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_route_list is invalid. Received: " + tag);
      }
      // RouteWorkspaceListBindingImpl is imported from the binding package, while the other
      // bindings in this switch come from app.binding2.
      case  LAYOUT_FRAGMENTROUTEWORKSPACELIST: {
        if ("layout/fragment_routeworkspace_list_0".equals(tag)) {
          return new RouteWorkspaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routeworkspace_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANDYNALOGGER: {
        if ("layout/fragment_scan_dynalogger_0".equals(tag)) {
          return new FragmentScanDynaloggerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_dynalogger is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANDYNALOGGERITEM: {
        if ("layout/fragment_scan_dynalogger_item_0".equals(tag)) {
          return new SpotCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_dynalogger_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMULTANEOUSDOWNLOADBOTTOMSHEET: {
        if ("layout/fragment_simultaneous_download_bottom_sheet_0".equals(tag)) {
          return new SimultaneousSpectralBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simultaneous_download_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMULTANEOUSSPECTRALBOTTOMSHEET: {
        if ("layout/fragment_simultaneous_spectral_bottom_sheet_0".equals(tag)) {
          return new WizardStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simultaneous_spectral_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSNAPSHOT: {
        if ("layout/fragment_snapshot_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_snapshot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECTRALANALYSISMONITORING: {
        if ("layout/fragment_spectral_analysis_monitoring_0".equals(tag)) {
          return new ResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spectral_analysis_monitoring is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTLIST: {
        if ("layout/fragment_spot_list_0".equals(tag)) {
          return new SpotListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPOTRESUMEDIALOG: {
        if ("layout/fragment_spot_resume_dialog_0".equals(tag)) {
          return new FragmentSpotResumeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spot_resume_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCHRONIZATION: {
        if ("layout/fragment_synchronization_0".equals(tag)) {
          return new SynchronizationStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synchronization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCHRONIZATIONBOTTOMSHEET: {
        if ("layout/fragment_synchronization_bottom_sheet_0".equals(tag)) {
          return new ContextsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synchronization_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNCHRONIZATIONHISTORY: {
        if ("layout/fragment_synchronization_history_0".equals(tag)) {
          return new RecycleSyncBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synchronization_history is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYGRIDITEM: {
        if ("layout/gallery_grid_item_0".equals(tag)) {
          return new SquareImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYITEM: {
        if ("layout/gallery_item_0".equals(tag)) {
          return new PhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAUGEVIEW: {
        if ("layout/gauge_view_0".equals(tag)) {
          return new GaugeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gauge_view is invalid. Received: " + tag);
      }
      // This is the last case of the first group, number 50. mass_collector_spot_item and the
      // layouts after it are in bindGroupTwo.
      case  LAYOUT_MACHINEITEM: {
        if ("layout/machine_item_0".equals(tag)) {
          return new MachineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for machine_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case above. getDataBinder sends this method only numbers 1
    // to 50, and each of those has a case, so calls coming from getDataBinder do not end here.
    return null;
  }

  /**
   * Applies the same rules as bindGroupOne to numbers 51 through 63. An exact tag match builds the
   * binding, any other tag throws IllegalArgumentException, and a number without a case returns
   * null.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent component, View view, int layoutId, Object tag) {
    switch (layoutId) {
      // For a view inflated from mass_collector_spot_item, getDataBinder maps its resource id to
      // 51 and computes (51 - 1) / 50 = 1, which lands here. The tag must then read exactly
      // "layout/mass_collector_spot_item_0".
      case  LAYOUT_MASSCOLLECTORSPOTITEM: {
        if ("layout/mass_collector_spot_item_0".equals(tag)) {
          return new ProgressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mass_collector_spot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PORTABLEDYNALOGGERITEM: {
        if ("layout/portable_dynalogger_item_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for portable_dynalogger_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOBUTTONVIEWMODEL: {
        if ("layout/radio_button_view_model_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_view_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLLANSWERITEM: {
        if ("layout/roll_answer_item_0".equals(tag)) {
          return new AnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for roll_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLLNUMBERITEM: {
        if ("layout/roll_number_item_0".equals(tag)) {
          return new ItemSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for roll_number_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLLPOSITIONITEM: {
        if ("layout/roll_position_item_0".equals(tag)) {
          return new HintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for roll_position_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROLLQUESTIONITEM: {
        if ("layout/roll_question_item_0".equals(tag)) {
          return new QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for roll_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUTEWORKSPACELISTITEM: {
        if ("layout/route_workspace_list_item_0".equals(tag)) {
          return new ElementCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for route_workspace_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANPROGRESSBAR: {
        if ("layout/scan_progress_bar_0".equals(tag)) {
          return new ScanningProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SLICEPROGRESS: {
        if ("layout/slice_progress_0".equals(tag)) {
          return new ProgressStackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slice_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTITEM: {
        if ("layout/spot_item_0".equals(tag)) {
          return new SpotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPOTSELECTABLEITEM: {
        if ("layout/spot_selectable_item_0".equals(tag)) {
          return new SpotSelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spot_selectable_item is invalid. Received: " + tag);
      }
      // Number 63 is the last case. A layout added after it, with number 64 up to 100, would also
      // reach this method through group index 1 and needs a case here.
      case  LAYOUT_SYNCHRONIZATIONHISTORYITEM: {
        if ("layout/synchronization_history_item_0".equals(tag)) {
          return new SynchronizationHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for synchronization_history_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case. Numbers 51 to 63 all have one, so getDataBinder's
    // current numbers never end here.
    return null;
  }

  /**
   * Returns a new list on each call, holding one newly created mapper from the
   * androidx.databinding base adapters library. A caller that merges mappers can then also consult
   * that library's mapper. The caller may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /** The bindings name their variables by number; only BR._all has a name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Any other id, including an id this class has never seen, yields null, so callers must handle
    // a null name.
    return localId == solutions.dynamox.predict.BR._all ? "_all" : null;
  }

  /**
   * Turns one root view into its binding. An unknown layout id returns null without reading the
   * view. A known one requires a non-null tag on the view, or a RuntimeException is thrown. The
   * group method then checks the tag's value and throws IllegalArgumentException if it does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, such as a layout with no entry in
    // layoutIdMap. The test below relies on that 0 meaning the layout is not one of these.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be in layoutIdMap, so views of unrelated
      // layouts never need to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      switch ((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 give a group index of 0. For example, 25 gives 24 / 50 = 0 and is routed
        // to bindGroupOne.
        case 0: {
          return bindGroupOne(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100 would give 1, and only 51 to 63 exist; for example, 63 gives 62 / 50 =
        // 1. A number of 101 would give 2, match no case and fall through to the null below unless
        // a third group and case were added.
        case 1: {
          return bindGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached if the group index matches no case, which cannot happen while local numbers
    // stop at 63.
    return null;
  }

  /**
   * Handles layouts whose content arrives as several root views. A null or empty array returns
   * null. For a layout in layoutIdMap, the first view must carry a tag or a RuntimeException is
   * thrown. After that check the method returns null in every case, so it never builds a binding
   * from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a tag string and returns its R.layout resource id. It returns 0 for a null tag and
   * for any string not in TagToLayoutIdMap. For example, "layout/spot_item_0" gives
   * R.layout.spot_item, while "layout/spot_item" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check runs before TagToLayoutIdMap is touched, so a null tag neither triggers that
    // class's initialization nor reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagToLayoutIdMap.layoutIds.get(tag);
    // HashMap.get returns null for a missing key. The conditional turns that into 0 before
    // unboxing, which would otherwise throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the tag table in its own nested class means the JVM builds it on the first getLayoutId
   * call with a non-null tag, not when DataBinderMapperImpl itself loads. Class initialization is
   * thread-safe, so concurrent first calls all see a fully filled map.
   */
  private static class TagToLayoutIdMap {

    /**
     * Keys are the exact tag strings the switch cases compare against, and values are R.layout
     * ids. Keeping this table in step with layoutIdMap means a tag found here leads, through
     * layoutIdMap, back to the case that accepts the same tag. A capacity of 63 matches the entry
     * count.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(63);

    static {
      // Filled once during class initialization. No code in this file writes to the map after this
      // block, so later reads from any thread see the same 63 entries.
      layoutIds.put("layout/activity_create_machine_0", R.layout.activity_create_machine);
      layoutIds.put("layout/activity_create_spot_0", R.layout.activity_create_spot);
      layoutIds.put("layout/activity_machine_children_0", R.layout.activity_machine_children);
      layoutIds.put("layout/activity_monitoring_0", R.layout.activity_monitoring);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutIds.put("layout/activity_synchronization_0", R.layout.activity_synchronization);
      layoutIds.put("layout/anomaly_list_item_0", R.layout.anomaly_list_item);
      layoutIds.put("layout/asset_list_item_0", R.layout.asset_list_item);
      layoutIds.put("layout/bottom_sheet_action_item_0", R.layout.bottom_sheet_action_item);
      layoutIds.put("layout/bottom_sheet_criticism_item_0", R.layout.bottom_sheet_criticism_item);
      layoutIds.put("layout/bottom_sheet_mass_collector_0", R.layout.bottom_sheet_mass_collector);
      layoutIds.put("layout/bottom_sheet_spectral_comment_0", R.layout.bottom_sheet_spectral_comment);
      layoutIds.put("layout/dialog_diagnostics_dynalogger_0", R.layout.dialog_diagnostics_dynalogger);
      layoutIds.put("layout/dialog_download_alert_0", R.layout.dialog_download_alert);
      layoutIds.put("layout/dialog_edit_attachment_0", R.layout.dialog_edit_attachment);
      layoutIds.put("layout/dialog_fft_choose_0", R.layout.dialog_fft_choose);
      layoutIds.put("layout/dialog_spot_info_0", R.layout.dialog_spot_info);
      layoutIds.put("layout/fragment_adjustments_0", R.layout.fragment_adjustments);
      layoutIds.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
      layoutIds.put("layout/fragment_autorange_bottom_sheet_0", R.layout.fragment_autorange_bottom_sheet);
      layoutIds.put("layout/fragment_checklist_0", R.layout.fragment_checklist);
      layoutIds.put("layout/fragment_checklist_question_0", R.layout.fragment_checklist_question);
      layoutIds.put("layout/fragment_configure_measurements_0", R.layout.fragment_configure_measurements);
      layoutIds.put("layout/fragment_configure_scheduler_0", R.layout.fragment_configure_scheduler);
      layoutIds.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      layoutIds.put("layout/fragment_details_0", R.layout.fragment_details);
      layoutIds.put("layout/fragment_edit_roll_0", R.layout.fragment_edit_roll);
      layoutIds.put("layout/fragment_forgot_pass_bottom_sheet_0", R.layout.fragment_forgot_pass_bottom_sheet);
      layoutIds.put("layout/fragment_info_0", R.layout.fragment_info);
      layoutIds.put("layout/fragment_login_bottom_sheet_0", R.layout.fragment_login_bottom_sheet);
      layoutIds.put("layout/fragment_logs_0", R.layout.fragment_logs);
      layoutIds.put("layout/fragment_parametrization_0", R.layout.fragment_parametrization);
      layoutIds.put("layout/fragment_roll_checklist_0", R.layout.fragment_roll_checklist);
      layoutIds.put("layout/fragment_route_list_0", R.layout.fragment_route_list);
      layoutIds.put("layout/fragment_routeworkspace_list_0", R.layout.fragment_routeworkspace_list);
      layoutIds.put("layout/fragment_scan_dynalogger_0", R.layout.fragment_scan_dynalogger);
      layoutIds.put("layout/fragment_scan_dynalogger_item_0", R.layout.fragment_scan_dynalogger_item);
      layoutIds.put("layout/fragment_simultaneous_download_bottom_sheet_0", R.layout.fragment_simultaneous_download_bottom_sheet);
      layoutIds.put("layout/fragment_simultaneous_spectral_bottom_sheet_0", R.layout.fragment_simultaneous_spectral_bottom_sheet);
      layoutIds.put("layout/fragment_snapshot_0", R.layout.fragment_snapshot);
      layoutIds.put("layout/fragment_spectral_analysis_monitoring_0", R.layout.fragment_spectral_analysis_monitoring);
      layoutIds.put("layout/fragment_spot_list_0", R.layout.fragment_spot_list);
      layoutIds.put("layout/fragment_spot_resume_dialog_0", R.layout.fragment_spot_resume_dialog);
      layoutIds.put("layout/fragment_synchronization_0", R.layout.fragment_synchronization);
      layoutIds.put("layout/fragment_synchronization_bottom_sheet_0", R.layout.fragment_synchronization_bottom_sheet);
      layoutIds.put("layout/fragment_synchronization_history_0", R.layout.fragment_synchronization_history);
      layoutIds.put("layout/gallery_grid_item_0", R.layout.gallery_grid_item);
      layoutIds.put("layout/gallery_item_0", R.layout.gallery_item);
      layoutIds.put("layout/gauge_view_0", R.layout.gauge_view);
      layoutIds.put("layout/machine_item_0", R.layout.machine_item);
      layoutIds.put("layout/mass_collector_spot_item_0", R.layout.mass_collector_spot_item);
      layoutIds.put("layout/portable_dynalogger_item_0", R.layout.portable_dynalogger_item);
      layoutIds.put("layout/radio_button_view_model_0", R.layout.radio_button_view_model);
      layoutIds.put("layout/roll_answer_item_0", R.layout.roll_answer_item);
      layoutIds.put("layout/roll_number_item_0", R.layout.roll_number_item);
      layoutIds.put("layout/roll_position_item_0", R.layout.roll_position_item);
      layoutIds.put("layout/roll_question_item_0", R.layout.roll_question_item);
      layoutIds.put("layout/route_workspace_list_item_0", R.layout.route_workspace_list_item);
      layoutIds.put("layout/scan_progress_bar_0", R.layout.scan_progress_bar);
      layoutIds.put("layout/slice_progress_0", R.layout.slice_progress);
      layoutIds.put("layout/spot_item_0", R.layout.spot_item);
      layoutIds.put("layout/spot_selectable_item_0", R.layout.spot_selectable_item);
      // Last of the 63 entries, matching the number of constants and switch cases. A tag added to
      // a switch case but not here would make getLayoutId return 0 for that tag.
      layoutIds.put("layout/synchronization_history_item_0", R.layout.synchronization_history_item);
    }
  }
}
