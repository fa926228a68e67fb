/*
 * Fragment that gets vibration readings from a connected sensor through SpectralPresenter, or
 * takes them ready-made from newInstance, and plots each of the X, Y and Z axes twice: as a
 * mean-centred time series on the temporal chart and as an FFT magnitude spectrum on the spectral
 * chart. Speed-dial actions and the default-spectral dialog lead through startSpectralRequest to
 * startSpectral. That method either reads readings at once or uploads a scheduled acquisition,
 * runs a countdown and then loads the stored records. Each successful load replaces samples and
 * calls refreshStats, which splits the readings by axis on an io thread, may integrate them to
 * velocity, fills the min/max/rms/range/mean fields and then rebuilds both charts on the main
 * thread. axisMask, toggled by the axis chips, decides which axes are drawn, and the parameters of
 * the last request are kept in fields so onActivityResult can replay it.
 */
package solutions.dynamox.predict.spectral;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ObservableField;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.schedulers.Schedulers;
import app.injection.InjectingFragment;
import ble.BleException;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.binding2.FragmentSpectralAnalysisMonitoringBinding;
import logging.Logger;
import androidx.core.content.ContextCompat;
import app.roles.HasRole;
import app.roles.RoleChecks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import analytics.AnalyticsEvent;
import analytics.EventSender;
import app.attachments.AlertErrorDialogs;
import app.attachments.ChartGestureListener;
import app.attachments.MarkerTextView;
import app.attachments.PermissionUtils;
import app.attachments.SeriesMath;
import app.binding.ViewUtils;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.measuring.MeasurementSample;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiver;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.spot.SpotData;

public class SpotSpectralFragment extends InjectingFragment implements Labeled {

    /**
     * analytics, spectralService and locationProvider are never assigned in this class, yet
     * onCreateView and onResume use them, so they must be set before the view is created.
     */
    EventSender analytics;

    SpectralPresenter spectralService;

    LocationProvider locationProvider;

    /**
     * The acquisition started by startSpectral. While it runs it is not disposed, which
     * confirmBusyReplace reads as busy; disposables.clear in onDestroy also disposes it.
     */
    private Disposable requestSubscription;
    /**
     * Stream of presenter messages shown as the subtitle. It is subscribed in onResume and
     * disposed in onPause, so it only updates the view while the fragment is resumed.
     */
    private Disposable liveSubscription;
    /**
     * Countdown for a scheduled acquisition. It is created by start and cancelled in onStop, and
     * its onFinish is what triggers loading the stored records.
     */
    private CountDownTimer countdownTimer;
    /**
     * Confirmation dialog from confirmBusyReplace; onSpectralComplete dismisses it if a result
     * arrives while it is still showing.
     */
    private MaterialDialog busyDialog;

    /**
     * Kept so that showDialog opens no second comment sheet while this one is still added.
     */
    private SpectralCommentBottomSheet spectralDialog;
    private LineChart spectralChart;
    /**
     * Raw readings currently plotted. onCreateView sets them from initialReadings,
     * onReadingsLoaded from stored records and onSpectralComplete from a direct read, and
     * refreshStats reads them each time.
     */
    private List<SpectralAware> samples;
    private SpotData spot;

    private Location lastLocation;
    private ProgressCallback listener;
    private FragmentSpectralAnalysisMonitoringBinding binding;
    /**
     * shouldSave, selectedAxis, autoRange, sampleCount and fftIndex hold the parameters of the
     * last startSpectral call so onActivityResult can repeat it. startSpectral stores its rate
     * index in sampleCount and its sample count in fftIndex.
     */
    private boolean shouldSave;

    private AxisSelection selectedAxis;
    private boolean autoRange;
    private int sampleCount;
    private int fftIndex;
    private final AtomicBoolean userVisible = new AtomicBoolean();
    private List<MeasurementSample> initialReadings;
    private final CompositeDisposable disposables = new CompositeDisposable();
    // Visible axes as bit flags: X = 0x1, Y = 0x10, Z = 0x100
    private int axisMask = 273;
    /**
     * Sample rate in Hz. It is Fs for the FFT frequency axis, its inverse is the time step of the
     * temporal chart, and velocity integration uses it. It stays 2048 until a request or load sets
     * it from SpectralFrequencies.
     */
    private float sampleFrequency = 2048;
    private boolean isDemo = false;
    /**
     * Last speed-dial option picked; showSpectralDetails shows per-axis statistics only when it is
     * opt_all_axis.
     */
    private int selectedOptionId;

    private Activity hostActivity;
    /**
     * Bound to the layout; updateLoadingState sets it true whenever the binding state is not 1 and
     * the fragment is not in demo mode.
     */
    private ObservableField<Boolean> loadingState = new ObservableField<>();
    private MetricState metricState;
    /**
     * Per-axis statistics of the plotted metric. resetStats and computeStats write them, and
     * showSpectralDetails and toCentredEntries read them; they are null until the first
     * refreshStats.
     */
    private Double minX, maxX, rmsX, rangeX, meanX;
    private Double minY, maxY, rmsY, rangeY, meanY;
    private Double minZ, maxZ, rmsZ, rangeZ, meanZ;

    /**
     * These three belong to each instance. They are set by newInstance or newInstanceSimple and
     * read by startSpectral and onSpectralComplete.
     */
    private boolean isLiveMode;
    private long recordId;
    private Date recordDate;
    private final ObservableField<String> titleText = new ObservableField<>();
    /**
     * Time-domain chart. Like spectralChart it is looked up in onViewCreated, so drawing needs the
     * view to exist.
     */
    private LineChart temporalChart;

    /**
     * Builds a fragment without preloaded readings, so samples stays null until a request
     * completes; axis, sample count and demo flag keep their field defaults.
     */
    public static SpotSpectralFragment newInstanceSimple(SpotData spot, ProgressCallback callback,
            boolean liveMode, long recordId, Date date) {
        SpotSpectralFragment fragment = new SpotSpectralFragment();
        fragment.isLiveMode = liveMode;
        fragment.recordId = recordId;
        fragment.recordDate = date;
        fragment.spot = spot;
        fragment.listener = callback;

        return fragment;
    }

    /**
     * Builds a fragment that plots the given readings as soon as its view is created; onCreateView
     * uses sampleCount as the rate index for SpectralFrequencies.getSampleRate.
     */
    public static SpotSpectralFragment newInstance(SpotData spot, ProgressCallback callback,
            List<MeasurementSample> samples, boolean liveMode, long recordId, Date date,
            AxisSelection axis, int fftIndex, int sampleCount, boolean isDemo) {
        SpotSpectralFragment fragment = new SpotSpectralFragment();
        fragment.isLiveMode = liveMode;
        fragment.recordId = recordId;
        fragment.recordDate = date;
        fragment.listener = callback;
        fragment.isDemo = isDemo;
        fragment.initialReadings = samples;
        fragment.spot = spot;
        fragment.selectedAxis = axis;
        fragment.fftIndex = fftIndex;
        fragment.sampleCount = sampleCount;

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 with RESULT_OK replays the last acquisition. It calls startSpectral
        // directly, so the sample cap, role check and cleaner prompt of startSpectralRequest are
        // not applied again.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            int fftScale;
            try {
                // The scale comes from the spot's kind; any exception while converting it falls
                // back to 8, as in startSpectralRequest.
                fftScale = spot.getKind().toInt();
            } catch (Exception e) {
                Logger.error(e);
                fftScale = 8;
            }
            Logger.info("Spot fft scale: %s", fftScale);
            startSpectral(selectedAxis, fftScale, sampleCount, fftIndex, autoRange, shouldSave);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible.set(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The lock request starts each time the fragment resumes; its Disposable is not kept.
        spectralService.lockSpectral().subscribe();

        // lastLocation is only replaced by a non-null result; it is passed to recordSensitiveData
        // when a saved acquisition completes.
        locationProvider.requestLocation(requireActivity()) //
                .addOnSuccessListener(this::onLocationUpdated);

        // Messages are moved to the main thread before they touch the binding; onPause ends the
        // subscription.
        liveSubscription = spectralService.observeMessages() //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(binding::setSubtitle);
    }

    @Override
    public void onStop() {
        // Saves the current title (null when blank) before leaving and stops the on-screen
        // countdown; the AlarmManager alarm set by scheduleAlarm is left in place.
        uploadTitle();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        temporalChart = (LineChart) ViewUtils.findChildView(v, R.id.temporal);
        spectralChart = (LineChart) ViewUtils.findChildView(v, R.id.spectral);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSpectralAnalysisMonitoringBinding.inflate(inflater);
        // Computed before setState(0) below, so it uses the binding's state as inflated; later
        // changes reach it through updateLoadingState.
        loadingState.set(binding.getState() != 1 && !isDemo);
        binding.statusView.setOnStateChangedListener(this::updateLoadingState);
        binding.setLoading(loadingState);

        setupSpeedDial();

        binding.setInfoClickListener(this::onInfoClicked);
        binding.setMetricsClickListener(this::onMetricsClicked);
        metricState = new MetricState();
        binding.setMetricState(metricState);
        binding.setState(0);
        binding.setStatusText(titleText);

        hostActivity = getActivity();

        // Readings given to newInstance are plotted without any device request, starting as
        // acceleration on the axis passed in.
        if (initialReadings != null && initialReadings.size() > 0) {
            samples = spectralService.toReadings(initialReadings);
            // The rate index is the stored sampleCount; the spot's connection decides the
            // high-frequency adjustment.
            sampleFrequency = SpectralFrequencies.getSampleRate(sampleCount,
                    FwCapabilities.supportsHighFreqAdjust(spot.getConnection()));
            metricState.setMetric(Metric.Acceleration);
            metricState.getLabel().set(getString(Metric.Acceleration.getResId()));
            applyAxisSelection(selectedAxis);
            refreshStats();
        }

        binding.editTitleButton.setOnClickListener(this::onPrimaryClicked);
        binding.newTitleButton.setOnClickListener(this::onSecondaryClicked);
        binding.clearTitleButton.setOnClickListener(this::onClearClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked request and chart job but leaves the container usable.
        disposables.clear();
    }

    /**
     * Returns null for a null or whitespace-only title, so uploadTitle saves a blank title as
     * null.
     */
    public String currentTitle() {
        return titleText.get() != null && !titleText.get().trim().isEmpty() //
                ? titleText.get() //
                : null;
    }

    @Override
    public void setName(String name) {
        titleText.set(name);
        // 130 is the value of View.FOCUS_DOWN, so the title layout scrolls to its bottom after the
        // text changes.
        binding.titleLayout.fullScroll(130);
    }

    private void uploadTitle() {
        String name = currentTitle();
        // Errors from saving are only logged; the Disposable is not kept, so the save goes on
        // after the fragment stops.
        spectralService.saveComment(name).subscribe(() -> {
        }, Logger::error);
    }

    @Override
    public void onPause() {
        if (liveSubscription != null && !liveSubscription.isDisposed()) {
            liveSubscription.dispose();
        }

        super.onPause();
    }

    private void onClearClicked(View v) {
        clearTitle();
    }

    private void onSecondaryClicked(View v) {
        showDefaultDialog();
    }

    private void onPrimaryClicked(View v) {
        showSpectralDialog();
    }

    /**
     * Shows a dialog of the last computed statistics, labelled acceleration or velocity by the
     * current metric; its format depends on whether the last speed-dial choice was all axes.
     */
    private void showSpectralDetails() {
        String hintVelocity = getString(R.string.hint_velocity);
        // A single-axis pick combines the axes: the smallest minimum, the largest maximum, the
        // largest range and the largest RMS. For example minima -0.4, -0.9 and -0.2 show as -0.9.
        if (selectedOptionId != R.id.opt_all_axis) {
            try {
                // Before the first refreshStats the stats are null and unboxing throws; the catch
                // below only logs it and no dialog opens.
                double allMin = Math.min(Math.min(minX, minY), minZ);
                double allMax = Math.max(Math.max(maxX, maxY), maxZ);
                double maxRangeDouble = Math.max(Math.max(rangeX, rangeY), rangeZ);
                double maxRmsDouble = Math.max(Math.max(rmsX, rmsY), rmsZ);
                String measure;
                if (metricState.getMetric() == Metric.Acceleration) {
                    measure = getString(R.string.hint_acceleration);
                } else {
                    measure = hintVelocity;
                }
                String details = String.format(getString(R.string.spectral_details), //
                        allMin, //
                        allMax, //
                        maxRangeDouble, //
                        maxRmsDouble); //
                String title = getString(R.string.detail).concat(" - " + measure);
                new MaterialDialog.Builder(requireContext()) //
                        .title(title) //
                        .content(details) //
                        .build() //
                        .show();

                analytics.send(new AnalyticsEvent("Spot Spectral Info Request") //
                        .putString("Spot", spot.getName()));
            } catch (Exception ex) {
                Logger.error(ex);
            }
        } else {
            // All-axes pick: the triaxial format gets min, max, range and RMS for X, Y and Z in
            // that order, twelve values in all.
            try {
                String measure;
                if (metricState.getMetric() == Metric.Acceleration) {
                    measure = getString(R.string.hint_acceleration);
                } else {
                    measure = hintVelocity;
                }
                String details = String.format(getString(R.string.spectral_details_triaxial), //
                        minX, //
                        minY, //
                        minZ, //
                        maxX, //
                        maxY, //
                        maxZ, //
                        rangeX, //
                        rangeY, //
                        rangeZ, //
                        rmsX, //
                        rmsY, //
                        rmsZ); //
                String title = getString(R.string.detail).concat(" - " + measure);
                new MaterialDialog.Builder(requireContext()) //
                        .title(title) //
                        .content(details) //
                        .build() //
                        .show();

                analytics.send(new AnalyticsEvent("Spot Spectral Info Request") //
                        .putString("Spot", spot.getName()));
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    private void onInfoClicked(View view) {
        showSpectralDetails();
    }

    private void onMetricsClicked(View v) {
        showMetricsPopup();
    }

    private void showMetricsPopup() {
        PopupMenu popup = new PopupMenu(requireContext(), binding.metricsButton);
        popup.inflate(R.menu.fragment_spectral_analysis_metrics);
        popup.setOnMenuItemClickListener(this::onMetricMenuItem);
        popup.show();
    }

    /**
     * Switches between acceleration and velocity; picking the metric already shown does nothing.
     * Returning true tells the popup the click was handled.
     */
    private boolean onMetricMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.opt_acceleration:
                if (metricState.getMetric() != Metric.Acceleration) {
                    metricState.setMetric(Metric.Acceleration);
                    metricState.label.set(getString(metricState.getMetric().getResId()));
                    onMetricChanged();
                }
                break;
            case R.id.opt_velocity:
                if (metricState.getMetric() != Metric.Velocity) {
                    metricState.setMetric(Metric.Velocity);
                    metricState.label.set(getString(metricState.getMetric().getResId()));
                    onMetricChanged();
                }
                break;
        }
        return true;
    }

    /**
     * Axis options are added only for roles that RoleChecks.canModify accepts, and the all-axes
     * option only when the sensor firmware supports it; the default-spectral option is added for
     * everyone. Axis labels use the same spot threshold resources as the axis name in
     * applyAxisSelection and the legends in toChartDataSet.
     */
    private void setupSpeedDial() {
        DeviceInfo device = spectralService.getDynaApiSession();
        List<HasRole> role = spot.getCategory().getOwner().getRoles();
        boolean roleCheck = RoleChecks.canModify(role);
        if (roleCheck) {
            if (FwCapabilities.supportsAllAxes(device.sensor)) {
                addSpeedDialOption(R.id.opt_all_axis, R.drawable.ic_axis, R.color.colorPrimary,
                        R.string.all_axis);
            }

            addSpeedDialOption(R.id.opt_x_axis, R.drawable.ic_axis_x,
                    R.color.colorVibrationX, spot.getActiveThreshold().getRes());

            addSpeedDialOption(R.id.opt_y_axis, R.drawable.ic_axis_y,
                    R.color.colorVibrationY, spot.getCriticalThreshold().getRes());

            addSpeedDialOption(R.id.opt_z_axis, R.drawable.ic_axis_z,
                    R.color.colorVibrationZ, spot.getPendingThreshold().getRes());
        }

        addSpeedDialOption(R.id.default_spectral, R.drawable.ic_acceleration,
                R.color.colorPrimaryLight, R.string.spot_spectral_title);

        binding.speedDial.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                return false;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {
                if (binding.speedDial.getFocusedChild() != null) {
                    binding.speedDial.getFocusedChild().clearFocus();
                }
            }
        });

        // The axis options report duration, rate index and axis back through onAdjustedSpectral.
        SpectrumSampleListener handler = this::onAdjustedSpectral;
        binding.speedDial.setOnActionSelectedListener(item -> onSpeedDialAction(handler, device, item));
    }

    private void clearTitle() {
        titleText.set(null);
    }

    /**
     * Every action first saves and then clears the current title, so a new acquisition starts with
     * an empty one, and records the option for showSpectralDetails.
     */
    private boolean onSpeedDialAction(SpectrumSampleListener listener, DeviceInfo device,
            SpeedDialActionItem item) {
        uploadTitle();
        clearTitle();
        selectedOptionId = item.getId();

        switch (item.getId()) {
            case R.id.opt_x_axis:
                // Each axis option opens SpectralSettingsDialog for that axis; its result arrives
                // in onAdjustedSpectral, not here.
                SpectralSettingsDialog.create(getContext(), spot.getRule(), listener, AxisSelection.X,
                        spot.getThreshold(), device.fwVersion).showSettings();
                return false;
            case R.id.opt_y_axis:
                SpectralSettingsDialog.create(getContext(), spot.getRule(), listener, AxisSelection.Y,
                        spot.getThreshold(), device.fwVersion).showSettings();
                return false;
            case R.id.opt_z_axis:
                SpectralSettingsDialog.create(getContext(), spot.getRule(), listener, AxisSelection.Z,
                        spot.getThreshold(), device.fwVersion).showSettings();
                return false;
            case R.id.opt_all_axis:
                SpectralSettingsDialog.create(getContext(), spot.getRule(), listener, AxisSelection.All,
                        spot.getThreshold(), device.fwVersion).showSettings();
                return false;
            // The default acquisition uses the spot's stored settings: axis from getDevice, rate
            // index from getSortOrder and the high-frequency rule, and auto range from
            // isHighlighted. The user confirms them in a dialog first.
            case R.id.default_spectral:
                AxisSelection defaultSelection = spot.getDevice();
                // Dividing by 1d forces floating-point division: a count of 3000 with sort order
                // 2048 gives 1.46484375, not 1.
                double duration = spot.getCount() / 1d / spot.getSortOrder();
                int defaultSampleCount = SpectralFrequencies.getRateIndex(spot.getSortOrder(),
                        spot.getRule().isHighFreq());
                boolean defaultAutoRange = spot.isHighlighted();
                String range;
                if (defaultAutoRange) {
                    range = requireContext().getString(R.string.autorange_title);
                } else {
                    range = requireContext().getString(spot.getKind().getRes(spot.getRule()));
                }
                // The summary shows half of getSortOrder as the frequency, the range label
                // (auto-range text or the kind's resource), the duration and the axis. Only Yes
                // starts startScaledSpectral, with the values captured here.
                new MaterialDialog.Builder(requireContext()) //
                        .content(Html.fromHtml( //
                                requireContext().getString(R.string.frequency) + ": <br/><b>" //
                                        + (spot.getSortOrder() / 2) + "</b><br/>" //
                                        + requireContext().getString(R.string.hint_dynamic_range) //
                                        + "<br/><b>" + range + "</b><br/>" //
                                        + requireContext().getString(R.string.duration) + ": <br/><b>" //
                                        + duration + "</b><br/>" //
                                        + requireContext().getString(R.string.axis) + ": <br/><b>" //
                                        + getAxisLabel() + "</b>")) //
                        .title(R.string.spot_spectral_title) //
                        .positiveText(android.R.string.yes) //
                        .onPositive((d, w) -> startScaledSpectral(defaultSampleCount,
                                defaultSelection,
                                duration,
                                defaultAutoRange,
                                d,
                                w)) //
                        .negativeText(android.R.string.no) //
                        .build() //
                        .show();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Wraps one axis series in a single-item Observable; fromCallable defers the mapping until
     * subscription and turns a mapper exception into onError.
     */
    private Observable<AxisChartData> mapSeries(AxisSeries series,
            Function<List<Double>, List<Entry>> mapper) {
        return Observable.fromCallable(() -> toChartSeries(mapper, series));
    }

    /**
     * Keeps the series' colour and axis and replaces its values with the mapper's chart entries.
     */
    private static AxisChartData toChartSeries(Function<List<Double>, List<Entry>> mapper, AxisSeries series) throws Exception {
        return new AxisChartData(mapper.apply(series.values), series.color, series.axis);
    }

    /**
     * Time-domain series for the temporal chart: values centred on the axis mean, whichever metric
     * is shown.
     */
    private ObservableSource<AxisChartData> buildVelocitySeries(AxisSeries series) throws Exception {
        return mapSeries(series, y -> toVelocityEntries(series, y));
    }

    private List<Entry> toVelocityEntries(AxisSeries series, List<Double> y) throws Exception {
        return toCentredEntries(y, series.axis);
    }

    /**
     * Sets state 1 while recomputing; refreshStats sets it back to 0 through finishRestart once
     * both charts are rebuilt. The analytics event records which metric was chosen.
     */
    private void onMetricChanged() {
        try {
            binding.setState(1);
            refreshStats();
            final String eventName = "Spot Spectral Change Metric Request";
            if (metricState.getMetric() == Metric.Acceleration) {
                analytics.send(new AnalyticsEvent(eventName) //
                        .putString("Spot", spot.getName()) //
                        .putString("Type", "Acceleration"));
            } else {
                analytics.send(new AnalyticsEvent(eventName) //
                        .putString("Spot", spot.getName()) //
                        .putString("Type", "Velocity"));
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void updateVelocityChart(LineData dataSet) throws Exception {
        showSpectralChart(dataSet);
    }

    /**
     * Completable that draws the FFT data on the spectral chart; it runs on the thread that
     * subscribes to it, which in refreshStats is the main thread.
     */
    private CompletableSource buildVelocityUpdate(LineData dataSet) throws Exception {
        return Completable.fromAction(() -> updateVelocityChart(dataSet));
    }

    /**
     * Sets the unit and magnitude labels for the current metric, then styles the spectral chart
     * with its legend hidden.
     */
    private void showSpectralChart(LineData dataSet) {
        if (metricState.getMetric() != Metric.Acceleration) {
            binding.unitLabel.setText(getResources().getString(R.string.hint_velocity_and_unit));
            binding.magnitudeLabel.setText(getResources().getString(R.string.magVelo));
        } else {
            binding.unitLabel.setText(getResources().getString(R.string.hint_acceleration_and_unit));
            binding.magnitudeLabel.setText(getResources().getString(R.string.magAcc));
        }
        styleChart(spectralChart, dataSet);
        spectralChart.getLegend().setEnabled(false);
    }

    /**
     * Waits for a scheduled acquisition that ends at date (epoch ms): hides the speed dial, sets
     * state 1, sets a wake-up alarm for the same moment and counts down on screen.
     */
    private void start(long date) {
        binding.speedDial.setVisibility(View.GONE);
        binding.setState(1);
        scheduleAlarm(date);

        // The progress callback is told to cancel when a countdown begins; listener is null when
        // the fragment was built without a callback.
        if (listener != null) {
            listener.cancel();
        }

        // Ticks once a second for the time left until date; onTick updates the subtitle and
        // onFinish loads the records.
        countdownTimer = new CountDownTimer(date - new Date().getTime(), 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.setSubtitle(getString(R.string.spectral_doing, formatCountdown(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                SpotSpectralFragment.this.onCountdownFinished();
            }
        }.start();
    }

    /**
     * Formats the remaining time as minutes:seconds. 125,400 ms gives 125 s, which is 2 min 5 s,
     * shown as 02:05. Minutes are not capped, so 75 minutes shows as 75:00.
     */
    private String formatCountdown(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds %= 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Loads the spot's stored spectrum records once the countdown ends; results and errors are
     * handled on the main thread.
     */
    private void onCountdownFinished() {
        Disposable d = spectralService.loadSpectrumRecords(spot) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(this::onReadingsLoaded, this::onRecordsLoadError); //
        disposables.add(d);
    }

    /**
     * Restores the idle state and the speed dial that start hid, then reports the error.
     */
    private void onRecordsLoadError(Throwable throwable) {
        binding.setState(0);
        binding.speedDial.setVisibility(View.VISIBLE);
        onSpectralError(throwable);
    }

    private void showSpectralDialog() {
        showDialog(titleText.get());
    }

    /**
     * Shared styling for both charts. The axis minimum and maximum are reset before new data is
     * set, so limits fixed by an earlier draw don't carry over.
     */
    private void styleChart(LineChart chart, LineData dataSet) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new DefaultValueFormatter(2));
        chart.getXAxis().setValueFormatter(new DefaultValueFormatter(2));
        leftAxis.resetAxisMinimum();
        leftAxis.resetAxisMaximum();
        // getEntryCount totals all data sets, so three or fewer entries in all clear the chart
        // instead of drawing it.
        if (dataSet.getEntryCount() > 3) {
            chart.setData(dataSet);
        } else {
            chart.setData(null);
        }

        // After setData the axis maximum follows the data. If it is below 1.001 it is fixed at
        // 1.001, so for data peaking at 0.3 the top of the axis is still 1.001.
        if (leftAxis.getAxisMaximum() < 1.001f) {
            leftAxis.setAxisMaximum(1.001f);
        }
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.zoom(1f, 1f, 0f, 0f);
        chart.getAxisLeft().removeAllLimitLines();
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setPinchZoom(true);
        // A new gesture listener and marker are attached on every redraw.
        chart.setOnChartGestureListener(new ChartGestureListener(chart));

        chart.invalidate(); // refresh
        MarkerView mv = new MarkerTextView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Axis text for the default-spectral dialog: a fixed all-axes string, or else the label of the
     * spot's device axis.
     */
    private String getAxisLabel() {
        String axisInfo;
        if (spot.getDevice() == AxisSelection.All) {
            axisInfo = requireContext().getString(R.string.default_spectral_all_axes);
        } else {
            axisInfo = requireContext().getString(spot.getDevice().label());
        }
        return axisInfo;
    }

    private void scheduleAlarm(long date) {
        Intent intent = new Intent(requireContext(), SpectralAlarmReceiver.class);
        intent.putExtra("SPOT_ID", spot.getId());
        // Request code 0 with the same receiver intent makes every call match the same
        // PendingIntent, so a new setExact replaces any earlier spot alarm, with this spot's id.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP takes date as wall-clock epoch milliseconds and wakes the device to deliver
        // the broadcast.
        alarmMgr.setExact(AlarmManager.RTC_WAKEUP, date, alarmIntent);
    }

    /**
     * Returns true and shows a dialog while a request is still running; accepting disposes that
     * request and runs onAdjust. When idle it returns false with no dialog, leaving the caller to
     * go ahead.
     */
    public boolean confirmBusyReplace(Runnable onAdjust) {
        boolean isBusy = requestSubscription != null && !requestSubscription.isDisposed();
        if (isBusy) {
            busyDialog = new MaterialDialog.Builder(requireContext()) //
                    .title(R.string.dialog_title_spectral_busy) //
                    .content(R.string.dialog_content_spectral_busy) //
                    .positiveText(R.string.dialog_accept_button_spectral_busy) //
                    .onPositive((d, w) -> {
                        requestSubscription.dispose();
                        onAdjust.run();
                    }) //
                    .cancelable(true) //
                    .build();

            busyDialog.show();
        }

        return isBusy;
    }

    /**
     * Resets only the binding state to 0; a running countdown or alarm continues.
     */
    public void stopCountdownDisplay() {
        binding.setState(0);
    }

    private void showDefaultDialog() {
        showDialog(null);
    }

    /**
     * Opens the comment sheet prefilled with spectraSuggestion unless one is already added. The
     * new-title button passes null and the edit button passes the current title.
     */
    private void showDialog(String spectraSuggestion) {
        if (spectralDialog == null || !spectralDialog.isAdded()) {
            spectralDialog = SpectralCommentBottomSheet.newInstance(spectraSuggestion, this);
            spectralDialog.show(getParentFragmentManager(), spectralDialog.getTag());
        }
    }

    /**
     * Every error is logged and shown as a toast; if the toast itself fails it is only logged. The
     * binding state is then chosen by error type, and Bluetooth may be requested last.
     */
    private void onSpectralError(Throwable throwable) {
        Logger.error(throwable);
        try {
            Toast.makeText(requireContext(), R.string.unable_to_get_acceleration_data, Toast.LENGTH_LONG) //
                    .show();
        } catch (Exception e) {
            Logger.error(e);
        }
        if (throwable instanceof BleException) {
            // Incompatible firmware keeps the busy state while the spot's spectrums are cleared,
            // then returns to 0 whether clearing succeeds or fails; the unsupported dialog is
            // shown meanwhile.
            if (AlertErrorDialogs.isIncompatibleVersion(throwable)) {
                binding.setState(1);

                Disposable disposable = spectralService.clearSpectrums(spot) //
                        .subscribe(this::onRestartComplete, this::onRestartError);

                disposables.add(disposable);
                MaterialDialog.Builder errorDialog = AlertErrorDialogs.buildUnsupportedDialog(requireContext(), throwable);
                errorDialog.build().show();
            } else {
                // Other BLE errors go idle and show a generic FFT dialog.
                binding.setState(0);
                MaterialDialog.Builder fftDialog = new MaterialDialog.Builder(requireContext()) //
                        .content(R.string.fft_dialog_msg) //
                        .title(R.string.fft_dialog_title).
                                positiveText(android.R.string.ok);
                fftDialog.build().show();
            }
        } else if (throwable instanceof TimeoutException) {
            // Timeouts go idle with no dialog; any other error leaves the binding state unchanged.
            binding.setState(0);
        }

        // Runs for every error type; the throwable decides what it requests.
        PermissionUtils.requestBluetoothIfNeeded(this, throwable);
    }

    private void onRestartError(Throwable throwable) {
        Logger.errorWithMessage(throwable, "Restart fail");
        binding.setState(0);
    }

    private void onRestartComplete() {
        Logger.debug("Restart complete");
        binding.setState(0);
    }

    /**
     * Settings-dialog path: the sample count is duration times rate, so 2 s at 2048 Hz asks for
     * 4096. The request is not auto-ranged and not saved.
     */
    private void onAdjustedSpectral(double duration, int idx, AxisSelection axis) {
        sampleFrequency = SpectralFrequencies.getSampleRate(idx, spot.getRule().isHighFreq());
        startSpectralRequest(axis, idx, (int) (duration * sampleFrequency), false, false);
    }

    private void startScaledSpectral(int idx, AxisSelection axis, double duration,
            boolean autoRange, MaterialDialog dialog, DialogAction w) {
        // Requests 10% more samples than the configured duration needs
        sampleFrequency = SpectralFrequencies.getSampleRate(idx, spot.getRule().isHighFreq());
        // Default path, auto-ranged as the spot says and saved on success. For 2 s at 2048 Hz, 2 ×
        // 1.1 × 2048 = 4505.6, cut to 4505 by the int cast.
        startSpectralRequest(axis, idx, (int) (duration * 1.1 * sampleFrequency), autoRange, true);
    }

    private void startSpectralRequest(AxisSelection axis, int idx, int samples, boolean autoRange,
            boolean shouldSave) {
        // Above 38000 the sample count is cut to 38000 with a toast; exactly 0 stops with a
        // warning, and values below zero pass both checks.
        if (samples > 38000) {
            Toast.makeText(getContext(), R.string.adjusting_max_samples_len, Toast.LENGTH_SHORT) //
                    .show();
            samples = 38000;
        } else if (samples == 0) {
            Logger.warn("samples = 0");
            return;
        }

        analytics.send(new AnalyticsEvent("Spectral Request") //
                .putString("DyId", spot.getDescription()) //
                .putString("Axis", axis.name()));

        // The scale for loadSpectrumReadings comes from the spot's kind, falling back to 8 if
        // converting it throws.
        int defaultScaling;
        try {
            defaultScaling = spot.getKind().toInt();
        } catch (Exception e) {
            Logger.error(e);
            defaultScaling = 8;
        }
        Logger.info("Spectral Request \nScale: %s\nIdx: %s\nSamples: %s",
                defaultScaling,
                idx,
                samples);

        // Users whose roles fail canEditOrCollect get a warning and no request; the analytics
        // event above has already been sent by then.
        if (!RoleChecks.canEditOrCollect(spot.getCategory().getOwner().getRoles())) {
            new MaterialDialog.Builder(requireContext()) //
                    .title(R.string.warning) //
                    .content(R.string.unauthorized_message) //
                    .build() //
                    .show();
            return;
        }

        // While connected and not cleaned in the last ten minutes, the user must confirm the
        // cleaner dialog first: OK goes on through restartSpectral and Cancel drops the request.
        // Otherwise the request starts at once.
        if (spectralService.isConnected() && !isRecentlyCleaned()) {
            Logger.info("isCleanRoutineEnabled");

            // Copied into finals so the dialog callback can capture them; samples was reassigned
            // above and defaultScaling is assigned in two branches, so neither can be captured
            // directly.
            final int scaling = defaultScaling;
            final int requestedSamples = samples;
            new MaterialDialog.Builder(requireContext()) //
                    .content(R.string.cleaner_dialog_msg) //
                    .title(R.string.cleaner_dialog_title) //
                    .positiveText(android.R.string.ok) //
                    .onPositive((d, w) -> restartSpectral(axis,
                            scaling,
                            idx,
                            requestedSamples,
                            autoRange,
                            shouldSave,
                            d,
                            w)) //
                    .negativeText(android.R.string.cancel) //
                    .build() //
                    .show();
        } else {
            startSpectral(axis, defaultScaling, idx, samples, autoRange, shouldSave);
        }
    }

    /**
     * Adapter for the dialog callback; the dialog and button arguments are ignored.
     */
    private void restartSpectral(AxisSelection axis, int scale, int idx, int samples, boolean autoRange,
            boolean shouldSave, MaterialDialog dialog, DialogAction which) {
        startSpectral(axis, scale, idx, samples, autoRange, shouldSave);
    }

    /**
     * True when the spot's timestamp is strictly after now minus 600,000 ms. A timestamp 9 minutes
     * old counts as recent; one 11 minutes old, or none at all, does not.
     */
    private boolean isRecentlyCleaned() {
        Date now = new Date();
        Date m = new Date(now.getTime() - 10 * 60L * 1000);
        return spot.getTimestamp() != null && spot.getTimestamp().after(m);
    }

    /**
     * Sends the acquisition. State is set to 1 before sending; it returns to 0 through
     * refreshStats on success or through the error handlers.
     */
    private void startSpectral(AxisSelection axis, int scale, int idx, int samples, boolean autoRange,
            boolean shouldSave) {
        // High-frequency adjustment here depends on the session's firmware version, while
        // onCreateView and onReadingsLoaded use the spot's connection and onAdjustedSpectral the
        // spot's rule.
        boolean supportsHighFreqAdjust = FwCapabilities.supportsHighFreqAdjust(
                spectralService.getDynaApiSession().fwVersion);

        this.selectedAxis = axis;
        this.sampleCount = idx;
        this.fftIndex = samples;
        this.autoRange = autoRange;
        this.shouldSave = shouldSave;

        binding.setState(1);

        // This local rate hides the field. The field was set earlier by onAdjustedSpectral or
        // startScaledSpectral, or keeps its last value when onActivityResult replays a request.
        int sampleFrequency = SpectralFrequencies.getSampleRate(idx, supportsHighFreqAdjust);
        // The config carries the sample count, the rate, the duration from getDuration, the axis
        // as an AxisMask, and auto range.
        SpectralConfig config = new SpectralConfig(samples, sampleFrequency,
                SpectralFrequencies.getDuration(sampleFrequency, samples), AxisMask.fromAxis(axis),
                autoRange);

        // Rate indexes that need scheduling are uploaded to start on the sensor later; others are
        // read directly.
        if (SpectralFrequencies.needsScheduling(idx)) {
            // Rounds now down to a whole second and starts 10 s later: 1,000,700 ms becomes
            // 1,000,000, so startAt is 1,010,000.
            long now = 1000 * (new Date().getTime() / 1000);
            long startAt = now + 10 * 1000;

            // Once the upload completes, the countdown runs to startAt plus the acquisition
            // duration.
            requestSubscription = spectralService.uploadSpectrum(spot, //
                    config, //
                    startAt) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(() -> startCountdownFor(startAt, config), this::onSpectralError);
        } else {
            // Direct read; results arrive on the main thread in onSpectralComplete with this
            // call's axis and save flag.
            requestSubscription = spectralService.loadSpectrumReadings(spot,
                    axis,
                    scale,
                    samples,
                    supportsHighFreqAdjust, //
                    config, //
                    isLiveMode, //
                    autoRange) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(list -> onSpectralComplete(axis, shouldSave, list),
                            this::onSpectralError);
        }

        // Tracked so onDestroy disposes it.
        disposables.add(requestSubscription);
    }

    private void startCountdownFor(long startAt, SpectralConfig config) throws Exception {
        // The duration is in seconds: with startAt 1,010,000 ms and 30 s, the countdown ends at
        // 1,040,000 ms.
        start((long) (startAt + config.getDuration() * 1000.0));
    }

    /**
     * Handles the records loaded after a countdown: returns to idle, restores the speed dial,
     * converts the records to readings and plots them as acceleration on the last requested axis.
     */
    private void onReadingsLoaded(List readings) throws Exception {
        binding.setState(0);
        binding.speedDial.setVisibility(View.VISIBLE);

        samples = spectralService.toReadingsFromRecords(readings);
        // Uses the stored sampleCount, which startSpectral set to the request's rate index.
        sampleFrequency = SpectralFrequencies.getSampleRate(sampleCount,
                FwCapabilities.supportsHighFreqAdjust(spot.getConnection()));

        metricState.setMetric(Metric.Acceleration);
        metricState.getLabel().set(getString(metricState.getMetric().getResId()));

        applyAxisSelection(selectedAxis);
        refreshStats();
    }

    /**
     * Spectrum of one axis: FFT of the series, then one point per bin from 1 up to half the FFT
     * length, skipping the DC bin. An empty series gives a single (0, 0) point, and a failed
     * transform returns whatever points were already built.
     */
    private List<Entry> toFftEntries(List<Double> series) {
        List<Entry> values = new ArrayList<>();
        if (series.isEmpty()) {
            values.add(new Entry(0f, 0f));
            return values;
        }

        Double[] series1 = new Double[series.size()];
        for (int i = 0; i < series.size(); i++) {
            series1[i] = series.get(i);
        }

        try {
            double[] transformed = new double[2];
            SeriesMath.Complex[] fft = SeriesMath.fft(series1);
            transformed[1] = sampleFrequency; // Fs
            transformed[0] = (series.size()) * 1d; // L
            for (int i = 1; i < fft.length / 2; i++) // Loop to compute FFT magnitude, frequency values will hold the
            { // corresponding frequency values
                // With Fs 2048 and L 1024, bin i sits at 2·i Hz, so bin 1 is at 2 Hz and, for a
                // 1024-bin transform, the last bin 511 is at 1022 Hz.
                double frequency = transformed[1] * (i / (transformed[0])); // Sampling_rate * (i/L)
                // Scaling by 2/L gives a one-sided amplitude: a bin with |X| of 512 and L 1024
                // gives 1.0.
                double magnitude = ((fft[i].abs() / (transformed[0])) * 2); // ((2/L) * abs(Fourier))
                values.add(new Entry((float) frequency, (float) magnitude));
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return values;
    }

    /**
     * Handles a direct read. More than one reading counts as success; one or none sends a failure
     * event and a toast and leaves the charts as they were.
     */
    private void onSpectralComplete(AxisSelection axis, boolean shouldSave, List list2) throws Exception {
        if (list2.size() > 1) {
            analytics.send(new AnalyticsEvent("Spectral Complete") //
                    .putString("DyId", spot.getDescription()) //
                    .putString("Axis", axis.name()));

            if (busyDialog != null && busyDialog.isShowing()) {
                busyDialog.dismiss();
            }

            // Data is recorded only for saving requests with a non-zero recordId, using the record
            // date and the last known location; the options menu is then rebuilt.
            if (shouldSave && recordId != 0) {
                spectralService.recordSensitiveData(recordId, spot, recordDate, lastLocation);
                hostActivity.invalidateOptionsMenu();
            }

            // The loaded list replaces samples, and the view resets to acceleration on the stored
            // axis before recomputing.
            this.samples = list2;

            metricState.setMetric(Metric.Acceleration);
            metricState.getLabel().set(getString(metricState.getMetric().getResId()));
            applyAxisSelection(selectedAxis);
            refreshStats();
        } else {
            analytics.send(new AnalyticsEvent("Spectral Fail") //
                    .putString("DyId", spot.getDescription()) //
                    .putString("Axis", axis.name()));
            Toast.makeText(getContext(), R.string.unable_to_get_acceleration_data, Toast.LENGTH_LONG) //
                    .show();
        }
    }

    /**
     * Restyles the chips for the requested axis: every chip is first greyed and made unclickable,
     * then the chosen axis, or all three, gets its colours, close icon and click handlers. This
     * method only adds bits to axisMask and never removes them.
     */
    private void applyAxisSelection(AxisSelection axis) {
        resetAxisChips();
        switch (axis) {
            case X:
                axisMask |= 1;
                binding.chipX.setCloseIconVisible(true);
                binding.chipX.setClickable(true);
                binding.setAxisName(getString(spot.getActiveThreshold().getRes()));
                int textHexColor = R.color.colorVibrationX;
                int bgHexColor = R.color.colorVibrationX20;
                styleAxisChip(binding.chipX, textHexColor, bgHexColor);
                binding.chipX.setOnCloseIconClickListener(this::onXAxisCloseClicked);
                binding.chipX.setOnClickListener(this::onXAxisClicked);
                break;
            case Y:
                axisMask |= 0x10;
                binding.chipY.setCloseIconVisible(true);
                binding.chipY.setClickable(true);
                binding.setAxisName(getString(spot.getCriticalThreshold().getRes()));
                textHexColor = R.color.colorVibrationY;
                bgHexColor = R.color.colorVibrationY20;
                styleAxisChip(binding.chipY, textHexColor, bgHexColor);
                binding.chipY.setOnCloseIconClickListener(this::onYAxisCloseClicked);
                binding.chipY.setOnClickListener(this::onYAxisClicked);
                break;
            case Z:
                axisMask |= 0x100;
                binding.chipZ.setCloseIconVisible(true);
                binding.chipZ.setClickable(true);
                binding.setAxisName(getString(spot.getPendingThreshold().getRes()));
                textHexColor = R.color.colorVibrationZ;
                bgHexColor = R.color.colorVibrationZ20;
                styleAxisChip(binding.chipZ, textHexColor, bgHexColor);
                binding.chipZ.setOnCloseIconClickListener(this::onZAxisCloseClicked);
                binding.chipZ.setOnClickListener(this::onZAxisClicked);
                break;
            case All:
                axisMask |= 0x111;
                binding.chipX.setCloseIconVisible(true);
                binding.chipY.setCloseIconVisible(true);
                binding.chipZ.setCloseIconVisible(true);
                binding.chipX.setClickable(true);
                binding.chipY.setClickable(true);
                binding.chipZ.setClickable(true);
                binding.setAxisName(getString(R.string.all_axis_sel));
                styleAxisChip(binding.chipX,
                        R.color.colorVibrationX,
                        R.color.colorVibrationX20);
                styleAxisChip(binding.chipY,
                        R.color.colorVibrationY,
                        R.color.colorVibrationY20);
                styleAxisChip(binding.chipZ,
                        R.color.colorVibrationZ,
                        R.color.colorVibrationZ20);

                binding.chipX.setOnCloseIconClickListener(this::onAllXCloseClicked);
                binding.chipX.setOnClickListener(this::onAllXClicked);
                binding.chipY.setOnCloseIconClickListener(this::onAllYCloseClicked);
                binding.chipY.setOnClickListener(this::onAllYClicked);
                binding.chipZ.setOnCloseIconClickListener(this::onAllZCloseClicked);
                binding.chipZ.setOnClickListener(this::onAllZClicked);
                break;
        }
    }

    /**
     * Recomputes the statistics, then rebuilds both charts; finishRestart sets state 0, and errors
     * go through onSpectralError.
     */
    private void refreshStats() {
        // subscribeOn runs computeStats on an io thread; observeOn moves the chart work to the
        // main thread, and the chart completables run there because they are subscribed there.
        disposables.add(resetStats(samples) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .flatMapCompletable(this::createChartCompletable) //
                .subscribe(this::finishRestart, this::onSpectralError));
    }

    /**
     * Returns all three chips to a grey, unclickable state before applyAxisSelection enables some
     * of them.
     */
    private void resetAxisChips() {
        binding.chipX.setCloseIconVisible(false);
        binding.chipY.setCloseIconVisible(false);
        binding.chipZ.setCloseIconVisible(false);
        binding.chipX.setClickable(false);
        binding.chipY.setClickable(false);
        binding.chipZ.setClickable(false);
        styleAxisChip(binding.chipX,
                R.color.common_google_signin_btn_text_dark_disabled,
                R.color.common_google_signin_btn_text_light_disabled);
        styleAxisChip(binding.chipY,
                R.color.common_google_signin_btn_text_dark_disabled,
                R.color.common_google_signin_btn_text_light_disabled);
        styleAxisChip(binding.chipZ,
                R.color.common_google_signin_btn_text_dark_disabled,
                R.color.common_google_signin_btn_text_light_disabled);
    }

    private void finishRestart() throws Exception {
        binding.setState(0);
    }

    /**
     * Draws both charts from the same per-axis lists; mergeArray completes only when both are done
     * and fails if either fails.
     */
    private CompletableSource createChartCompletable(List<AxisSeries> list) throws Exception {
        return Completable.mergeArray( //
                buildFirstChartCompletable(list), //
                buildSecondChartCompletable(list)
        );
    }

    /**
     * The min and max fields are reset on the calling thread before computeStats runs. Until it
     * finishes, min fields read Double.MAX_VALUE and max fields Double.MIN_VALUE, the smallest
     * positive double, while rms, range and mean keep their old values.
     */
    private Single<List<AxisSeries>> resetStats(List<SpectralAware> list) {
        minX = Double.MAX_VALUE;
        maxX = Double.MIN_VALUE;
        minY = Double.MAX_VALUE;
        maxY = Double.MIN_VALUE;
        minZ = Double.MAX_VALUE;
        maxZ = Double.MIN_VALUE;
        // Single.create runs computeStats once per subscription, on the thread chosen by
        // subscribeOn.
        return Single.create(emitter -> computeStats(list, emitter));
    }

    /**
     * Splits readings into X, Y and Z lists by metric type and drops other types; the metric comes
     * from the samples field and the value from series, which refreshStats passes as the same
     * list. It then computes the statistics and emits the three series in X, Y, Z order; any
     * exception becomes onError.
     */
    private void computeStats(List series, SingleEmitter<List<AxisSeries>> emitter) throws Exception {
        try {
            List<Double> x = new ArrayList<>();
            List<Double> y1 = new ArrayList<>();
            List<Double> z = new ArrayList<>();

            for (int i = 0; i < series.size(); i++) {
                if (samples.get(i).getMetric() == MetricType.ACCELERATION_X) {
                    x.add(((SpectralAware) series.get(i)).getValue());
                } else if (samples.get(i).getMetric() == MetricType.ACCELERATION_Y) {
                    y1.add(((SpectralAware) series.get(i)).getValue());
                } else if (samples.get(i).getMetric() == MetricType.ACCELERATION_Z) {
                    z.add(((SpectralAware) series.get(i)).getValue());
                }
            }

            // For velocity each axis is integrated at sampleFrequency before the statistics, so
            // the stats and both charts show velocity.
            if (metricState.getMetric() != Metric.Acceleration) {
                x = SeriesMath.integrateAcceleration(x, sampleFrequency);
                y1 = SeriesMath.integrateAcceleration(y1, sampleFrequency);
                z = SeriesMath.integrateAcceleration(z, sampleFrequency);
                // Remove the offset
                if (x.size() > 2) {
                    x.set(0, x.get(1));
                }
                if (y1.size() > 2) {
                    y1.set(0, y1.get(1));
                }
                if (z.size() > 2) {
                    z.set(0, z.get(1));
                }
            }
            rmsX = SeriesMath.rms(x);
            rmsY = SeriesMath.rms(y1);
            rmsZ = SeriesMath.rms(z);

            maxX = SeriesMath.max(x);
            maxY = SeriesMath.max(y1);
            maxZ = SeriesMath.max(z);

            minX = SeriesMath.min(x);
            minY = SeriesMath.min(y1);
            minZ = SeriesMath.min(z);

            meanX = SeriesMath.mean(x);
            meanY = SeriesMath.mean(y1);
            meanZ = SeriesMath.mean(z);

            // Range is max minus min: a max of 1.2 and a min of -0.8 give 2.0.
            rangeX = maxX - minX;
            rangeY = maxY - minY;
            rangeZ = maxZ - minZ;

            emitter.onSuccess(Arrays.asList(new AxisSeries(x,
                            R.color.colorVibrationX,
                            AxisSelection.X),
                    new AxisSeries(y1,
                            R.color.colorVibrationY,
                            AxisSelection.Y),
                    new AxisSeries(z,
                            R.color.colorVibrationZ,
                            AxisSelection.Z)));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Spectral chart path: each axis series goes through toFftEntries and toChartDataSet into one
     * LineData, which showSpectralChart draws.
     */
    private Completable buildFirstChartCompletable(List<AxisSeries> list) {
        return Observable.fromIterable(list) //
                .flatMap(this::buildFftSeries) //
                .map(this::toChartDataSet) //
                .toList() //
                .map(LineData::new) //
                .flatMapCompletable(this::buildVelocityUpdate);
    }

    private CompletableSource buildAccelerationUpdate(LineData dataSet) throws Exception {
        return Completable.fromAction(() -> updateAccelerationChart(dataSet));
    }

    /**
     * Enabling ORs the bit in; disabling XORs it, which flips it and so clears only a bit that is
     * set. Both redraw through refreshStats, which also recomputes the stats.
     */
    private void toggleAxisFlag(boolean enabled, int axisBit) {
        if (enabled) {
            axisMask |= axisBit;
        } else {
            axisMask ^= axisBit;
        }
        refreshStats();
    }

    /**
     * Turns one axis's entries into a line data set labelled by the matching spot threshold
     * resource. A hidden axis yields an empty data set instead of being left out; X uses bit 1.
     */
    private ILineDataSet toChartDataSet(AxisChartData seriesData) {
        int bitMask = 1;
        int lblRes;
        switch (seriesData.axis) {
            case Y:
                bitMask = 16;
                lblRes = spot.getCriticalThreshold().getRes();
                break;
            case Z:
                bitMask = 256;
                lblRes = spot.getPendingThreshold().getRes();
                break;
            case X:
                lblRes = spot.getActiveThreshold().getRes();
                break;
            // computeStats builds only X, Y and Z series, so refreshStats never reaches this
            // branch.
            default:
                return null;
        }

        if (!isAxisEnabled(bitMask)) {
            return new LineDataSet(null, null);
        } else {

            LineDataSet set1 = new LineDataSet( //
                    seriesData.entries, //
                    getString(lblRes));

            set1.setLineWidth(2f);
            set1.setCircleColor(android.R.color.transparent);
            set1.setColor(getResources().getColor(seriesData.color));
            set1.setDrawValues(false);
            return set1;
        }
    }

    /**
     * True only when every bit of bitMask is set in axisMask; with the default 273, all three axes
     * pass.
     */
    private boolean isAxisEnabled(int bitMask) {
        return (axisMask & bitMask) == bitMask;
    }

    /**
     * Time-series entries with x in seconds: at Fs 2048, index i lands at i/2048 s, so index 2048
     * is at 1.0 s. An empty series gives one (0, 0) point.
     */
    private List<Entry> toEntries(List<Double> series) {
        List<Entry> values = new ArrayList<>();
        if (series.isEmpty()) {
            values.add(new Entry(0f, 0f));
            return values;
        }
        try {

            float dx = 1.0f / sampleFrequency;
            for (int i = 0; i < series.size(); i++) {
                values.add(new Entry(i * dx, series.get(i).floatValue()));
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return values;
    }

    /**
     * Subtracts the axis mean from each value: with a mean of 0.5, values 0.7 and 0.3 become 0.2
     * and -0.2. X, and any other axis, use meanX.
     */
    private List<Entry> toCentredEntries( //
            List<Double> series, //
            AxisSelection axis) {
        Double mean = meanX;
        switch (axis) {
            case Y:
                mean = meanY;
                break;
            case Z:
                mean = meanZ;
                break;
            default:
                break;
        }

        List<Double> entries = new ArrayList<>();
        for (Double i : series) {
            entries.add(i - mean);
        }

        return toEntries(entries);
    }

    private ObservableSource<AxisChartData> buildFftSeries(AxisSeries series) throws Exception {
        return mapSeries(series, this::toFftEntries);
    }

    private void updateAccelerationChart(LineData dataSet) throws Exception {
        styleTemporalChart(dataSet);
    }

    /**
     * Unlike the spectral chart, the temporal chart keeps its legend, drawn with circles.
     */
    private void styleTemporalChart(LineData dataSet) {
        styleChart(temporalChart, dataSet);

        temporalChart.getLegend().setEnabled(true);
        temporalChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
    }

    /**
     * Temporal chart path: the centred series of each axis go into one LineData, which
     * styleTemporalChart draws.
     */
    private Completable buildSecondChartCompletable(List<AxisSeries> list) {
        return Observable.fromIterable(list) //
                .flatMap(this::buildVelocitySeries) //
                .map(this::toChartDataSet) //
                .toList() //
                .map(LineData::new) //
                .flatMapCompletable(this::buildAccelerationUpdate);
    }

    /**
     * Hides the close icon and clears the axis bit, which redraws both charts; an analytics event
     * names the axis.
     */
    private void deselectAxisChip(int bitMask, String label, Chip chip) {
        analytics.send(new AnalyticsEvent("Spot Axis Change Request") //
                .putString("Axis", label) //
                .putString("Spot", spot.getName()));
        chip.setCloseIconVisible(false);
        toggleAxisFlag(false, bitMask);
    }

    /**
     * Shows the close icon and sets the axis bit, then redraws.
     */
    private void selectAxisChip(int bitMask, String label, Chip chip) {
        analytics.send(new AnalyticsEvent("Spot Axis Change Request") //
                .putString("Axis", label) //
                .putString("Spot", spot.getName()));
        chip.setCloseIconVisible(true);
        toggleAxisFlag(true, bitMask);
    }

    private void styleAxisChip(Chip chip, int textColorRes, int primaryColorRes) {
        chip.setTextColor(getResources().getColor(textColorRes));
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(requireContext(), primaryColorRes));
    }

    /**
     * The values 1, 16 and 256 match the X, Y and Z bits of axisMask; the all-axes handlers below
     * pass the same values.
     */
    private void onXAxisCloseClicked(View v) {
        deselectAxisChip( //
                1, //
                "X", //
                binding.chipX);
    }

    private void onXAxisClicked(View v) {
        selectAxisChip( //
                1, //
                "X", //
                binding.chipX);
    }

    private void onYAxisCloseClicked(View v) {
        deselectAxisChip( //
                16, //
                "Y", //
                binding.chipY);
    }

    private void onYAxisClicked(View v) {
        selectAxisChip( //
                16, //
                "Y", //
                binding.chipY);
    }

    private void onZAxisCloseClicked(View v) {
        deselectAxisChip( //
                256, //
                "Z", //
                binding.chipZ);
    }

    private void onZAxisClicked(View v) {
        selectAxisChip(256, //
                "Z", //
                binding.chipZ);
    }

    private void onAllXCloseClicked(View v) {
        deselectAxisChip(1, //
                "X", //
                binding.chipX);
    }

    private void onAllXClicked(View v) {
        selectAxisChip(1, //
                "X", //
                binding.chipX);
    }

    private void onAllYCloseClicked(View v) {
        deselectAxisChip(16, //
                "Y", //
                binding.chipY);
    }

    private void onAllYClicked(View v) {
        selectAxisChip(16, //
                "Y", //
                binding.chipY);
    }

    private void onAllZCloseClicked(View v) {
        deselectAxisChip(256, //
                "Z", //
                binding.chipZ);
    }

    private void onAllZClicked(View v) {
        selectAxisChip(256, //
                "Z", //
                binding.chipZ);
    }

    private void onLocationUpdated(Location location) {
        if (location != null) {
            this.lastLocation = location;
        }
    }

    /**
     * Called whenever statusView changes state; the value stays false in demo mode.
     */
    private void updateLoadingState() {
        loadingState.set(binding.getState() != 1 //
                && !isDemo);
    }

    /**
     * Values for one axis, raw or integrated, with its colour resource, as emitted by
     * computeStats.
     */
    private static class AxisSeries {

        private final List<Double> values;
        private final int color;
        private final AxisSelection axis;

        AxisSeries(List<Double> values, int color, AxisSelection axis) {
            this.values = values;
            this.color = color;
            this.axis = axis;
        }
    }

    /**
     * Chart entries for one axis after mapping, carrying the same colour and axis.
     */
    private static class AxisChartData {
        private final List<Entry> entries;
        private final int color;
        private final AxisSelection axis;

        AxisChartData(List<Entry> series, int color, AxisSelection axis) {
            this.entries = series;
            this.color = color;
            this.axis = axis;
        }
    }

    /**
     * Bound to the layout: metric selects acceleration or velocity processing and label holds its
     * display text. Wherever the metric changes in this class, the two are set together.
     */
    public static class MetricState {
        private Metric metric;
        private ObservableField<String> label = new ObservableField<>();

        public ObservableField<String> getLabel() {
            return label;
        }

        public Metric getMetric() {
            return metric;
        }

        public void setMetric(Metric metric) {
            this.metric = metric;
        }
    }

    /**
     * Each metric carries the string resource shown as its label.
     */
    private enum Metric {
        Acceleration(R.string.option_acceleration), Velocity(R.string.option_velocity);

        private final int resId;

        Metric(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * Adds one speed-dial action with a white icon tint; its background colour and label come from
     * resources.
     */
    private void addSpeedDialOption( //
            int optionId, //
            int iconRes, //
            int backgroundRes, //
            int labelRes) {

        SpeedDialActionItem speedDialItem = new SpeedDialActionItem.Builder(optionId, iconRes) //
                .setFabBackgroundColor(getResources().getColor(backgroundRes)) //
                .setFabImageTintColor(getResources().getColor(R.color.white)) //
                .setLabel(labelRes)
                .create();

        binding.speedDial.addActionItem(speedDialItem);
    }

}
