/*
 * Last wizard page: it downloads spectral data from each selected spot, saves that spot's settings
 * as a schedule entry, then sets a wake-up alarm and a notification for the scheduled time.
 * onResume fixes the start time, builds the spot list and starts the downloads. startDownloads
 * first cancels every stored entry, then handles the spots one after another. When all are done,
 * handleCompletion either reports a timeout, offers retry or ignore on failures, or sets the
 * alarm. Separately, startSchedule runs a ten-second countdown while a scan updates each row's
 * signal strength. The shared SpotScanState supplies selection and settings and takes progress and
 * button state back.
 */
package app.spectral;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.binding2.ConfigureSchedulerBinding;

import io.reactivex.subjects.PublishSubject;

import app.injection.InjectingFragment;

import logging.Logger;

import app.settings.PredictPreferences;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ixrino.ListEvent;
import ixrino.IxriNoItemViewModel;
import ixrino.IxriNoSpotsAdapter;
import ixrino.ScanState;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.receiver.SpectralAlarmReceiver;
import solutions.dynamox.predict.spectral.AxisMask;
import solutions.dynamox.predict.spectral.SpectralConfig;
import solutions.dynamox.predict.spectral.SpectralFrequencies;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.WifiSignalLevel;

public class SpectralScheduleFragment extends InjectingFragment {
    /**
     * Event stream handed to each new list adapter for row events.
     */
    private final PublishSubject<ListEvent> itemSubject = PublishSubject.create();
    /**
     * Holds the download, cancel and scan subscriptions; onPause clears it, which disposes them
     * and leaves the container usable for the next onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so SpectralScheduleInjector, in the same package, can assign these
     * dependencies before the page resumes.
     */
    SpotRepository spotSource;
    ScheduleRepository scheduleRepository;
    PredictPreferences spectralScheduler;
    NotificationHelper notificationHelper;
    DynaBleController bleManager;
    SpotScanner spectralSession;
    /**
     * Rows in adapter order, so an index found here is the adapter position passed to
     * notifyItemChanged.
     */
    private List<IxriNoItemViewModel> spots;
    /**
     * Countdown subscription, kept apart from disposables so startTicker can tell whether a
     * countdown is still running.
     */
    private Disposable scheduleDisposable;
    private ConfigureSchedulerBinding binding;
    /**
     * Shared wizard state; only newInstance assigns it, so the fragment must be created there.
     */
    private SpotScanState spectralState;
    /**
     * Wall-clock start in ms, rounded to whole minutes; onResume sets it before the list or the
     * downloads read it.
     */
    private long startTimeMillis;
    private IxriNoSpotsAdapter spotAdapter;

    public SpectralScheduleFragment() {
    }

    // Notify the user and set the alarm for the scheduled spectral
    private void scheduleAlarm(long startTime, long waitTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Shows the start button again; the view model sets startVisible from this flag.
        spectralState.setCollecting(true);
        // The alarm waits for the sampling time after the start; e.g. a start of 10:17:00 plus
        // 2252 ms gives 10:17:02.252, shown as 10:17.
        long endTime = startTime + waitTime;
        // Status bar notification telling the user when the spectral is scheduled
        NotificationCompat.Builder notification = notificationHelper.createBuilder(
                NotificationHelper.ChannelType.SCHEDULED_SPECTRAL,
                getString(R.string.simultaneous_spectral),
                getString(R.string.spectral_scheduled_content, format.format(new Date(endTime))),
                R.drawable.ic_notification_predict);
        notificationHelper.notifyWithNewId(notification);

        // Alarm that fires the spectral receiver at the end time
        Intent alarmIntent = new Intent(requireContext(), SpectralAlarmReceiver.class);
        // Request code 1 (a spot's alarm has 0) means a new schedule replaces the earlier
        // simultaneous alarm instead of adding a second one, and leaves a spot's alarm alone.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), 1, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP counts in wall-clock time, matching endTime taken from Date, and wakes the
        // device if it sleeps; setExact asks for that exact moment.
        AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, endTime, pendingIntent);
    }

    // Fill the list with the selected spots and their scheduled time
    private void setupSpotList() {
        // Keys are spot ids and values the signal recorded at selection; HashMap iteration decides
        // the row order.
        HashMap<Long, Integer> selectedSpots = spectralState.getProgressById();
        spots = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Every row shows the same start time, since all spots are scheduled together.
        String fixedSpotTime = format.format(new Date(startTimeMillis));
        // Grab selected spot candidates
        for (Map.Entry<Long, Integer> o : selectedSpots.entrySet()) {
            // blockingGet waits on the calling thread for each lookup.
            SpotData spot = spotSource.findById(o.getKey()).blockingGet();
            IxriNoItemViewModel viewModel = IxriNoItemViewModel.createWithSignal(spot, o.getValue());
            viewModel.setSubTitle(String.format("%s: %s",
                    getString(R.string.scheduled_time), fixedSpotTime));
            spots.add(viewModel);
        }
        // A new adapter on each call, so rows built by an earlier resume are dropped.
        spotAdapter = new IxriNoSpotsAdapter(itemSubject, spots);
        binding.spotsList.setAdapter(spotAdapter);
    }

    // Retry the downloads
    private void onRetryClicked(MaterialDialog dialog, DialogAction action) {
        restartSchedule();
    }

    // Ignore the failures and schedule the downloaded spots
    private void onIgnoreAndContinue(List<SpotData> downloaded, long previousTime, long waitTime, MaterialDialog dialog, DialogAction action) {
        // If every spot failed, choosing to continue schedules nothing.
        if (downloaded.size() > 0) {
            spectralScheduler.setNextScheduleSpectral(previousTime);
            scheduleAlarm(previousTime, waitTime);
        }
    }

    // Store the spectral settings of a spot
    private SingleSource<ScheduleRequest> saveSpectralData(SpotData spot, SpectralConfig config, long time, SpotData entity) throws Exception {
        // Window size is the sample count, and the start date is the shared start time, so all
        // entries saved in one run carry the same date.
        ScheduleRequest request = new SchedulerSpectralSettingsEntity();
        request.setSpot(spot);
        request.setWindowSize(config.getSamples());
        request.setSampleRate(config.getSamplingRate());
        request.setBleConfig(config.getAxis().toAxis());
        request.setWindowSize(config.getSamples());
        request.setStartDate(new Date(time));
        return scheduleRepository.saveEntry(request);
    }

    // Update the signal of the matching spot
    private static void applySpotResult(IxriNoItemViewModel spotViewModel, SpotScanner.ScanResult o) throws Exception {
        // Scan results are matched to rows by the advertised name, the spot's DynaLogger id.
        // Results for other devices leave the row unchanged.
        if (spotViewModel.getSpot().getDescription().equals(o.getName())) {
            spotViewModel.getSignal().set(o.getRssi()); // Update signal strength
            spotViewModel.setSignalLevel(WifiSignalLevel.Companion.levelForRssi(o.getRssi()));
        }
    }

    /**
     * Wraps the row update in a Completable so processSpot can apply it to every row with
     * flatMapCompletable; the update runs only when subscribed.
     */
    private static CompletableSource applyResultCompletable(SpotScanner.ScanResult o, IxriNoItemViewModel spot) throws Exception {
        return Completable.fromAction(() -> applySpotResult(spot, o));
    }

    // Apply a scan result to every listed spot
    private CompletableSource processSpot(SpotScanner.ScanResult o) throws Exception {
        // Runs on the main thread, because startSchedule observes the scan there, so the rows'
        // observable fields change on the UI thread.
        return Observable.fromIterable(spots).flatMapCompletable(spot -> applyResultCompletable(o, spot));
    }

    // Load the spot of a selected entry
    private ObservableSource<SpotData> spotFromEntry(Map.Entry entry) throws Exception {
        // The entry is raw, so its key is cast; keys of the selection map are Long spot ids.
        return spotSource.findById((Long) entry.getKey()).toObservable();
    }

    // Refresh the row of a spot being downloaded
    private void notifyItemDownloading(final int index) {
        spotAdapter.notifyItemChanged(index);
    }

    // Mark a spot as downloaded
    private void markSpotDone(IxriNoItemViewModel spotView, int index) throws Exception {
        spotView.setScanState(ScanState.DONE);
        spotAdapter.notifyItemChanged(index);
        // The link is closed after each successful spot, and the sequence moves to the next spot
        // only after this runs.
        bleManager.disconnect();
    }

    // Change the spot state to failed
    private CompletableSource markSpotFailed(IxriNoItemViewModel spotView, int index, Throwable e) throws Exception {
        Logger.logError(e);
        spotView.setScanState(ScanState.FAILED);
        spotAdapter.notifyItemChanged(index);
        // Completing instead of passing the error on lets the sequence continue with the next
        // spot; the failure remains only as the row's FAILED state.
        return Completable.complete();
    }

    // Download the spectral of a spot and save its settings
    private CompletableSource downloadSpot(SpectralConfig config, SpotData spot) throws Exception {
        IxriNoItemViewModel spotView = spotAdapter.findItem(spot);
        if (spotView != null) {
            // Index is captured now for the callbacks that refresh this row later.
            int spotIndex = spots.indexOf(spotView);

            // Already downloaded: only save the settings
            if (spotView.getScanState().equals(ScanState.DONE)) {
                // On a retry, spots already DONE are not downloaded again; their settings are
                // saved again because startDownloads cancelled every stored entry first.
                return saveSpot(spot, config, startTimeMillis);
            }
            spotView.setScanState(ScanState.DOWNLOADING);
            // downloadSpot runs on the io thread where the cancel step completed, so the row
            // refresh is posted to the UI thread.
            requireActivity().runOnUiThread(() -> notifyItemDownloading(spotIndex));

            // Download runs on io, then the spot and its settings are saved; the row becomes DONE
            // or FAILED on the main thread.
            return bleManager.downloadSpectral(spot, config, startTimeMillis)
                    .subscribeOn(Schedulers.io())
                    .andThen(saveSpot(spot, config, startTimeMillis))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> markSpotDone(spotView, spotIndex))
                    .onErrorResumeNext((e) -> markSpotFailed(spotView, spotIndex, e));
        }
        // A spot with no row in the list is skipped without error.
        return Completable.complete();
    }

    // Evaluate the download results
    private void refreshTimeout(long waitTime) {
        // Uses the start time fixed in onResume; waitTime is the sampling time computed by
        // startDownloads.
        handleCompletion(startTimeMillis, waitTime);
    }

    // Continue on the UI thread once all downloads finished
    private void onDownloadsFinished(long waitTime) throws Exception {
        // Called from doOnComplete on a background thread, while handleCompletion shows dialogs
        // that need the UI thread.
        requireActivity().runOnUiThread(() -> refreshTimeout(waitTime));
    }

    // Create a new instance of the scheduler.
    public static SpectralScheduleFragment newInstance(SpotScanState spectralState) {
        SpectralScheduleFragment scheduleFragment = new SpectralScheduleFragment();
        // The state is assigned directly, not through arguments, so only fragments made here have
        // it.
        scheduleFragment.spectralState = spectralState;
        return scheduleFragment;
    }

    // Handle completion and possible errors
    private void handleCompletion(long previousTime, long waitTime) {
        // Rows in any state other than DONE or FAILED count in neither list.
        List<SpotData> downloaded = new ArrayList<>();
        List<SpotData> failed = new ArrayList<>();
        // Separate the spot into valid and defective spots.
        for (IxriNoItemViewModel item : spots) {
            if (item.getScanState() == ScanState.DONE) {
                downloaded.add(item.getSpot());
            } else if (item.getScanState() == ScanState.FAILED) {
                failed.add(item.getSpot());
            }
        }
        // If the start time passed during the downloads, stored entries are cancelled and only a
        // warning appears; e.g. a start at 10:17:00 with downloads ending at 10:17:05 sets no
        // alarm.
        if ((new Date()).getTime() > previousTime) {
            disposables.add(cancelScheduleEntries().subscribe(() -> {}, Logger::logError));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext());
            builder.title(R.string.warning);
            builder.content(R.string.spectral_scheduled_timeout_content);
            builder.positiveText(R.string.confirm);
            builder.build().show();
        } else {
            // Any failure asks the user first; the dialog cannot be cancelled with back or an
            // outside tap, so one of its two buttons decides.
            if (failed.size() > 0) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext());
                builder.cancelable(false);
                builder.title(R.string.warning);
                builder.content(R.string.dialog_spot_inside_fail_content);
                builder.positiveText(R.string.retry);
                builder.onPositive(this::onRetryClicked);
                builder.negativeText(R.string.ignore_and_continue);
                builder.onNegative((dialog, action) -> onIgnoreAndContinue(downloaded, previousTime, waitTime, dialog, action));
                builder.show();
            } else if (downloaded.size() > 0) {
                spectralScheduler.setNextScheduleSpectral(previousTime);
                scheduleAlarm(previousTime, waitTime);
            }
        }
    }

    // Countdown tick
    private void onTick(Long count) {
        // Countdown ticks 0 to 100 are passed to the state as progress.
        spectralState.updateProgress(count);
    }

    // Restart the downloads
    private void restartSchedule() {
        startDownloads();
    }

    // Update the spot and save its spectral settings
    private Completable saveSpot(SpotData spotEntity, SpectralConfig config, long timeMillis) {
        // Saves the spot on io first, then its schedule request; ignoreElement keeps only success
        // or error so this can follow the Completable download.
        return spotSource.save(spotEntity)
                .subscribeOn(Schedulers.io())
                .flatMap((spot) -> saveSpectralData(spotEntity, config, timeMillis, spot)).ignoreElement();
    }

    // Start the countdown
    private void startTicker() {
        // Only one countdown runs; a call while one is running does nothing.
        if (scheduleDisposable == null || scheduleDisposable.isDisposed()) {
            // Emits 0 through 100, the first at once and then every 100 ms, about ten seconds; on
            // completion stopSchedule ends the scan.
            scheduleDisposable = Observable
                    .intervalRange(0, 101, 0, 1000 / 10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTick, Logger::logError, this::stopSchedule);
        }
    }

    // Download the spectral data of the selected spots
    private void startDownloads() {
        // Hides the start button while downloads run.
        spectralState.setCollecting(false);
        HashMap<Long, Integer> selectedSpots = spectralState.getProgressById();
        // Ten percent more samples than the completed count, truncated; e.g. 2048 becomes 2252.
        int sampleCount = (int) (spectralState.getCompletedCount() * 1.1);
        int sampleFrequency = spectralState.getSpotCount();
        // For example, 2252 samples at 1000 Hz take 2252 ms. A count of 0 from getSpotCount throws
        // ArithmeticException.
        long sampleTime = sampleCount * 1000L / sampleFrequency;
        // Generate spectral settings with ratio.
        AxisSelection axisSelection = spectralState.getDevice();
        // One config, built from the shared count and frequency, is used for every spot in this
        // run.
        SpectralConfig spectralConfig = new SpectralConfig(
                sampleCount, sampleFrequency, SpectralFrequencies.computeRatio(sampleFrequency, sampleCount),
                AxisMask.fromAxis(axisSelection), false);
        // Download selected spots
        Completable downloadAndSave = Observable.fromIterable(selectedSpots.entrySet())
                .flatMap(this::spotFromEntry)
                .concatMapCompletable(spotEntity -> downloadSpot(spectralConfig, spotEntity))
                .doOnComplete(() -> onDownloadsFinished(sampleTime))
                .doOnError(Logger::recordError)
                .observeOn(AndroidSchedulers.mainThread());
        // Clear the stored entries first, then download
        Disposable downloadDisposable = cancelScheduleEntries()
                .andThen(downloadAndSave)
                .subscribe(() -> {}, Logger::logError);
        // Kept in disposables so onPause stops downloads still running; cancelling finishes before
        // any download, and concatMapCompletable downloads spots strictly one at a time.
        disposables.add(downloadDisposable);
    }

    // Cancel all stored schedule entries
    private Completable cancelScheduleEntries() {
        // Completes after each loaded entry is cancelled, at once if there are none; the first
        // cancel error ends it with that error.
        return scheduleRepository.loadEntries()
                .flatMapCompletable(scheduleRepository::cancelEntry)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Current time rounded down to the minute plus the selected offset in minutes
        this.startTimeMillis = new Date().getTime() / 60L / 1000L * 60L * 1000L + spectralState.getTimeOffset() * 60 * 1000;
        // Order matters: the start time is set before the list shows it and the downloads save it;
        // e.g. 10:07:45 with an offset of 10 gives 10:17:00.
        setupSpotList();
        // Downloads start on every resume, each time after cancelling the stored entries.
        startDownloads();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConfigureSchedulerBinding.inflate(inflater);
        // The layout binds to the shared state, so newInstance must have set it.
        binding.setViewModel(spectralState);
        return binding.getRoot();
    }

    // Start the countdown and scan the listed spots
    public void startSchedule() {
        // Without scanner support nothing starts, neither the countdown nor the scan.
        if (spectralSession.isSupported(requireContext())) {
            startTicker();
            // Scan results come in on io and are applied to the rows on the main thread.
            disposables.add(spectralSession.scan(requireContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(this::processSpot)
                    .subscribe(() -> {}, Logger::logError));
        }
    }

    // Stop scanning and the countdown
    public void stopSchedule() {
        // Runs when the countdown completes and from onPause; disposing an already disposed ticker
        // does nothing.
        spectralSession.stopScan();
        if (scheduleDisposable != null) {
            scheduleDisposable.dispose();
        }
        // Passing false clears the view model's busy flag.
        spectralState.setFinishEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSchedule();
        // clear, not dispose, so the container accepts new subscriptions after the next onResume.
        disposables.clear();
    }

}
