/*
 * Shows a measurement spot's connection to a dynalogger over Bluetooth and the data read from it,
 * in a tabbed pager. onCreate binds the spot, or first asks PortableSpotListActivity for a
 * dynalogger when launched without one. bindSpot checks Bluetooth and calls connect, which
 * subscribes to the presenter's status text and starts the measure stream through loadSpot. A
 * successful result goes to handleMeasurements, which watches the connection, runs a progress-bar
 * countdown and builds the info, chart and spectral tabs, while errors end in showLoadError. All
 * subscriptions gather in one list that finishAndCleanup and onDestroy dispose, and cancel
 * disconnects the presenter and stops the timer.
 */
package solutions.dynamox.predict.measuring;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import analytics.AnalyticsEvent;
import analytics.CrashReporter;
import analytics.EventSender;
import app.binding2.DownloadDialogBinding;
import app.binding2.MainPagerBinding;
import dialogs.AlertDialog;
import dialogs.AlertDialog.AlertDialogBuilder;
import com.afollestad.materialdialogs.DialogAction;
import io.reactivex.disposables.Disposable;
import app.injection.InjectingActivity;
import app.asset.JustifyFragment;
import logging.Logger;
import monitoring.MonitoringViewModel;
import app.roles.RoleChecks;
import app.answer.RouteWorkspace;
import app.scheduler.MainScheduler;
import dyna.signal.CycleResult;
import snapshot.SpotInfoFragment;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.ScannedDynalogger;
import solutions.dynamox.predict.log.LogChartFragment;
import solutions.dynamox.predict.portable.PortableSpotListActivity;
import solutions.dynamox.predict.sensitive.presenter.LocationProvider;
import solutions.dynamox.predict.spectral.ProgressCallback;
import solutions.dynamox.predict.spectral.SpectralFrequencies;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;
import app.attachments.AlertErrorDialogs;
import app.attachments.PermissionUtils;
import app.binding.ViewUtils;

public class MonitoringActivity extends InjectingActivity implements ProgressCallback {
    /**
     * Intent extra keys shared by the launch methods, onCreate and finish; DYNALOGGER_EXTRA
     * carries the spot id as a long, and a missing value reads as 0.
     */
    private static final String DYNALOGGER_EXTRA = "monitoring.spot";
    private static final String WORKSPACE_EXTRA = "monitoring.route.workspace";
    private static final String NO_DYNALOGGER_EXTRA = "monitoring.no.dynalogger";
    /**
     * Keys read from the PortableSpotListActivity result in handleDynaloggerResult.
     */
    private static final String DYNAMOX_ID_KEY = "dynalogger.id";
    private static final String DYNAMOX_MAC_KEY = "dynalogger.mac";
    /**
     * Result extra that finish fills with the spot's category id.
     */
    private static final String SPOT_LIST_ACTIVITY_MACHINE_ID = "spot.list.activity.machine.id";

    @Inject
    protected MeasuringInteractor presenter;
    @Inject
    protected BluetoothAdapter bluetoothAdapter;

    private MainPagerBinding binding;
    private TabLayout tabLayout;
    /**
     * View model behind the layout's loading indicator and status text; loading is 1 while the
     * measure stream is subscribed and 0 once it ends.
     */
    private MonitoringViewModel loadingState;
    private SpotPagerAdapter pagerAdapter;
    /**
     * Spot being monitored, set in bindSpot or openPortableSpotList; finish and the failure paths
     * read it, so it is expected to be set before any of them run.
     */
    private SpotData spot;
    /**
     * Latest non-null fix from the location provider, handed to the justify dialog only when
     * present.
     */
    private Location location;
    /**
     * Moment connect was called, passed to the spectral fragment.
     */
    private Date startDate;

    /**
     * Last tab of the pager, set in setupTabs and null until then, which is why the menu handlers
     * check it before use.
     */
    SpotSpectralFragment spectralFragment;

    @Inject
    LocationProvider locationProvider;

    /**
     * Countdown behind the progress bar; null when none runs, which cancel uses to decide whether
     * to show the disconnected toast.
     */
    private CountDownTimer timer;
    private ViewPager viewPager;

    /**
     * Every subscription made by this activity, disposed together in finishAndCleanup and
     * onDestroy.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    @Inject
    public EventSender analytics;

    /**
     * Spot code captured in connect so showLoadError can put it back on the spot after a failure.
     */
    String savedMac = "";
    /**
     * Justify dialog, kept so openSpectralDialog does not show a second copy while one is
     * attached.
     */
    JustifyFragment spectralDialog = null;
    /**
     * Countdown length in milliseconds and the progress bar maximum; restartCountdown overwrites
     * it with each max it receives, so later restarts reuse that value.
     */
    private int timeoutMs = 17000;//17seg
    /**
     * Moment the current tab was entered, used to time how long the info and log tabs stay open.
     */
    private long tabStartTime = 0L;

    /**
     * Makes the edit menu item visible; set only after measurements when no portable dynalogger is
     * used and the presenter has data for the spot.
     */
    private boolean canEdit = false;
    /**
     * Set true once a dynalogger is picked from the portable list; passed to the presenter and
     * fragments, and it skips the data checks in handleMeasurements.
     */
    private boolean noDynalogger = false;

    /**
     * Launch only received a spot id to load the spot info
     * @param context the calling activity
     * @param spotid the id of the spot to load
     */
    public static void launch(Context context, long spotid) {
        // Started for a result, so the caller receives the intent finish builds with the category
        // id; the context must be an Activity because of the cast.
        Intent intent = new Intent(context, MonitoringActivity.class);
        intent.putExtra(MonitoringActivity.DYNALOGGER_EXTRA, spotid);
        ((Activity) context).startActivityForResult(intent, 8);
    }

    /**
     * Launch received a workspace and spot ids to load the spot info for Justify dialog
     * @param context current context
     * @param spotid the id of the spot to load
     * @param workspaceid the id of the workspace to justify
     */
    public static void launchForWorkspace(Context context, long spotid, long workspaceid) {
        // A non-zero workspace id keeps load errors on screen with a retry layout instead of
        // finishing, and lets the justify menu item show when the presenter reports the workspace
        // open.
        Intent intent = new Intent(context, MonitoringActivity.class);
        intent.putExtra(MonitoringActivity.DYNALOGGER_EXTRA, spotid);
        intent.putExtra(WORKSPACE_EXTRA, workspaceid);
        context.startActivity(intent);
    }

    /**
     * Launch received a boolean indicating no dynalogger
     * @param context current context
     * @param spotid the id of the spot to load
     * @param workspaceid the id of the workspace to justify
     */
    public static void launchWithoutDynalogger(Context context, long spotid, long workspaceid) {
        // With NO_DYNALOGGER_EXTRA set, onCreate opens the portable spot list first instead of
        // binding the spot directly.
        Intent intent = new Intent(context, MonitoringActivity.class);
        intent.putExtra(NO_DYNALOGGER_EXTRA, true);
        intent.putExtra(WORKSPACE_EXTRA, workspaceid);
        intent.putExtra(DYNALOGGER_EXTRA, spotid);
        context.startActivity(intent);
    }

    private void openSpectralDialog() {
        // A new dialog is built only when none exists or isAdded() is false on the current one;
        // otherwise nothing happens.
        if (spectralDialog == null || !spectralDialog.isAdded()){
            // Fetches the workspace synchronously on the calling thread with blockingGet and casts
            // it to RouteWorkspace.
            long workspaceId = getIntent().getLongExtra(WORKSPACE_EXTRA, 0);
            RouteWorkspace workspace = (RouteWorkspace) presenter.observeSchedule(workspaceId).blockingGet();
            spectralDialog = new JustifyFragment(workspace, this.getApplicationContext());
            if (location != null)
                spectralDialog.setLocation(location);
            // When the dialog reports it is done, this activity finishes and returns its result.
            spectralDialog.setFinishListener(this::finish);

            spectralDialog.show(this.getSupportFragmentManager(), spectralDialog.getTag());
        }
    }

    /**
     * A non-empty id from the list becomes the spot's description and the returned MAC its code
     * before binding; a null intent or an empty id finishes instead.
     */
    private void handleDynaloggerResult(Intent data) {
        if (data != null) {
            String dynalogger = data.getStringExtra(DYNAMOX_ID_KEY);
            String savedMac = data.getStringExtra(DYNAMOX_MAC_KEY);

            if (dynalogger != null && dynalogger.length() != 0) {
                // Because the launch extra is also set on this path, finishAndCleanup and
                // showLoadError later blank the description and code again.
                noDynalogger = true;
                spot.setDescription(dynalogger);
                spot.setCode(savedMac);
                bindSpot(spot);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs once Bluetooth is on, either from bindSpot or from the enable-request result in
     * onActivityResult.
     */
    protected void connect() {
        savedMac = spot.getCode();
        startDate = new Date();
        analytics.send(new AnalyticsEvent("Connect Request").putString("DyId", spot.getDescription()));
        loadingState.status.update(getString(R.string.loading_dynalogger));

        // These views are looked up here rather than in onCreate; setupTabs and onConnectedState
        // use the fields, so they depend on connect having run.
        viewPager = (ViewPager) ViewUtils.findActivityView(this, R.id.pager);
        // Keeps up to five pages on either side alive, which covers every tab setupTabs can build:
        // info, up to three charts and the spectral tab.
        viewPager.setOffscreenPageLimit(5);
        tabLayout = (TabLayout) ViewUtils.findActivityView(this, R.id.tab_layout);

        // Status strings from the presenter are written to the loading view model on the main
        // thread.
        Disposable statusObserver = presenter.observeStatus()
                .observeOn(MainScheduler.mainThread())
                .subscribe(this::showLoadingStatus);

        disposables.add(statusObserver);
        loadSpot(spot, false);
    }

    /**
     * Passed to presenter.measure as the function that turns a scanned device into the Completable
     * preparing it; it only delegates.
     */
    private Completable connectStream(ScannedDynalogger scanned) {
        return prepareConnection(scanned);
    }

    /**
     * Without edit-or-collect permission the dialog step completes at once; with it, a presenter
     * that is not enabled is started straight away, and an enabled one triggers the wipe question
     * first.
     */
    private Completable prepareConnection(ScannedDynalogger scanned) {
        boolean hasWipePermission = RoleChecks.canEditOrCollect(spot.getCategory().getOwner().getRoles());

        if (!presenter.isEnabled() && hasWipePermission) {
            return presenter.start(spot, noDynalogger);
        }

        // Built on the main thread because it shows a dialog; the emitter completes from the
        // dialog buttons rather than from this lambda.
        return Completable.create(emitter -> showWipeDialog(hasWipePermission, scanned, emitter)).subscribeOn(MainScheduler.mainThread());
    }

    /**
     * Yes starts the presenter and completes when that finishes, No completes without starting it,
     * and the dialog cannot be dismissed any other way.
     */
    private void showWipeDialog(boolean hasWipePermission, ScannedDynalogger scanned, CompletableEmitter emitter) throws Exception {
        if (hasWipePermission) {
            AlertDialogBuilder upgradeBuilder = new AlertDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.wipe_dynalogger)
                    .setCustomView(R.layout.dialog_download_alert, false)
                    .setPositiveText(R.string.yes)
                    .setPositiveListener((dialog, action) -> wipeDynalogger(emitter, dialog, action))
                    .setNegativeText(R.string.no)
                    .setNegativeListener((dialog, action) -> completeWipe(emitter, dialog, action));

            AlertDialog dialog = upgradeBuilder.build();

            View enableLayout = dialog.getCustomView();
            // The download-alert layout is the dialog's custom view; requireNonNull throws here if
            // the builder returned none.
            Objects.requireNonNull(enableLayout);
            DownloadDialogBinding enableBinding = DownloadDialogBinding.bind(enableLayout);
            enableBinding.setDevice(scanned.getMode());
            dialog.show();
        } else {
            emitter.onComplete();
        }
    }

    private void wipeDynalogger(CompletableEmitter emitter, AlertDialog dialog, DialogAction action) {
        // The start subscription is attached to the emitter, so disposing the outer stream also
        // disposes it; a start error goes to showErrorOnUi.
        emitter.setDisposable(presenter.start(this.spot, this.noDynalogger).subscribe(emitter::onComplete, e -> showErrorOnUi(e)));
    }

    private static void completeWipe(CompletableEmitter emitter, AlertDialog dialog, DialogAction action) {
        emitter.onComplete();
    }

    /**
     * Posts the error display to the main thread since the start callback may run elsewhere;
     * exceptions from posting are only logged.
     */
    private void showErrorOnUi(Throwable e) {
        try {
            runOnUiThread(() -> onUiError(e));
        } catch (Exception e_) {
            Logger.error(e_);
        }
    }

    private void onUiError(Throwable e) {
        showLoadError(e);
    }

    /**
     * 1 and 0 are the shown and hidden values for the loading view model; startLogging runs on
     * subscribe and hideLoading in doFinally of the measure stream.
     */
    public void startLogging() {
        loadingState.loading.update(1);
    }

    public void hideLoading() {
        loadingState.loading.update(0);
    }

    private void showLoadingStatus(String status) throws Exception {
        loadingState.status.update(status);
    }

    /**
     * Disconnects first, then toasts either the incompatible-version text or the generic message
     * carrying the numeric error kind from AlertErrorDialogs.
     */
    public void showLoadError(Throwable e) {
        long workspaceId = getIntent().getLongExtra(WORKSPACE_EXTRA, 0);
        Logger.error(e,"onTagDataLoadError");
        cancel();
        int errorCode = AlertErrorDialogs.errorKindCode(e);

        if (AlertErrorDialogs.isIncompatibleVersion(e))
            Toast.makeText(this, R.string.incompatible_version, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, getString(R.string.unable_to_load_dynalogger, String.valueOf(errorCode)), Toast.LENGTH_LONG).show();

        // Without a workspace the activity finishes; with one it stays open and shows the error
        // layout, whose retry handler rebinds the spot.
        if (workspaceId == 0) {
            // A portable dynalogger's id and MAC are cleared from the spot; otherwise a non-empty
            // code saved in connect replaces whatever the spot holds now.
            if(getIntent().getBooleanExtra(NO_DYNALOGGER_EXTRA, false)){
                spot.setDescription("");
                spot.setCode("");
            }
            else if (savedMac != null && !"".equals(savedMac))
                spot.setCode(savedMac);
            finish();
        } else {
            binding.errorText.setText(getString(R.string.unable_to_load_dynalogger, String.valueOf(errorCode)));
            binding.errorLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void cancel() {
        // Disconnects and, if a countdown runs, toasts and stops it; timer is null afterwards, so
        // a repeated call only disconnects again and resets the bar.
        presenter.disconnect();
        if (timer != null) {
            Toast.makeText(this, R.string.dynalogger_disconnected, Toast.LENGTH_SHORT).show();
            timer.cancel();
        }
        timer = null;
        // Same binding value the countdown fills with remaining milliseconds, so 0 leaves the bar
        // empty.
        binding.setCurrentTab(0);
    }

    /**
     * Fills the bar, sets the toolbar title, then connects only when Bluetooth is on; a missing
     * adapter is recorded and finishes, and a disabled one asks the user, handled by the request
     * 16 case.
     */
    private void bindSpot(SpotData spot) {
        this.spot = spot;
        binding.progressBar.setMax(timeoutMs);
        binding.setCurrentTab(timeoutMs);

        setSupportActionBar((Toolbar) ViewUtils.findActivityView(this, R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(spot.getName());

        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.bluetooth_device_not_found, Toast.LENGTH_SHORT).show();
            CrashReporter.record(new Exception(getString(R.string.bluetooth_device_not_found)));
            finish();
        } else if (bluetoothAdapter.isEnabled()) {
            connect();
        } else {
            PermissionUtils.requestBluetoothEnable(this);
        }
    }

    /**
     * wipe is false from connect and true after the user accepts the MAC scan prompt; loading
     * shows on subscribe and hides when the stream ends either way.
     */
    private void loadSpot(SpotData spot, boolean wipe) {
        Disposable dynaloggerObserver = presenter.measure(
                spot, this::connectStream, this.noDynalogger, wipe).doOnSubscribe(d -> onPrepared(d)).doFinally(this::hideLoading)
                .subscribe(result -> onConnectSuccess(result),
                        e -> onConnectError(spot, e));

        disposables.add(dynaloggerObserver);
    }

    private void onPrepared(Disposable disposable) throws Exception {
        startLogging();
    }

    private void onConnectSuccess(MeasurementResult result) throws Exception {
        analytics.send(new AnalyticsEvent("Connect Success").putString("DyId", this.spot.getDescription()));
        handleMeasurements(result);
    }

    private void onConnectError(SpotData spot, Throwable e) throws Exception {
        Logger.warn(e);

        // A timeout on a spot that has a code offers a MAC scan that retries with wipe true; other
        // errors are recorded and, for parsing errors, tabs are still built from an empty result.
        if (e instanceof TimeoutException && spot.getCode() != null && !spot.getCode().isEmpty()) {
            promptMacScan(spot);
        } else {
            CrashReporter.record(e);
            analytics.send(new AnalyticsEvent("Connect Fail").putString("DyId", this.spot.getDescription()));
            if (AlertErrorDialogs.isErrorParsing(e)) {
                handleMeasurements(new MeasurementResult());
            } else {
                showLoadError(e);
            }
        }
    }

    private void promptMacScan(SpotData spot) {
        AlertDialogBuilder macBuilder = new AlertDialogBuilder(this)
                .setTitle(R.string.warning)
                .setCancelable(false)
                .setMessage(R.string.mac_scan_content)
                .setPositiveText(R.string.yes)
                .setPositiveListener((dialog, action) -> onWipeConfirmed(spot, dialog, action))
                .setNegativeText(R.string.no)
                .setNegativeListener(this::onWipeCancelled);
        macBuilder.show();
    }

    private void onWipeConfirmed(SpotData spot, AlertDialog dialog, DialogAction action) {
        loadSpot(spot, true);
    }

    private void onWipeCancelled(AlertDialog dialog, DialogAction action) {
        showLoadError(new WipeDeclinedException());
    }

    private void handleMeasurements(MeasurementResult result) {
        // Checks run only without a portable dynalogger: a bad status shows the corrupted warning,
        // and an OK status with no temperatures shows the fixed-data warning for FIXED or the
        // missing-data warning otherwise.
        if (!this.noDynalogger && (result.getTemperatures().size() == 0 || !result.getStatus().isDataOk())) {
            if (!result.getStatus().isDataOk()) {
                Logger.warn("PARSING ERROR: %s", result.getStatus());
                showDataCorrupted();
            }else{
                if(result.getStatus().equals(CycleResult.FIXED))
                    showFixedDataError();
                else
                    showDataMissing();
            }
        }

        // Subscribing starts the first countdown, each true restarts it, and false, an error or
        // completion cancels, with false also logging which tab was open.
        Disposable disconnectObserver = presenter.observeConnected()
                .doOnSubscribe(s -> startCountdownOnSubscribe(s))
                .observeOn(MainScheduler.mainThread())
                .subscribe(c -> onConnectedState(c),
                        e -> onStreamError(e),
                        this::cancel);

        disposables.add(disconnectObserver);
        // Sorts the temperatures in place by timestamp before setupTabs hands them to the chart.
        Collections.sort(result.getTemperatures(), (o0, o1) -> compareByKey(o0, o1));
        setupTabs(result);
        if(!this.noDynalogger && presenter.hasData(this.spot))
            canEdit = true;
    }

    private void startCountdownOnSubscribe(Disposable s) throws Exception {
        restartCountdown(timeoutMs);
    }

    private void onConnectedState(Boolean aBoolean) throws Exception {
        if (aBoolean)
            restartCountdown(timeoutMs);
        else {
            // Tab names follow position: 0 is Info, the last is Spectral Analysis, any between is
            // Logs; with four tabs, position 2 reports Logs.
            int tabs = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            int currentTab = viewPager.getCurrentItem();
            String whichTab = "Info";
            if (currentTab == 0)
                whichTab = "Info";
            else if (currentTab == tabs - 1)
                whichTab = "Spectral Analysis";
            else
                whichTab = "Logs";
            analytics.send(new AnalyticsEvent("Spot Disconnect By Device")
                    .putString("Spot", this.spot.getName())
                    .putString("Tab", whichTab));
            cancel();
        }
    }

    private void onStreamError(Throwable e) throws Exception {
        cancel();
    }

    private static int compareByKey(MeasurementSample o0, MeasurementSample o1) {
        // Ascending timestamp order.
        return o0.getTimestamp().compareTo(o1.getTimestamp());
    }

    private void setupTabs(MeasurementResult result) {
        // Starts empty and gets its tab list below; any exception while building goes to
        // showLoadError.
        pagerAdapter = new SpotPagerAdapter(Collections.emptyList());
        try {
            List<Pair<String, Fragment>> tabParts = new ArrayList<>();
            tabParts.add(Pair.create(getString(R.string.title_info), SpotInfoFragment.newInstance(spot, this, this.noDynalogger)));
            boolean showSpectral = false;

            // Spectral-only layout: e.g. 3000 accelerations with no velocities or temperatures and
            // an OK status give info plus a spectral tab fed with those accelerations.
            if (result.getAccelerations().size() > 0 && result.getVelocities().size() == 0 && result.getTemperatures().size() == 0 && result.getStatus().isDataOk()) {
                showSpectral = true;
            }

            List<MeasurementSample> tempList = result.getTemperatures();
            List<MeasurementSample> faList = result.getVelocities();
            List<MeasurementSample> iaList = result.getAccelerations();

            long workspaceId = getIntent().getLongExtra(WORKSPACE_EXTRA, 0);

            // Otherwise each non-empty series with an OK status gets a chart tab, always followed
            // by the plain spectral tab.
            if(!showSpectral) {
                if (tempList.size() > 0 && result.getStatus().isDataOk())
                    tabParts.add(Pair.create(getString(R.string.hint_temp_tab), LogChartFragment.newInstance(spot, tempList, LogChartFragment.ChartType.TEMPERATURE)));

                if (faList.size() > 0 && result.getStatus().isDataOk())
                    tabParts.add(Pair.create(getString(R.string.hint_velo_tab), LogChartFragment.newInstance(spot, faList, LogChartFragment.ChartType.VELOCITY)));

                if (iaList.size() > 0 && result.getStatus().isDataOk())
                    tabParts.add(Pair.create(getString(R.string.hint_acc_tab), LogChartFragment.newInstance(spot, iaList, LogChartFragment.ChartType.ACCELERATION)));

                tabParts.add(Pair.create(getString(R.string.spectral_analysis), SpotSpectralFragment.newInstanceSimple(spot, this, this.noDynalogger, workspaceId, startDate)));
            }
            else{
                // Defaults come from the spot; a connected device's high-pass setting, axis and
                // sample limit override them, and with AxisSelection.All the limit is divided by
                // 3, e.g. 3072 gives 1024.
                DeviceInfo deviceInfo = presenter.getDevice();
                AxisSelection device = spot.getDevice();
                int count = spot.getCount();
                int frequency = SpectralFrequencies.getFrequencyIndex(spot.getSortOrder(), spot.getRule().isHighFreq());

                if(deviceInfo != null) {
                    frequency = SpectralFrequencies.getFrequencyIndex(deviceInfo.sensor.sampleConfig.highPass, spot.getRule().isHighFreq());
                    device = AxisSelection.AccelerationMap(deviceInfo.sensor.axis);
                    if (device.equals(AxisSelection.All)) {
                        count = deviceInfo.sensor.limit / 3;
                    } else {
                        count = deviceInfo.sensor.limit;
                    }
                }

                tabParts.add(Pair.create(getString(R.string.spectral_analysis), SpotSpectralFragment.newInstance(spot, this, iaList, this.noDynalogger, workspaceId, startDate,
                        device, count, frequency, false)));
            }

            // The adapter is set before setupWithViewPager so the tab layout builds one tab per
            // pager page.
            pagerAdapter.tabs = tabParts;
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
            // Walks the tabs in the order they were added, repeating the same conditions so the
            // icon index matches; a condition changed above must change here too.
            int fragmentIndex = 0;

            SpotInfoFragment spotInfoFragment = (SpotInfoFragment) pagerAdapter.tabs.get(fragmentIndex++).second;
            Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_info);

            if (tempList.size() > 0 && result.getStatus().isDataOk()) {
                LogChartFragment logChartFragment = (LogChartFragment) pagerAdapter.tabs.get(fragmentIndex++).second;
                Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex - 1)).setIcon(R.drawable.ic_temperature);
            }
            if (faList.size() > 0 && result.getStatus().isDataOk()) {
                LogChartFragment logChartFragment = (LogChartFragment) pagerAdapter.tabs.get(fragmentIndex++).second;
                Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex - 1)).setIcon(R.drawable.ic_velocity);
            }
            if (!showSpectral && iaList.size() > 0 && result.getStatus().isDataOk()) {
                LogChartFragment logChartFragment = (LogChartFragment) pagerAdapter.tabs.get(fragmentIndex++).second;
                Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex - 1)).setIcon(R.drawable.ic_acceleration);
            }

            // The spectral tab is always last, so its index is the tab count minus one.
            spectralFragment = (SpotSpectralFragment) pagerAdapter.tabs.get(fragmentIndex++).second;
            Objects.requireNonNull(tabLayout.getTabAt(fragmentIndex - 1)).setIcon(R.drawable.ic_graphic_eq);

            tabStartTime = System.currentTimeMillis();

            // On selection sends which tab was chosen; on leaving a tab sends the time since
            // tabStartTime, which is then reset.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabs = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                    int currentTab = tab.getPosition();
                    if (currentTab == 0) {
                        analytics.send(new AnalyticsEvent("Spot Tab Changed To Info")
                                .putString("Spot", MonitoringActivity.this.spot.getName()));
                    } else if (currentTab == tabs - 1) {
                        analytics.send(new AnalyticsEvent("Spot Tab Changed To Spectral")
                                .putString("Spot", MonitoringActivity.this.spot.getName()));
                    } else {
                        analytics.send(new AnalyticsEvent("Spot Tab Changed To Logs")
                                .putString("Spot", MonitoringActivity.this.spot.getName()));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int tabs = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                    int currentTab = tab.getPosition();
                    if (currentTab == 0) {
                        analytics.send(new AnalyticsEvent("Spot Info Time")
                                .putLong("Time[ms]", System.currentTimeMillis() - tabStartTime));
                    } else if (currentTab == tabs - 1) {
                        analytics.send(new AnalyticsEvent("Spot Tab Changed To Spectral")
                                .putString("Spot", MonitoringActivity.this.spot.getName()));
                    } else {
                        analytics.send(new AnalyticsEvent("Spot Logs Time")
                                .putLong("Time[ms]", System.currentTimeMillis() - tabStartTime));
                    }
                    tabStartTime = System.currentTimeMillis();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } catch (Exception e) {
            showLoadError(e);
        }
    }

    private void showDataCorrupted() {
        // Non-cancelable setting is not applied, so these warnings can be dismissed.
        new AlertDialogBuilder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.error_data_corrupted)
                .build()
                .show();
    }

    private void showDataMissing() {
        new AlertDialogBuilder(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.error_data_missing)
                .build()
                .show();
    }

    /**
     * Fixed-status data reuses the corrupted-data warning.
     */
    private void showFixedDataError() {
        showDataCorrupted();
    }

    /**
     * Restarts the countdown shown in the progress bar
     */
    @Override
    public void restartCountdown(int max) {
        // The previous timer is cancelled first so only one runs; the new one ticks every
        // millisecond, writing the remaining time into the bar.
        timeoutMs = max;
        binding.progressBar.setMax(max);
        binding.setCurrentTab(max);

        if (timer != null)
            timer.cancel();

        timer = new CountDownTimer(max, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.setCurrentTab((int) millisUntilFinished);

            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requests 16 and 1 are handled; other codes do nothing here.
        switch (requestCode) {
            case 16:// Bluetooth enable request
                if (resultCode == Activity.RESULT_OK)
                    connect();
                else
                    finish();
                break;
            case 1:// PortableSpotListActivity result with the dynalogger chosen for the spot
                handleDynaloggerResult(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("onBackPressed");
        try {
            // A true result means the spectral fragment takes over and exits later through
            // exitAfterBack; false exits now, and any exception, including a null fragment before
            // tabs exist, also exits.
            if (!spectralFragment.confirmBusyReplace(() -> exitAfterBack()))
                finishAndCleanup();
        } catch (Exception e) {
            finishAndCleanup();
        }

    }

    private void exitAfterBack() {
        finishAndCleanup();
    }

    void finishAndCleanup() {

        // Subscriptions are disposed before cancel so no connection event arrives after the
        // disconnect; super.onBackPressed then finishes through the overridden finish.
        if(getIntent().getBooleanExtra(NO_DYNALOGGER_EXTRA, false)){
            spot.setDescription("");
            spot.setCode("");
        }

        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed())
                disposable.dispose();
        }
        cancel();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs and their sheets are built anew once the spot is bound, so those of an earlier
        // instance are not restored: their spot is handed in only by their factories.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_monitoring);
        binding.setPresenter(loadingState = new MonitoringViewModel());

        // 0 means no spot id was given; without the portable extra nothing is bound then.
        long spotId = getIntent().getLongExtra(DYNALOGGER_EXTRA, 0);
        // Retry reloads the spot from the presenter by the same id and binds it again.
        binding.setClickHandler(v -> onRetryClick(spotId, v));

        if(getIntent().getBooleanExtra(NO_DYNALOGGER_EXTRA, false))
            openPortableSpotList(getIntent().getLongExtra(DYNALOGGER_EXTRA, 0));
        else if (spotId != 0) {
            bindSpot(presenter.getSpot(spotId));
        }
    }

    private void openPortableSpotList(long spotId) {
        spot = presenter.getSpot(spotId);
        // Request code 1 is matched in onActivityResult and handled by handleDynaloggerResult.
        startActivityForResult(new Intent(this, PortableSpotListActivity.class), 1);
    }

    private void onRetryClick(long spotId, View v) {
        binding.errorLayout.setVisibility(View.GONE);
        bindSpot(presenter.getSpot(spotId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_monitoring, menu);
        // Edit shows only once canEdit is set; justify needs a non-zero workspace that the
        // presenter reports open.
        if(!canEdit)
            menu.findItem(R.id.edit_on_spot).setVisible(false);
        if(getIntent().getLongExtra(WORKSPACE_EXTRA, 0) == 0 || !presenter.isOpen(getIntent().getLongExtra(WORKSPACE_EXTRA, 0)))
            menu.findItem(R.id.action_justify).setVisible(false);

        return true;
    }

    @Override
    protected void onDestroy() {
        // Same teardown as finishAndCleanup without clearing the spot or navigating back.
        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed())
                disposable.dispose();
        }
        cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Returns the category id plus every launch extra, so callers get back the spot and
        // workspace ids they passed.
        Intent intent = new Intent();
        intent.putExtra(SPOT_LIST_ACTIVITY_MACHINE_ID, spot.getCategory().getId());
        intent.putExtras(getIntent());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // When the spectral fragment is busy, confirmBusyReplace takes the runnable and opens the
        // target later; otherwise the target opens at once.
        if (itemId == R.id.action_justify) {
            Runnable openJDialog = () -> onJustifyClick();
            if (spectralFragment == null || !spectralFragment.confirmBusyReplace(openJDialog)){
                openSpectralDialog();
            }
        } else if (itemId == R.id.edit_on_spot) {
            Runnable callEditSpot = () -> onEditClick();
            if(spectralFragment == null || !spectralFragment.confirmBusyReplace(callEditSpot))
                openEditSpot();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onEditClick() {
        // Editing stops the fragment's countdown and disconnects first; justifying only stops the
        // countdown.
        spectralFragment.stopCountdownDisplay();
        cancel();
        openEditSpot();
    }

    private void onJustifyClick() {
        spectralFragment.stopCountdownDisplay();
        openSpectralDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for a fresh location; only non-null results replace the stored one.
        locationProvider.requestLocation(this)
                .addOnSuccessListener(l -> updateLocation(l));

    }

    private void updateLocation(Location receivedLocation) {
        if (receivedLocation != null) {
            location = receivedLocation;
        }
    }

    private void openEditSpot() {
        CreateEditSpotActivity.startSpot(this, this.spot, true, -1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs the same busy check and cleanup as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Pager adapter over title and fragment pairs; setupTabs creates it empty and replaces its
     * list before attaching it.
     */
    private class SpotPagerAdapter extends FragmentPagerAdapter {

        private List<Pair<String, Fragment>> tabs;

        SpotPagerAdapter(List<Pair<String, Fragment>> tabs) {
            super(getSupportFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).second;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return tabs.get(pos).first;
        }
    }
}
