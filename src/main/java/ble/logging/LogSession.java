/*
 * Drives one logger device over the DynaSession API and turns its callback replies into RxJava
 * Maybe and Observable results. Each request method replaces a shared PublishSubject field and
 * sends its API command from doOnSubscribe, so nothing reaches the device until the caller
 * subscribes. The DynaListener callbacks then push each reply into whichever subject is current.
 * Before emitting, they update the device's enabled flag and mode, so chained steps read fresh
 * state. Several operations chain: a status query (retryFwVersion) answered by onInfo, then a
 * stop, start or download that its own callback completes. onFailure sends one BleException to
 * every pending subject.
 */
package ble.logging;

import android.content.Context;
import android.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import ble.BleException;
import ble.BleSession;
import ble.DeviceConfig;

import dyna.signal.Axis;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;

import logging.Logger;

import io.reactivex.subjects.MaybeSubject;
import io.reactivex.subjects.PublishSubject;

import solutions.dynamox.ble.device.BleDeviceHolderNotLoggingException;
import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.DynaListener;
import solutions.dynamox.ble.dynaApi.DynaModel;
import solutions.dynamox.ble.dynaApi.DynaSession;
import solutions.dynamox.ble.dynaApi.ErrorCode;
import solutions.dynamox.ble.dynaApi.FeatureType;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.ble.dynaApi.LogConfig;
import solutions.dynamox.ble.dynaApi.SensorConfig;

import measurement.Measurement;

/**
 * The class is also its own DynaListener: the DynaSession built in the constructor reports back to
 * this instance, so requests and callbacks meet through the subject fields below.
 */
public class LogSession<T extends DeviceConfig> implements BleSession<T>, DynaListener {


    /**
     * Single-shot result for readRange. A MaybeSubject accepts only one success, so readRange
     * replaces it on each call and onInfo checks for observers before completing it.
     */
    private MaybeSubject<BleSession<T>> spectralQueue = MaybeSubject.create();
    /**
     * Final and never errored: observeReady callers keep receiving connection flags from onFlagA
     * and false from onFailure.
     */
    private final PublishSubject<Boolean> statusSubject = PublishSubject.create();

    /**
     * Each subject below is replaced by the method that waits on it. Once a method is called
     * again, subscribers of its earlier call stop receiving callbacks.
     */
    private PublishSubject<BleSession<T>> connectSubject = PublishSubject.create();
    private PublishSubject<BleSession<T>> logsSubject = PublishSubject.create();
    private PublishSubject<List<Integer>> fftSubject = PublishSubject.create();
    private PublishSubject<BleSession<T>> startSubject = PublishSubject.create();
    private PublishSubject<BleSession<T>> spectralStartSubject = PublishSubject.create();
    private PublishSubject<BleSession<T>> stopSubject = PublishSubject.create();
    private PublishSubject<Pair<CycleResult, List<Measurement>>> downloadSubject = PublishSubject.create();
    private PublishSubject<Pair<Integer, Integer>> downloadProgressSubject = PublishSubject.create();
    private PublishSubject<Boolean> reconnectSubject = PublishSubject.create();
    private PublishSubject<Measurement> snapshotSubject = PublishSubject.create();
    private PublishSubject<AlertStatus> spectralResultSubject = PublishSubject.create();

    private final DynaSession api;
    /**
     * When true, onState starts the download itself; when false, it signals logsSubject instead.
     * The constructor and readRecords set it true.
     */
    private boolean autoDownloadSpectral;
    protected final T device;


    public LogSession(T device, Context context, String wearableId) {
        // Passes this as the listener, so DynaSession callbacks land on this instance; the model
        // is fixed to DyP.
        this.api = new DynaSession(this, context, device.getAddress(), device.getName(), DynaModel.DyP, wearableId);
        this.device = device;
        this.autoDownloadSpectral = true;
    }

    @Override
    public Observable<Boolean> observeConnected() {
        // Fresh subject per call, so only the latest observer receives the true that onReady
        // emits.
        reconnectSubject = PublishSubject.create();
        return reconnectSubject;
    }

    public Maybe<BleSession<T>> applyConfigAndStartLog(LoggerStatus loggerStatus) {
        Logger.d("applyConfigAndStartLog");
        // Replaced before subscription so that onAck completes this call rather than an earlier
        // one.
        startSubject = PublishSubject.create();

        // Copies the six logger settings into the command payload now; the command itself goes out
        // only on subscription.
        LogConfig sensorConfig = new LogConfig(
                loggerStatus.activeSensor,
                loggerStatus.tempHumidityMode,
                loggerStatus.intervalCount,
                loggerStatus.samplingInterval,
                loggerStatus.scale,
                loggerStatus.asyncAxis);

        // Resolves on the first onAck, which marks the device enabled before emitting. No timeout
        // applies, so without an onAck only onFailure ends it.
        return startSubject
                .doOnSubscribe(disposable -> this.sendLogConfig(sensorConfig, disposable))
                .firstElement();
    }

    private void sendLogConfig(LogConfig config, Disposable d) throws Exception {
        api.startLogging(config);
    }

    @Override
    public Maybe<BleSession<T>> connect() {
        Logger.d("open");
        connectSubject = PublishSubject.create();
        // Sends connect on subscribe and resolves on the first onFlagA(true). On any error,
        // including the 20 second timeout or one from onFailure, the API is told to disconnect
        // before the error reaches the caller.
        return connectSubject
                .timeout(20, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> this.openConnection(disposable))
                .doOnError(throwable -> this.closeConnection(throwable))
                .firstElement();
    }

    @Override
    public Maybe<List<Integer>> readIndexes(long startTime, int depollingCycles, int depollingInterval, Axis axis) {
        fftSubject = PublishSubject.create();
        // Resolves with the vel, acc, hum list from onThreshold after requestAutoRange is sent; no
        // timeout applies.
        return fftSubject
                .doOnSubscribe(disposable -> this.requestFftData(startTime, depollingCycles, depollingInterval, axis, disposable))
                .firstElement();
    }

    @Override
    public Maybe<BleSession<T>> connectWithOptions(LoggerStatus loggerStatus, FwVersion.VersionType fwHandle) {
        Logger.info("start");
        // Both are replaced because startOrRestart may first wait on stopSubject and then on the
        // startSubject that applyConfigAndStartLog creates.
        spectralStartSubject = PublishSubject.create();
        stopSubject = PublishSubject.create();

        // Queries status first; onInfo refreshes the device mode and enabled state, then emits
        // here, and startOrRestart reads that state. Only the status query is bounded by the 20
        // second timeout.
        return spectralStartSubject
                .doOnSubscribe(disposable -> this.queryStatusOnStart(disposable))
                .timeout(20, TimeUnit.SECONDS)
                .firstElement()
                .flatMap(status -> this.startOrRestart(fwHandle, loggerStatus, status));

    }

    /**
     * Picks the start path from the state onInfo just stored. With matching firmware on a logging
     * device, it sends stopLogging, waits for onStatus, then sends the new config. With matching
     * firmware on an idle device, it sends the config at once. Any other firmware type fails with
     * INCOMPATIBLE_VERSION and sends nothing.
     */
    private MaybeSource startOrRestart(FwVersion.VersionType fwHandle, LoggerStatus loggerStatus, BleSession status) throws Exception {
        if (device.getMode().fwVersion.versionType == fwHandle) {
            if (device.isEnabled()) {
                Logger.d("start::has to stop: %s", device.getName());
                return stopSubject
                        .doOnSubscribe(disposable -> resetDeviceBeforeStart(disposable))
                        .firstElement()
                        .flatMap(bleSession -> applyConfigAfterStop(loggerStatus, bleSession));
            }
            return applyConfigAndStartLog(loggerStatus);
        } else {
            Logger.e("Not supported fw: %s", device.getMode().fwVersion.versionType);
            return Maybe.error(new BleException(ErrorCode.INCOMPATIBLE_VERSION, FeatureType.DYNALOGGER_TYPE));
        }
    }

    /**
     * The stop result only sets the timing; its value is dropped and the start runs afresh.
     */
    private MaybeSource applyConfigAfterStop(LoggerStatus loggerStatus, BleSession status) throws Exception {
        return applyConfigAndStartLog(loggerStatus);
    }

    private void resetDeviceBeforeStart(Disposable disposable) throws Exception {
        api.stopLogging();
    }

    /**
     * retryFwVersion serves as the status query for every flow here; its answer arrives in onInfo.
     */
    private void queryStatusOnStart(Disposable disposable) throws Exception {
        api.retryFwVersion();
    }

    @Override
    public Observable<BleSession<T>> reconnect() {
        logsSubject = PublishSubject.create();
        // Never completes: every later onInfo, and onState while autoDownloadSpectral is false,
        // emits into this subject.
        return logsSubject
                .doOnSubscribe(disposable -> this.queryStatus(disposable));

    }

    @Override
    public Maybe<Pair<CycleResult, List<Measurement>>> readSummary() {
        Logger.info("getLogs");
        // downloadSubject is replaced before the status query, so the onRecord that follows
        // fetchLogs lands on the subject fetchLogs waits on.
        logsSubject = PublishSubject.create();
        downloadSubject = PublishSubject.create();
        return logsSubject
                .doOnSubscribe(disposable -> queryLogs(disposable))
                .timeout(20, TimeUnit.SECONDS)
                .firstElement()
                .flatMap(status -> this.fetchLogs(status));
    }

    @Override
    public Maybe<Pair<CycleResult, List<Measurement>>> readRecords(Axis axis, int depollingCycles, int depollingInterval, long startTime) {
        Logger.d("getSpectral::%s", axis.name());
        // Makes onState, which fires when acquisition ends, call startDownload, so onRecord later
        // completes this Maybe.
        autoDownloadSpectral = true;
        downloadSubject = PublishSubject.create();
        // Here doOnSubscribe follows firstElement, so the request goes out when the Maybe is
        // subscribed; no timeout applies.
        return downloadSubject.firstElement()
                .doOnSubscribe(disposable -> this.requestSpectralData(axis, depollingCycles, depollingInterval, startTime, disposable));

    }

    @Override
    public T getDevice() {
        return device;
    }

    @Override
    public Observable<Pair<Integer, Integer>> observeProgress() {
        Logger.warn("Observe download");
        // Fresh subject per call. Each onCountUpdate emits (totalRecords, currentRecord), for
        // example (50, 10).
        downloadProgressSubject = PublishSubject.create();
        return downloadProgressSubject;
    }

    private void requestSpectralData(Axis axis, int depollingCycles, int depollingInterval, long startTime, Disposable disposable) throws Exception {
        api.requestTriaxialSpectral(axis, depollingCycles, depollingInterval, startTime);
    }

    @Override
    public Maybe<BleSession<T>> writeSettings(FwVersion.VersionType fwHandle) {
        Logger.info("stop");
        logsSubject = PublishSubject.create();
        // logsSubject carries the status reply; stopSubject is replaced so that the onStatus from
        // this stop completes this call.
        stopSubject = PublishSubject.create();

        return logsSubject
                .doOnSubscribe(disposable -> this.queryStatusOnStop(disposable))
                .timeout(20, TimeUnit.SECONDS)
                .firstElement()
                .flatMap(status -> this.stopLogging(fwHandle, status));
    }


    /**
     * Same firmware check as startOrRestart. A logging device gets stopLogging, and the result
     * waits for onStatus, which marks it disabled. An idle device resolves at once with this
     * session and is sent nothing.
     */
    private MaybeSource stopLogging(FwVersion.VersionType fwHandle, BleSession status) throws Exception {
        if (device.getMode().fwVersion.versionType == fwHandle) {
            if (device.isEnabled()) {
                Logger.d("stop::hast to stop: %s", device.getName());
                return stopSubject
                        .doOnSubscribe(disposable -> resetDeviceBeforeStop(disposable))
                        .firstElement();
            }
            return Maybe.just(this);
        } else {
            Logger.e("Not supported fw: %s", device.getMode().fwVersion.versionType);
            return Maybe.error(new BleException(ErrorCode.INCOMPATIBLE_VERSION, FeatureType.DYNALOGGER_TYPE));
        }
    }

    private void resetDeviceBeforeStop(Disposable disposable) throws Exception {
        api.stopLogging();
    }

    private void queryStatusOnStop(Disposable disposable) throws Exception {
        api.retryFwVersion();
    }

    private void requestFftData(long startTime, int depollingCycles, int depollingInterval, Axis axis, Disposable disposable) throws Exception {
        api.requestAutoRange(startTime, depollingCycles, depollingInterval, axis);
    }

    private void queryLogs(Disposable disposable) throws Exception {
        api.retryFwVersion();
    }

    /**
     * Reads the logger state onInfo just stored. If the state has data, it sends startDownload and
     * allows up to 400 seconds for onRecord. Otherwise it fails with
     * BleDeviceHolderNotLoggingException.
     */
    private MaybeSource fetchLogs(BleSession status) throws Exception {
        if (device.getMode().sensor.loggerState.hasData()) {
            Logger.d("logs::ok(%s): %s", device.getMode().sensor.loggerState, device.getName());
            return downloadSubject
                    .firstElement()
                    .timeout(400, TimeUnit.SECONDS)
                    .doOnSubscribe(disposable -> this.startDownload(disposable));

        } else {
            return Maybe.error(new BleDeviceHolderNotLoggingException(device));
        }
    }

    private void startDownload(Disposable disposable) throws Exception {
        api.startDownload();
    }

    private void queryStatus(Disposable disposable) throws Exception {
        api.retryFwVersion();
    }

    private void closeConnection(Throwable throwable) throws Exception {
        api.disconnect();
    }

    private void openConnection(Disposable disposable) throws Exception {
        api.connect();
    }

    @Override
    public Observable<Measurement> readStatus(LoggerStatus.SensorType axis) {
        Logger.d("getSnapshot: %s", axis.name());
        // Subscribes to the long-lived snapshotSubject instead of a new one, which is why
        // onFailure replaces it after erroring. Vibration sensors take three items, one per axis,
        // from onGyro or onAccel; other sensors take the single value from onTemperature or
        // onVoltage. The 20 second timeout applies between items.
        return snapshotSubject
                .timeout(20, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> this.requestSnapshot(axis, disposable))
                .take(axis.isVibration() ? 3 : 1);
    }

    private void requestSnapshot(LoggerStatus.SensorType axis, Disposable disposable) throws Exception {
        api.requestSnapShot(axis);
    }

    @Override
    public Maybe<BleSession<T>> readRange(Axis axis, int depollingCycles,
                                          int depollingInterval, long depollingDelay,
                                          long startTime) {
        Logger.d("scheduleSpectral::%s", axis.name());
        // A new MaybeSubject per call. It succeeds on the next onInfo after subscription,
        // whichever request produced that reply; no timeout applies.
        spectralQueue = MaybeSubject.create();
        return spectralQueue
                .doOnSubscribe(disposable -> this.scheduleFft(startTime, axis, depollingCycles, depollingInterval, depollingDelay, disposable));
    }

    @Override
    public Maybe<AlertStatus> readDetails(LoggerStatus.SensorType sensorType, AlertStatus.AlertEnable alertEnable,
                                          Axis axis,
                                          int alert1MinX, int alert1MaxX,
                                          int alert2MinY, int alert2MaxY,
                                          int decisionAlert) {
        // Resolves with deviceInfo.settings from the next onInfo after setAlert is sent, failing
        // after 20 seconds.
        spectralResultSubject = PublishSubject.create();
        return spectralResultSubject
                .firstElement()
                .timeout(20, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> this.startSpectral(sensorType, alertEnable, axis, alert1MinX, alert1MaxX, alert2MinY, alert2MaxY, decisionAlert, disposable));
    }

    private void startSpectral(LoggerStatus.SensorType sensorType,
                               AlertStatus.AlertEnable alertEnable,
                               Axis axis,
                               int alert1MinX, int alert1MaxX, int alert2MinY, int alert2MaxY,
                               int decisionAlert, Disposable disposable) throws Exception {
        // Bundles sensor, enable flag, axis, the two min/max pairs and the decision value into one
        // SensorConfig.
        api.setAlert(new SensorConfig(sensorType, alertEnable, axis,
                alert1MinX, alert1MaxX, alert2MinY, alert2MaxY,
                decisionAlert));
    }

    /**
     * Logs the scheduled start time, then schedules the FFT. Example: depollingDelay 2000 with
     * Axis.All sends 6000; with any single axis it sends 2000.
     */
    private void scheduleFft(long startTime, Axis axis, int depollingCycles, int depollingInterval, long depollingDelay, Disposable disposable) throws Exception {
        Logger.info("FFT SCHEDULED NEXT: %s", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(new Date(startTime)));
        // Acquiring all three axes takes three times the single-axis delay
        api.scheduleFft(axis,
                depollingCycles,
                depollingInterval,
                axis.equals(Axis.All) ? 3 * depollingDelay : depollingDelay,
                startTime);
    }

    @Override
    public void close() {
        Logger.d("close");
        // Only disconnects; close itself neither completes nor errors any pending subject.
        api.disconnect();

    }

    /**
     * Errors a subject only while it has observers. A PublishSubject stays terminated after
     * onError, so erroring an idle one would make anyone who later subscribes to that same subject
     * fail at once.
     */
    protected void emitError(PublishSubject<?> subject, Throwable error) {
        if (subject != null && subject.hasObservers()) {
            subject.onError(error);
        }
    }

    @Override
    public void onInfo(DeviceInfo deviceInfo) {
        Logger.info("onGetStatusCompleted ");
        // Logging and spectral waiting both count as enabled, and this is what makes
        // startOrRestart and stopLogging send a stop first.
        device.setEnabled(deviceInfo.sensor.loggerState.equals(LoggerStatus.LoggerState.LOGGING)
                || deviceInfo.sensor.loggerState.equals(LoggerStatus.LoggerState.SPECTRAL_WAITING));
        device.setTargetMode(deviceInfo);

        // Completed only when someone waits, because a MaybeSubject that succeeds while unobserved
        // would hand that value to a later subscriber.
        if (spectralQueue.hasObservers()) {
            spectralQueue.onSuccess(this);
        }
        // One status reply answers every waiter at once: readSummary, writeSettings, reconnect,
        // readDetails and connectWithOptions each take it from their own subject.
        logsSubject.onNext(this);
        spectralResultSubject.onNext(deviceInfo.settings);
        spectralStartSubject.onNext(this);
    }

    @Override
    public void onStatus(DeviceInfo deviceInfo) {
        Logger.info("onStoppedLogCompleted");
        // Stop acknowledged: the device is marked disabled before stopSubject fires, so the next
        // chained step sees it stopped.
        device.setEnabled(false);
        device.setTargetMode(deviceInfo);
        stopSubject.onNext(this);
    }

    @Override
    public void onAck(DeviceInfo deviceInfo) {
        Logger.info("onStartLogComplete");
        // Start acknowledged: the device is marked enabled before startSubject completes
        // applyConfigAndStartLog.
        device.setEnabled(true);
        device.setTargetMode(deviceInfo);
        startSubject.onNext(this);
    }

    @Override
    public void onRecord(List<Byte> list, Pair<CycleResult, List<Measurement>> cycleResultListPair, DeviceInfo deviceInfo) {
        Logger.info("onDownloadCompleted: ");
        // Stores the mode with setMode, where other callbacks use setTargetMode, then hands the
        // cycle result and measurement pair to the waiting readSummary or readRecords.
        device.setMode(deviceInfo);
        downloadSubject.onNext(cycleResultListPair);
    }

    @Override
    public void onState(DeviceInfo deviceInfo) {
        Logger.info("onAccAcquire");
        if (autoDownloadSpectral) {
            Logger.info("mAutoDownloadSpectral == TRUE");
            api.startDownload();
        } else {
            Logger.info("mAutoDownloadSpectral == FALSE");
            if (logsSubject.hasObservers()) {
                logsSubject.onNext(this);
            }
        }
    }

    @Override
    public void onName(String s) {
        Logger.warn("Not Implemented");
    }

    @Override
    public void onCountUpdate(Integer totalRecords, Integer currentRecord) {
        Logger.info("onDownloadPageCompleted::" + totalRecords + "::" + currentRecord);
        downloadProgressSubject.onNext(Pair.create(totalRecords, currentRecord));
    }

    @Override
    public void onRaw(byte[] bytes) {
        if (bytes == null) {
            Logger.info("onReceivedData empty");
        }
    }

    @Override
    public void onFailure(ErrorCode errorCode, FeatureType featureType) {
        Logger.e("################### " + errorCode + " ###################");
        // The same BleException goes to every waiting subject, since the callback carries only an
        // error code and feature type.
        BleException exception = new BleException(errorCode, featureType);
        emitError(connectSubject, exception);
        // Errored and then replaced, because readStatus subscribes to this field without ever
        // creating a new subject.
        if (snapshotSubject.hasObservers()) {
            snapshotSubject.onError(exception);
            snapshotSubject = PublishSubject.create();
        }
        emitError(startSubject, exception);
        emitError(stopSubject, exception);
        emitError(downloadSubject, exception);
        emitError(logsSubject, exception);
        emitError(spectralResultSubject, exception);
        emitError(fftSubject, exception);
        // spectralQueue is a MaybeSubject, so it is errored directly rather than through
        // emitError.
        if (spectralQueue.hasObservers()) {
            spectralQueue.onError(exception);
        }

        // Readiness observers receive false instead of an error, which keeps statusSubject open.
        if (statusSubject.hasObservers()) {
            statusSubject.onNext(false);
        }
    }

    @Override
    public void onFlagA(boolean callComplete) {

        Logger.d("onStatusConnected: %s", callComplete);
        // The flag is copied to the device's auto-connect setting. Only true completes connect,
        // while readiness observers get either value.
        device.setAutoConnect(callComplete);
        if (callComplete && connectSubject.hasObservers()) {
            connectSubject.onNext(this);
        }
        if (statusSubject.hasObservers()) {
            statusSubject.onNext(callComplete);
        }
    }

    @Override
    public void onGyro(double x, double y, double z) {
        Logger.e("onSnapshotAccCompleted");
        // Emits three acceleration measurements in X, Y, Z order, which are the three items
        // readStatus takes for vibration sensors.
        snapshotSubject.onNext(Measurement.acceleration(x, Axis.X));
        snapshotSubject.onNext(Measurement.acceleration(y, Axis.Y));
        snapshotSubject.onNext(Measurement.acceleration(z, Axis.Z));
    }

    @Override
    public void onAccel(double x, double y, double z) {
        Logger.info("onSnapshotVelCompleted");
        // Emits three velocity measurements in X, Y, Z order for vibration snapshots.
        snapshotSubject.onNext(Measurement.velocity(x, Axis.X));
        snapshotSubject.onNext(Measurement.velocity(y, Axis.Y));
        snapshotSubject.onNext(Measurement.velocity(z, Axis.Z));
    }

    @Override
    public void onTemperature(double temperature) {
        Logger.d("onSnapshotHumCompleted: %s", temperature);
        // Emitted as one humidity measurement; readStatus takes a single item for non-vibration
        // sensors.
        snapshotSubject.onNext(Measurement.humidity(temperature));
    }

    @Override
    public void onVoltage(double validMeasurements) {
        Logger.d("onSnapshotTempCompleted: %s", validMeasurements);
        // Emitted as one temperature measurement.
        snapshotSubject.onNext(Measurement.temperature(validMeasurements));
    }

    @Override
    public void onThreshold(int vel, int acc, int hum) {
        // readIndexes callers receive the values in this order: vel, acc, hum.
        fftSubject.onNext(Arrays.asList(vel, acc, hum));
    }

    @Override
    public void onReady() {
        Logger.info("onReconnecting");
        // Auto-connect is cleared before observeConnected subscribers hear true.
        device.setAutoConnect(false);
        reconnectSubject.onNext(true);
    }

    @Override
    public void onFlagB(boolean startSpectralCompleted) {
        Logger.e("onResetPinSuccess");
    }

    @Override
    public Observable<Boolean> observeReady() {
        // Returns the shared final subject, so every caller sees the same stream, unlike the
        // per-call subjects elsewhere.
        return statusSubject;
    }
}
