/*
 * Shows a SpotData's details and the measurements streamed for it in a data-bound screen.
 * onCreateView inflates the binding once and fills the static parts from the spot (name, category
 * path, thresholds, limits), while onResume and setUserVisibleHint post loadSnapshot, which
 * subscribes to the data source's measurement stream on the io scheduler and hands each value to
 * onMeasurement on the main thread. Each measurement updates a ViewState of observable fields that
 * the layout reads, and the binding mode is set to 1 by showLoading, 0 by hideLoading and 2 by
 * onLoadError. Only one subscription is kept; it is disposed before each reload, when the page is
 * hidden, and in onDestroyView.
 */
package snapshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import app.injection.InjectingFragment;
import app.scheduler.MainScheduler;
import io.reactivex.schedulers.Schedulers;
import app.roles.RoleChecks;
import app.machine.MachineEntity;
import app.attachments.PermissionUtils;
import app.binding2.SnapshotBinding;
import app.binding2.DialogDiagnosticsBinding;

import dialogs.AlertDialog;

import io.reactivex.disposables.Disposable;

import logging.Logger;

import analytics.EventSender;
import analytics.AnalyticsEvent;

import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.FwCapabilities;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.spectral.ProgressCallback;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotMetrics;
import solutions.dynamox.predict.util.Range;

import dyna.signal.LoggerStatus;

import measurement.Measurement;

public class SpotInfoFragment extends InjectingFragment {

    /**
     * Package-private so SpotInfoFragment_MembersInjector can assign it; onCreateView and onResume
     * read from it before any load, so it must be set before the view is created.
     */
    SpotDataSource dataSource;
    EventSender analytics;
    /**
     * Created together with the binding in onCreateView; every measurement and state value the
     * layout observes lives here.
     */
    private ViewState viewState;

    private SpotData spot;
    /**
     * The current measurement load; replaced by each loadSnapshot call and disposed when the page
     * is hidden or its view is destroyed.
     */
    private Disposable subscription;
    private SnapshotBinding binding;
    private ProgressCallback spectralAnalyzer;
    /**
     * Passed to observeMeasurements and, in onResume, as bindSpot's spectralProgress flag.
     */
    private boolean detailed;

    private void checkDiagnostics(DeviceInfo info) {
        LoggerStatus sensor = info.sensor;
        // Returns without a dialog only when all three hold: total memory is at most segments ×
        // 512 bytes, there are no settings or no trigger level, and battery is 0 or at least 30.
        // Example: 4 segments allow 2048 bytes; with 2000 bytes, no settings and battery 15, the
        // battery test fails and the dialog is shown.
        if (sensor.memoryTotalBytes <= sensor.segments * 512 &&
            (info.settings == null || info.settings.triggerLevel == AlertStatus.TriggerLevel.NONE) &&
            (sensor.battery == 0 || sensor.battery >= 30)) return;
                showDiagnosticsDialog(info);
    }

    /**
     * Disposing the previous load first keeps a single stream writing to the views; work runs on
     * the io scheduler and callbacks run on the main thread, with showLoading on subscribe,
     * onMeasurement per value, onLoadError on failure and hideLoading on completion.
     */
    private void loadSnapshot() {
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = dataSource.observeMeasurements(spot, detailed)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainThread())
            .doOnSubscribe(this::showLoading)
            .subscribe(this::onMeasurement, this::onLoadError, this::hideLoading);
    }

    private String buildSpotPath(SpotData spot) {
        String result = spot.getCategory().getName();
        MachineEntity category = spot.getCategory();
        while (category.getParent() != null) {
            result = String.format("%s > %s", category.getParent().getName(), result);
            category = category.getParent();
        }
        return result;
    }

    /**
     * Sets mode 1 and disables the screen through viewState.enabled; onLoadError is the only
     * method that sets it back to true.
     */
    private void showLoading(Disposable ignored) throws Exception {
        binding.setMode(1);
        viewState.loadingMessage.set(getString(R.string.loading_snapshots));
        viewState.enabled.set(false);

    }

    private void hideLoading() throws Exception {
        binding.setMode(0);
    }

    /**
     * Click handler for the primary view; flips the current expanded state.
     */
    private void toggleDetails(View view) {
        setDetailsExpanded(!viewState.detailsExpanded.get());
    }

    /**
     * Sets the detailed flag on the new instance only.
     */
    public static SpotInfoFragment newInstance(SpotData spot, ProgressCallback spectralAnalyzer, boolean isDetailed) {
        SpotInfoFragment f = new SpotInfoFragment();
        // Fields are assigned directly rather than through a Bundle, so an instance made any other
        // way has a null spot, which onCreate, onCreateView and onResume check for.
        f.detailed = isDetailed;
        f.spot = spot;
        f.spectralAnalyzer = spectralAnalyzer;
        return f;
    }

    /**
     * Re-enables the screen, then logs, sets mode 2, disconnects the data source and may ask for
     * Bluetooth depending on the error; an exception from any of those is logged and swallowed so
     * executePendingBindings still applies the new state at once.
     */
    private void onLoadError(Throwable e) {
        viewState.enabled.set(true);

        try {
            Logger.error(e);
            binding.setMode(2);
            dataSource.disconnect();
            PermissionUtils.requestBluetoothIfNeeded(this, e);

        } catch (Exception e1) {
            Logger.error(e1);
            e1.printStackTrace();
        }
        binding.executePendingBindings();
    }

    private void onMeasurement(Measurement measurement) {
        // The metric is looked up by group and index; metrics other than the seven cases below are
        // ignored. Each case stores the raw value as a float for its gauge and a two-decimal text
        // with its unit.
        MetricType metric = MetricType.getById(measurement.getMetricGroup(), measurement.getMetricIndex());
        switch (metric) {
            case TEMPERATURE:
                viewState.temperatureValue.set((float) measurement.getValue());
                viewState.temperatureText.set(formatValue(measurement.getValue(), " C°"));
                break;
            case ACCELERATION_X:
                Logger.debug("ACC X: %s", measurement.getValue());
                viewState.accelerationXValue.set((float) measurement.getValue());
                viewState.accelerationXText.set(formatValue(measurement.getValue(), " g"));
                break;
            case ACCELERATION_Y:
                Logger.debug("ACC Y: %s", measurement.getValue());
                viewState.accelerationYValue.set((float) measurement.getValue());
                viewState.accelerationYText.set(formatValue(measurement.getValue(), " g"));
                break;
            case ACCELERATION_Z:
                Logger.debug("ACC Z: %s", measurement.getValue());
                viewState.accelerationZValue.set((float) measurement.getValue());
                viewState.accelerationZText.set(formatValue(measurement.getValue(), " g"));
                break;
            case VelocityX:
                viewState.velocityXValue.set((float) measurement.getValue());
                viewState.velocityXText.set(formatValue(measurement.getValue(), " mm/s"));
                break;
            case VelocityY:
                viewState.velocityYValue.set((float) measurement.getValue());
                viewState.velocityYText.set(formatValue(measurement.getValue(), " mm/s"));
                break;
            case VelocityZ:
                viewState.velocityZValue.set((float) measurement.getValue());
                viewState.velocityZText.set(formatValue(measurement.getValue(), " mm/s"));
                break;
        }
    }

    /**
     * Fills the spot's texts, then, when a DeviceInfo is present, the battery level, firmware text
     * and spectral visibility. With spectralProgress true it stops there; otherwise it also runs
     * the diagnostics check, shows the remaining percentage and sets the alarm icon and limit
     * texts.
     */
    private void bindSpot(DeviceInfo snapshot, boolean spectralProgress) {
        binding.maxText.setText(spot.getDescription());
        binding.avgText.setText(spot.getKind().getId());
        // The plural form is picked by the spot's position, and the same number fills the
        // placeholder.
        binding.errorText.setText(String.format(getResources().getQuantityString(R.plurals.sample_interval_values, spot.getPosition()), spot.getPosition()));

        if (snapshot != null) {
            binding.setDevice(snapshot);
            binding.iconRight.setImageLevel(snapshot.sensor.battery);
            binding.lastText.setText(snapshot.fwVersion.toString());
            binding.setVisible(spectralProgress);

            if (!spectralProgress) {
                checkDiagnostics(snapshot);
                // A remaining value of 75 is shown as "75%".
                binding.countText.setText(String.format("%s%%", SpotMetrics.Companion.getRemainingPercent(snapshot)));

                if (snapshot.settings != null) {
                    // With alerts disabled the icon is only dimmed to 0.38 alpha; otherwise
                    // hasAlarm is set and the icon is tinted by trigger level: NONE success, A1
                    // warning, A2 danger colour.
                    if (snapshot.settings.enable == AlertStatus.AlertEnable.NONE) {
                        binding.statusIcon.setAlpha(0.38f);
                    } else {
                        viewState.hasAlarm.set(true);
                        switch (snapshot.settings.triggerLevel) {
                            case NONE:
                                binding.statusIcon.setColorFilter(getResources().getColor(R.color.colorSuccess));
                                break;
                            case A1:
                                binding.statusIcon.setColorFilter(getResources().getColor(R.color.colorWarning));
                                break;
                            case A2:
                                binding.statusIcon.setColorFilter(getResources().getColor(R.color.colorDanger));
                                break;
                        }
                    }
                }

                // Temperature shows each level as a min and max pair, acceleration and velocity
                // only the maximum with their unit. Floats format through %s, so A1 limits of 10
                // and 60 render as "10.0  60.0" followed by the temperature unit.
                if (spot.getLimits() != null && spot.getLimits().getEnableLevel() != EnableLevel.NONE) {
                    switch (spot.getLimits().getSensorType()) {
                        case TEMPERATURE:
                            binding.dateText.setText(this.getResources().getString(R.string.label_a1_limits_plural));
                            binding.timestampText.setText(this.getResources().getString(R.string.label_a2_limits_plural));
                            float a1Min = spot.getLimits().getA1Min();
                            float a1Max = spot.getLimits().getA1Max();
                            float a2Min = spot.getLimits().getA2Min();
                            float a2Max = spot.getLimits().getA2Max();
                            binding.valueText.setText(String.format("%s  %s %s", a1Min, a1Max, getResources().getString(R.string.hint_temperature_unit)));
                            binding.captionText.setText(String.format("%s  %s %s", a2Min, a2Max, getResources().getString(R.string.hint_temperature_unit)));
                            break;
                        case ACCELERATION:
                            binding.dateText.setText(getResources().getString(R.string.label_a1_limits_single));
                            binding.timestampText.setText(getResources().getString(R.string.label_a2_limits_single));
                            binding.valueText.setText(String.format("%s %s", spot.getLimits().getA1Max(), getResources().getString(R.string.hint_acceleration_unit)));
                            binding.captionText.setText(String.format("%s %s", spot.getLimits().getA2Max(), getResources().getString(R.string.hint_acceleration_unit)));
                            break;
                        case VELOCITY:
                            binding.dateText.setText(getResources().getString(R.string.label_a1_limits_single));
                            binding.timestampText.setText(getResources().getString(R.string.label_a2_limits_single));
                            binding.valueText.setText(String.format("%s %s", spot.getLimits().getA1Max(), getResources().getString(R.string.hint_velocity_unit)));
                            binding.captionText.setText(String.format("%s %s", spot.getLimits().getA2Max(), getResources().getString(R.string.hint_velocity_unit)));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Rounds through the float value to two decimals: 3.14159 becomes 314.159, rounds to 314, then
     * 3.14, giving "3.14 g"; 0.5 gives "0.5 g" since no trailing zeros are added.
     */
    private String formatValue(double val, String unit) {
        return Math.round((float) val * 100.0) / 100.0 + unit;
    }

    /**
     * Order matters: for a spot that is muted, not legacy and also locked, resetAccelerationViews
     * sets the acceleration label and showVelocityUnit then replaces it with the velocity label.
     */
    private void bindSpotInfo() {
        boolean legacy = spot.getRule().equals(FirmwareModel.LEGACY);
        boolean locked = spot.isLocked();
        boolean muted = spot.isMuted();

        binding.subtitleText.setText(spot.getName());
        binding.titleText.setText(buildSpotPath(spot));

        if (muted && !legacy) {
            binding.setEnabled(true);

            resetAccelerationViews();
        }

        if (locked || legacy) {
            showVelocityUnit();
        }

        // Each label comes from the string resource id held by the matching threshold of the spot.
        viewState.labelFirst.set(getResources().getString(spot.getActiveThreshold().getRes()));
        viewState.labelSecond.set(getResources().getString(spot.getCriticalThreshold().getRes()));
        viewState.labelThird.set(getResources().getString(spot.getPendingThreshold().getRes()));
    }

    /**
     * Shows all gauges and their texts and clears the peak texts; the limitsVisible value set here
     * is overwritten by bindLimits, which onCreateView runs right after.
     */
    private void resetAccelerationViews() {
        binding.setLabel(getString(R.string.hint_acceleration_unit));

        viewState.peakX.set("");
        viewState.peakY.set("");
        viewState.peakZ.set("");

        binding.speedGauge.setVisibility(View.VISIBLE);
        binding.rpmGauge.setVisibility(View.VISIBLE);
        binding.batteryGauge.setVisibility(View.VISIBLE);
        binding.speedValue.setVisibility(View.VISIBLE);
        binding.unitsText.setVisibility(View.VISIBLE);
        binding.timeText.setVisibility(View.VISIBLE);
        viewState.limitsVisible.set(true);
    }

    private void bindLimits() {
        // True only for a muted, unlocked, non-legacy spot; it decides limitsVisible, the
        // acceleration margins and whether velocity limits are bound.
        boolean showAccelerationLimits = !spot.getRule().equals(FirmwareModel.LEGACY) &&
            !spot.isLocked() && spot.isMuted();

        // Peak is the rms value times 9.542656, or times 12.2146 for a high-frequency rule: an rms
        // of 3 gives 28.627968, or 36.6438.
        float rms = spot.getKind().toInt();
        float peak = rms * 9.542656f;
        if ((spot.getRule().isHighFreq())) {
            peak = rms * 12.2146f;
        }

        viewState.velocityPeak.set(peak);
        viewState.velocityRms.set(rms);
        viewState.limitsVisible.set(showAccelerationLimits);

        // At most one range model is bound, chosen by the limit's sensor type; nothing is bound
        // when limits are absent or their enable level is NONE.
        if (spot.getLimits() != null && spot.getLimits().getEnableLevel() != EnableLevel.NONE) {
            if (spot.getLimits().getSensorType() == SensorType.TEMPERATURE) {

                SensorLimit limits = spot.getLimits();

                TemperatureRange temperatureRange = new TemperatureRange(
                    Range.of(limits.getA1Min(), limits.getA1Max()),
                    Range.of(limits.getA2Min(), limits.getA2Max()));
                binding.setTemperatureModel(temperatureRange);
                Logger.info("TEMPERATURE A2min: " + limits.getA2Min() + " A1min: " + limits.getA1Min() + " A1max: " + limits.getA1Max() + " A2max: " + limits.getA2Max());

            }
            else if (spot.getLimits().getSensorType() == SensorType.ACCELERATION) {
                // Acceleration limits bind only for muted spots, holding the A1 and A2 maxima, and
                // the label margins move only when acceleration limits are shown.
                if (spot.isMuted()) {
                    SensorLimit limits = spot.getLimits();
                    AccelerationRange accelerationRange = new AccelerationRange(
                        limits.getA1Max(),
                        limits.getA2Max());
                    binding.setInfoModel(accelerationRange);
                    Logger.info("ACC A2min: " + limits.getA2Min() + " A1min: " + limits.getA1Min() + " A1max: " + limits.getA1Max() + " A2max: " + limits.getA2Max());
                    if (showAccelerationLimits) applyAccelerationMargins(binding.speedValue, binding.unitsText, binding.timeText);
                }

            } else if (spot.getLimits().getSensorType() == SensorType.VELOCITY) {
                // Velocity limits bind only when acceleration limits are not shown; min receives
                // the A1 maximum and max the A2 maximum.
                if (!showAccelerationLimits) {
                    SensorLimit limits = spot.getLimits();
                VelocityRange velocityRange = new VelocityRange(
                    limits.getA1Max(),
                    limits.getA2Max());
                binding.setStatusModel(velocityRange);
                Logger.info("VEL A2min: " + limits.getA2Min() + " A1min: " + limits.getA1Min() + " A1max: " + limits.getA1Max() + " A2max: " + limits.getA2Max());
            }
        }
        }

        viewState.loadingMessage.set(getString(R.string.loading_snapshots));
    }

    /**
     * Only informs: the dialog appears when the category owner's roles allow neither editing nor
     * collecting, and nothing else is blocked.
     */
    private void showRoleDialogIfNeeded() {
        if (!RoleChecks.canEditOrCollect(spot.getCategory().getOwner().getRoles()))
            new AlertDialog.AlertDialogBuilder(getContext())
                .setTitle(R.string.reader_role_title)
                .setMessage(R.string.reader_role_message)
                .create().show();
    }

    private void showVelocityUnit() {
        binding.setLabel(getString(R.string.hint_velocity_unit));
    }

    /**
     * Rotates the arrow 180 degrees about the X axis when expanding and back to 0 when collapsing.
     */
    private void setDetailsExpanded(boolean toExpand) {
        binding.expandArrow.animate().rotationX(toExpand ? 180 : 0).start();
        viewState.detailsExpanded.set(toExpand);
    }

    /**
     * Becoming visible posts a load to the current thread's looper, so it runs after this call
     * returns; becoming hidden stops any running load.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler().post(this::loadSnapshot);
        } else if (subscription != null) subscription.dispose();
    }

    @Override public void onResume() {
        super.onResume();
        if (spot == null) return;
        // The load is posted, while the currently connected snapshot is bound right away. The
        // instance's detailed flag is passed as spectralProgress.
        new Handler().post(this::loadSnapshot);

        bindSpot(dataSource.getSnapshot(), detailed);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 16 reloads; other results are ignored.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            loadSnapshot();
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes the host activity when no spot was supplied, yet the method goes on and still
        // enables the options menu.
        if (spot == null) {
            getActivity().finish();
        }
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.snapshot_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The binding and ViewState are kept across view recreations, so the static binding, role
     * dialog and countdown run only on the first call and later calls return the same root view.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (spot == null) return null;
        DeviceInfo info = dataSource.getSnapshot();
        if (binding == null) {
            binding = SnapshotBinding.inflate(inflater);
            viewState = new ViewState();
            binding.setSpeedModel(viewState);
            binding.setMode(1);
            binding.setPrimaryClickListener(this::toggleDetails);
            bindSpotInfo();
            bindLimits();
            showRoleDialogIfNeeded();
            // The countdown restarts with 26000 only when a DeviceInfo exists and its firmware
            // supports spectral data.
            if (info != null && FwCapabilities.supportsSpectralData(info.fwVersion)) {
                spectralAnalyzer.restartCountdown(26000);
            }
        }

        return binding.getRoot();
    }

    /**
     * The given DeviceInfo is bound into the dialog's diagnostics layout before the dialog is
     * shown.
     */
    private void showDiagnosticsDialog(DeviceInfo info) {
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getContext())
            .setCancelable(false)
            .setView(R.layout.dialog_diagnostics_dynalogger, false)
            .setPositiveButton(android.R.string.ok)
            .setCanceledOnTouchOutside(true);

        AlertDialog dialog = builder.create();

        DialogDiagnosticsBinding.bind(dialog.getView()).setDevice(info);

        dialog.show();
    }

    /**
     * The reload action sends an analytics event with the spot name and reloads; every item,
     * reload included, still goes to the superclass, whose result is returned.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reload) {
            analytics.send(new AnalyticsEvent("Spot Info Reload Request").putString("Spot", spot.getName()));
            loadSnapshot();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces only the top margin with the acc_gauge_margin_top dimension, truncated to whole
     * pixels; each label's layout params must be ConstraintLayout.LayoutParams or the cast fails.
     */
    private void applyAccelerationMargins(TextView... listOfLabels) {
        for (TextView label : listOfLabels) {
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) label.getLayoutParams();
            params.setMargins(params.leftMargin, (int) getResources().getDimension(R.dimen.acc_gauge_margin_top), params.rightMargin, params.bottomMargin);
            label.setLayoutParams(params);
        }
    }

    /**
     * Stops the measurement stream before the view is torn down, so no callback updates it
     * afterwards.
     */
    @Override public void onDestroyView() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }
    /**
     * Built only inside this class; bindLimits stores the A1 maximum in min and the A2 maximum in
     * max.
     */
    public static class VelocityRange {
        public final float min, max;

        private VelocityRange(float min, float max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Holds the A1 and A2 min and max ranges that bindLimits binds as the temperature model.
     */
    public static class TemperatureRange {
        public final Range a1Range, a2Range;

        private TemperatureRange(Range a1Range, Range a2Range) {
            this.a1Range = a1Range;
            this.a2Range = a2Range;
        }
    }

    /**
     * Built only inside this class; bindLimits stores the A1 maximum in min and the A2 maximum in
     * max.
     */
    public static class AccelerationRange {
        public final float min, max;

        private AccelerationRange(float min, float max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Observable fields the layout reads as its speed model, created only by onCreateView. enabled
     * starts false, is cleared by showLoading and set true only by onLoadError.
     */
    public static class ViewState {
        public final ObservableField<String> loadingMessage = new ObservableField<>();
        public ObservableFloat temperatureValue = new ObservableFloat();
        public ObservableField<String> temperatureText = new ObservableField<>();

        public ObservableFloat velocityXValue = new ObservableFloat();
        public ObservableField<String> velocityXText = new ObservableField<>();
        public ObservableFloat velocityYValue = new ObservableFloat();
        public ObservableField<String> velocityYText = new ObservableField<>();
        public ObservableFloat velocityZValue = new ObservableFloat();
        public ObservableField<String> velocityZText = new ObservableField<>();

        public ObservableFloat accelerationXValue = new ObservableFloat();
        public ObservableField<String> accelerationXText = new ObservableField<>();
        public ObservableFloat accelerationYValue = new ObservableFloat();
        public ObservableField<String> accelerationYText = new ObservableField<>();
        public ObservableFloat accelerationZValue = new ObservableFloat();
        public ObservableField<String> accelerationZText = new ObservableField<>();

        public ObservableFloat velocityPeak = new ObservableFloat();
        public ObservableFloat velocityRms = new ObservableFloat();

        public ObservableBoolean limitsVisible = new ObservableBoolean();

        public ObservableField<String> labelFirst = new ObservableField<>();
        public ObservableField<String> labelSecond = new ObservableField<>();
        public ObservableField<String> labelThird = new ObservableField<>();

        public ObservableField<String> peakX = new ObservableField<>();
        public ObservableField<String> peakY = new ObservableField<>();
        public ObservableField<String> peakZ = new ObservableField<>();

        public ObservableBoolean detailsExpanded = new ObservableBoolean(false);
        public ObservableBoolean hasAlarm = new ObservableBoolean(false);

        public ObservableBoolean enabled = new ObservableBoolean(false);

        private ViewState() { }
    }
}
