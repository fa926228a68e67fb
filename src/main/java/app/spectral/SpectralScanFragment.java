/*
 * Bottom-sheet dialog that collects data from every scheduled spot in turn and shows the results.
 * onCreateView loads the stored schedule entries synchronously and builds a list item for each
 * entry whose spot has a non-empty description. onStart then runs collectAll, which handles
 * entries one after another (BLE download, device logging, spot save, entry delete) and marks each
 * item done or failed, while the BLE progress stream updates the item of currentSpot. Tapping a
 * collected item opens a SpotSpectralFragment, and leaving it saves that chart's title as a
 * measurement comment; dismissing resets every spectral measurement's simultaneous flag and calls
 * the callback.
 */
package app.spectral;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.binding2.BottomSheetSimultaneousDownloadBinding;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import ixrino.CollectListener;
import ixrino.ListEvent;
import ixrino.IxriNoItemViewModel;
import ixrino.IxriNoSpotsAdapter;
import ixrino.ScanState;
import measurement.Measurement;
import app.media.BaseFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import dyna.signal.CycleResult;
import io.reactivex.subjects.PublishSubject;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.measuring.MeasurementResult;
import solutions.dynamox.predict.spectral.SpectralFrequencies;
import solutions.dynamox.predict.spectral.SpectralMeasurement;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;
import solutions.dynamox.predict.spot.SpotScanner;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;
import solutions.dynamox.predict.util.NotificationHelper;
import solutions.dynamox.predict.util.WifiSignalLevel;

public class SpectralScanFragment extends BaseFragment implements CollectListener {

    /**
     * Assigned from outside by SpectralScanFragmentInjector; onCreateView already uses
     * progressHelper and sessionRepository, so injection has to happen before it.
     */
    SpotScanner spotMeasurer;

    ScheduleRepository sessionRepository;

    SpectralRepository2 spectralRepository;

    NotificationHelper progressHelper;

    DynaBleController bleManager;

    SpotRepository spotRepository;

    private BottomSheetSimultaneousDownloadBinding binding;

    /**
     * Loaded once in onCreateView and never reloaded. collectAll walks all of it, including
     * entries that have no list item, and onSpotSelected takes the BLE axis, sample rate and
     * window size from the first entry only.
     */
    private List<ScheduleRequest> sessions;

    /**
     * Set only through newInstance, and onDismiss calls onClose on it without a check.
     */
    private ScheduleCallback callback;

    /**
     * Download pair per spot id, stored when that spot's collection succeeds; onSpotSelected opens
     * a chart only for ids present here.
     */
    private final HashMap<Long, Pair<CycleResult, List<Measurement>>> pairsBySpotId = new HashMap<>();

    private List<IxriNoItemViewModel> items;

    /**
     * Holds the collection run and the scan subscriptions; clear disposes them but leaves the
     * container usable for later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final PublishSubject<ListEvent> events = PublishSubject.create();

    private IxriNoSpotsAdapter adapter;

    private Disposable progressTimer;

    /**
     * Stays undisposed while a run is active, which is what makes collectAll ignore a second call.
     */
    private Disposable collectRun;

    private Disposable progressSubscription;

    /**
     * Chart opened by the last onSpotSelected that found a pair; persistSessionName reads its
     * title.
     */
    private SpotSpectralFragment spectralResult;

    private SpotData selectedSpot;

    private SpectralScanViewModel viewModel;

    /**
     * Spot of the entry most recently started by collectSession. Progress counts and manual cancel
     * apply to its item, and it is not cleared when a run ends.
     */
    private SpotData currentSpot;

    private void onStartClick(View view) {
        startCollecting();
    }

    /**
     * Bound as the close listener: with a chart on the child back stack it only closes the chart,
     * otherwise it dismisses the sheet.
     */
    private void onBackClick(View view) {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            cancelCollecting();
        } else {
            dismiss();
        }
    }

    @Override
    public void onSpotSelected(IxriNoItemViewModel item) {
        // A spot with no stored pair, because its collection failed or has not run, gets no chart,
        // so the tap does nothing.
        selectedSpot = item.getSpot();
        Pair<CycleResult, List<Measurement>> pair = this.pairsBySpotId.get(selectedSpot.getId());
        // Every spot uses the first entry's settings; sessions is non-empty whenever an item
        // exists to be tapped, since the items are built from it.
        ScheduleRequest session = this.sessions.get(0);
        AxisSelection axis = session.getBleConfig();
        int sampleRate = session.getSampleRate();
        // The frequency index combines the first entry's window size with the spot rule's
        // high-frequency flag.
        int freqIndex = SpectralFrequencies.getFrequencyIndex(session.getWindowSize(), selectedSpot.getRule().isHighFreq());
        if (pair != null) {
            MeasurementResult result = new MeasurementResult(pair);
            spectralResult = SpotSpectralFragment.newInstance(selectedSpot, null, result.getAccelerations(), false, 0L, new Date(), axis, sampleRate, freqIndex, true);
            // This back-stack entry is what onBackClick and onDialogKey count to tell that a chart
            // is open.
            getChildFragmentManager().beginTransaction().replace(R.id.spectral_graph, spectralResult).addToBackStack(null).commit();
            binding.sheetContainer.setVisibility(View.VISIBLE);
            binding.titleText2.setText(selectedSpot.getName());
            binding.reloadButton.setVisibility(View.GONE);
            binding.handleImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true on an empty list, so a sheet with no items can finish at once.
     */
    private boolean allItemsDone() {
        for (IxriNoItemViewModel item : items) {
            if (item.getScanState() != ScanState.DONE) {
                return false;
            }
        }
        return true;
    }

    private void showCollectAllButton() {
        viewModel.setTitle(getString(R.string.collect_all));
        viewModel.setFinishEnabled(true);
    }

    private void onPairReceived(Pair pair) throws Exception {
        // Progress events are nested pairs, and the count sits in the second field of the second
        // element; for example, (a, (b, 37)) shows 37 on the current item.
        int count = (Integer) ((Pair) pair.second).second;
        updateItemProgress(count);
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on the back key's non-down event and consumes it only while a chart is open;
        // otherwise returning false leaves the dialog's own back handling in place.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                cancelCollecting();
                return true;
            }
        }
        return false;
    }

    private io.reactivex.CompletableSource saveSessionName(String name, SpectralMeasurement measurement) throws Exception {
        measurement.setComment(name);
        return spectralRepository.upsert(measurement).ignoreElement();
    }

    private static void markSpotCompleted(SpotData spot, Disposable disposable) throws Exception {
        // Called at subscription, before the save runs, so the stored spot is already disabled and
        // stamped with the current time.
        spot.setEnabled(false);
        spot.setTimestamp(new Date());
    }

    private void onRetryDialog(MaterialDialog dialog, DialogAction action) {
        onCollectRequested();
    }

    private io.reactivex.CompletableSource saveSessionResult(ScheduleRequest request, Pair pair) throws Exception {
        // The pair is cached before the entry is deleted, so the spot stays viewable after its
        // schedule entry is gone from storage.
        pairsBySpotId.put(request.getSpot().getId(), pair);
        return sessionRepository.cancelEntry(request);
    }

    private void onItemDone(IxriNoItemViewModel item, int position) throws Exception {
        // Runs on the main thread because of the observeOn upstream, which the adapter
        // notification needs.
        item.setScanState(ScanState.DONE);
        adapter.notifyItemChanged(position);
        bleManager.disconnect();
    }

    private io.reactivex.CompletableSource onItemError(IxriNoItemViewModel item, int position, Throwable cause) throws Exception {
        Logger.error(cause);
        item.setScanState(ScanState.FAILED);
        adapter.notifyItemChanged(position);
        // Returning a completed source swallows the error, so concatMapCompletable moves on to the
        // next entry instead of ending the run.
        return Completable.complete();
    }

    private io.reactivex.CompletableSource collectSession(ScheduleRequest session) throws Exception {
        // Entries with no spot or an empty description get no list item in setupAdapter, so they
        // are deleted instead of collected.
        if (session.getSpot() != null && !session.getSpot().getDescription().isEmpty()) {
            SpotData spot = session.getSpot();
            currentSpot = spot;
            IxriNoItemViewModel item = adapter.findItem(spot);

            if (item == null) {
                return Completable.complete();
            }

            int position = items.indexOf(item);

            // Spots finished in an earlier pass are skipped, so a retry re-collects only failed or
            // pending spots.
            if (item.getScanState().equals(ScanState.DONE)) {
                return Completable.complete();
            }

            item.setScanState(ScanState.DOWNLOADING);
            adapter.notifyItemChanged(position);

            // Download, then logging and spot save, then cache-and-delete. The work runs on io,
            // and completion or error handling moves to the main thread to update the adapter.
            return bleManager.loadData(session.getSpot(), false, false)
                    .flatMapObservable(pair -> collectSpot(session, pair))
                    .flatMapCompletable(pair -> saveSessionResult(session, pair))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> onItemDone(item, position))
                    .onErrorResumeNext(cause -> onItemError(item, position, cause));
        } else {
            return sessionRepository.cancelEntry(session);
        }
    }

    private void onCollectFinished() throws Exception {
        bleManager.disconnect();
    }

    private void onCollectStart(Disposable disposable) throws Exception {
        showCancelButton();
    }

    private void onSpotFinished() throws Exception {
        bleManager.disconnect();
    }

    private ObservableSource<Pair> collectSpot(ScheduleRequest request, Pair pair) throws Exception {
        // After logging starts and the spot is saved, the original download pair is re-emitted so
        // saveSessionResult can store it for the chart.
        return bleManager.startDeviceLogging(request.getSpot())
                .andThen(measureSpot(request.getSpot()))
                .doOnComplete(this::onSpotFinished)
                .toSingleDefault(pair)
                .toObservable();
    }

    private static void applyResult(IxriNoItemViewModel item, SpotScanner.ScanResult result) throws Exception {
        // A scan result belongs to an item when its name equals the spot description. A match sets
        // the item's progress to the RSSI and sets the signal level derived from it.
        if (item.getSpot().getDescription().equals(result.getName())) {
            item.getProgress().set(result.getRssi());
            item.setSignalLevel(WifiSignalLevel.Companion.levelForRssi(result.getRssi()));
        }
    }

    private static io.reactivex.CompletableSource applyResultCompletable(SpotScanner.ScanResult result, IxriNoItemViewModel item) throws Exception {
        return Completable.fromAction(() -> applyResult(item, result));
    }

    private io.reactivex.CompletableSource applyResults(SpotScanner.ScanResult result) throws Exception {
        // Each result is offered to every item; items whose description differs are left
        // unchanged.
        return io.reactivex.Observable.fromIterable(items)
                .flatMapCompletable(item -> applyResultCompletable(result, item));
    }

    private SingleSource<SpectralMeasurement> resetSpectralSession(SpectralMeasurement measurement) throws Exception {
        measurement.setSimultaneous(false);
        return spectralRepository.save(measurement);
    }

    public static SpectralScanFragment newInstance(ScheduleCallback callback) {
        SpectralScanFragment dialog = new SpectralScanFragment();
        dialog.callback = callback;
        return dialog;
    }

    private void finishCollecting() {

        // Any FAILED item leads to the retry dialog. Otherwise the primary button becomes an
        // enabled finish button, and its collect label is at once replaced by the finish label.
        List<SpotData> failedSpots = new ArrayList<>();

        for (IxriNoItemViewModel item : items) {
            if (item.getScanState() == ScanState.FAILED) {
                failedSpots.add(item.getSpot());
            }
        }

        if (failedSpots.size() > 0) {
            showRetryDialog();
        } else {
            showCollectAllButton();
            viewModel.setTitle(getString(R.string.action_finish));
        }
    }

    private void updateCountdown(Long elapsed) {
        viewModel.updateProgress(elapsed);
    }

    private void cancelCollecting() {
        // Persisting comes first, while spectralResult still refers to the open chart; an
        // exception at any step skips the remaining ones and is only logged.
        try {

            persistSessionName();

            getChildFragmentManager().popBackStack();
            binding.sheetContainer.setVisibility(View.GONE);
            binding.titleText2.setText(R.string.simultaneous_collect);
            binding.reloadButton.setVisibility(View.VISIBLE);
            binding.handleImage.setVisibility(View.GONE);
        } catch (Exception ex) {
            Logger.warn(ex);
        }
    }

    private void showCancelButton() {
        viewModel.setTitle(getString(R.string.cancel_collect));
        viewModel.setFinishEnabled(false);
    }

    private void onCollectRequested() {
        collectAll();
    }

    private static void configureBottomSheet(Dialog dialog) {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(
                dialog.findViewById(R.id.design_bottom_sheet));
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        configureBottomSheet(Objects.requireNonNull(dialog));

        // onStart runs on each start, and the collectRun guard in collectAll prevents a second
        // concurrent run; the progress subscription made here is disposed in onStop.
        collectAll();

        progressSubscription = bleManager.progressStream()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPairReceived)
                .doOnError(Logger::warn)
                .subscribe();

        getDialog().setOnKeyListener(this::onDialogKey);
    }

    @Override
    public void onStop() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = BottomSheetSimultaneousDownloadBinding.inflate(inflater);
        viewModel = new SpectralScanViewModel(requireActivity().getApplication());
        progressHelper.cancel(0);
        // blockingGet waits for the io read to finish, so every entry is loaded before
        // setupAdapter builds the list.
        sessions = (List) sessionRepository.loadEntries()
                .subscribeOn(Schedulers.io())
                .toList()
                .blockingGet();
        setupAdapter();
        viewModel.doneListener = this::onPrimaryClick;
        viewModel.reloadListener = this::onStartClick;
        viewModel.closeListener = this::onBackClick;
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    private io.reactivex.CompletableSource measureSpot(SpotData spot) {
        return spotRepository.save(spot)
                .doOnSubscribe(disposable -> markSpotCompleted(spot, disposable))
                .subscribeOn(Schedulers.io())
                .ignoreElement();
    }

    public void stopProgressTimer() {
        // Also runs as the timer's completion handler, so the scan stops and busy clears when the
        // countdown ends.
        spotMeasurer.stopScan();
        if (progressTimer != null) {
            progressTimer.dispose();
        }
        viewModel.setBusy(false);
    }

    private void showRetryDialog() {
        // The dialog is not cancelable and retry is its only action, which calls collectAll; items
        // already done are skipped by collectSession.
        new MaterialDialog.Builder(requireContext())
                .cancelable(false)
                .title(R.string.warning)
                .content(R.string.dialog_spot_inside_fail_content)
                .positiveText(R.string.retry)
                .onPositive(this::onRetryDialog)
                .show();
    }

    private void setupAdapter() {
        items = new ArrayList<>();
        for (ScheduleRequest session : sessions) {
            if (session.getSpot() != null && !session.getSpot().getDescription().isEmpty()) {
                long millis = session.getStartDate().getTime();
                // The subtitle shows the entry's start time as HH:mm in the device locale; for
                // example, a 14:05 start gives the scheduled-time label followed by ': 14:05'.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String time = format.format(new Date(millis));
                String title = String.format("%s: %s", getString(R.string.scheduled_time), time);
                IxriNoItemViewModel item = IxriNoItemViewModel.createWithSubTitle(session.getSpot(), title);
                item.setCollectListener(this);
                items.add(item);
            }
        }
        adapter = new IxriNoSpotsAdapter(events, items);
        binding.recyclerSpots.setAdapter(adapter);
    }

    private void onPrimaryClick(View view) {
        // With finish enabled, a tap dismisses when every item is done and offers retry otherwise.
        // With finish disabled a run is active: clearing disposables stops it, and its doFinally
        // still disconnects, but finishCollecting does not run, so the current item is marked
        // failed and the button is restored here.
        if (viewModel.getFinishEnabled().get()) {
            if (allItemsDone()) {
                showCancelButton();
                dismiss();
            } else {
                showRetryDialog();
            }
        } else {
            disposables.clear();
            IxriNoItemViewModel item = adapter.findItem(currentSpot);
            if (item != null) {
                item.setScanState(ScanState.FAILED);
                adapter.notifyDataSetChanged();
            }
            showCollectAllButton();
        }
    }

    private void collectAll() {
        // A run that is still active makes this a no-op, so onStart and retry cannot start
        // overlapping runs.
        if (collectRun != null && !collectRun.isDisposed()) {
            return;
        }
        // concatMapCompletable runs entries strictly one at a time. doFinally disconnects BLE on
        // completion, error or dispose, while doOnTerminate calls finishCollecting only on
        // completion or error.
        collectRun = io.reactivex.Observable.fromIterable(sessions)
                .doOnSubscribe(this::onCollectStart)
                .concatMapCompletable(this::collectSession)
                .doFinally(this::onCollectFinished)
                .doOnTerminate(this::finishCollecting)
                .doOnError(Logger::warn)
                .subscribe();
        disposables.add(collectRun);
    }

    private void startProgressTimer() {
        if (progressTimer == null || progressTimer.isDisposed()) {
            // intervalRange(0, 101, 0, 100 ms) emits 0 through 100, the first at once and then
            // every 100 ms, so the last tick, 100, arrives at 10 s and completion calls
            // stopProgressTimer.
            progressTimer = io.reactivex.Observable
                    .intervalRange(0L, 101, 0L, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::updateCountdown,
                            Logger::error,
                            this::stopProgressTimer
                    );
        }
    }

    public void startCollecting() {
        // Nothing happens when the scanner reports no support. Each call adds another scan
        // subscription, and only the timer is guarded against restarts.
        if (spotMeasurer.isSupported(requireContext())) {
            startProgressTimer();
            disposables.add(
                    spotMeasurer.scan(requireContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapCompletable(this::applyResults)
                            .subscribe()
            );
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        syncSpectralSessions();
        disposables.clear();
        callback.onClose();
    }

    private void syncSpectralSessions() {
        // Runs over everything observeAll emits, with errors only logged; the subscription is not
        // kept in disposables, so the clear in onDismiss does not stop it.
        spectralRepository.observeAll()
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::resetSpectralSession)
                .doOnError(Logger::error)
                .ignoreElements()
                .subscribe();
    }

    private void updateItemProgress(int progress) {
        IxriNoItemViewModel modelItem = adapter.findItem(currentSpot);
        if (modelItem != null) {
            modelItem.getCount().set(progress);
        }
    }

    private void persistSessionName() {
        // Nothing is saved for a null or empty title. Otherwise the comment is written
        // asynchronously on io, with errors only logged, for the measurements that findByTime
        // returns for the selected spot's id.
        String sessionName = spectralResult.currentTitle();
        if (sessionName != null && !sessionName.isEmpty()) {
            spectralRepository.findByTime(selectedSpot.getId())
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable(m -> saveSessionName(sessionName, m))
                    .subscribe(() -> { }, Logger::warn);
        }
    }
}
