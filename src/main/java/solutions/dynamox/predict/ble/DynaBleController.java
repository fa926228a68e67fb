/*
 * Keeps one BleSession, and the ScannedDynalogger and SpotData it was opened for, in shared
 * fields. Every public operation first goes through open, which either reuses that session for the
 * same sensor or closes it and creates a new one, after an LE scan when the MAC must be found.
 * Data read from the sensor becomes SpotLog or spectral records, stored through the log and
 * spectral repositories when they are set. Session events reach the PublishSubjects through
 * subscriptions kept in links, which disconnect disposes before closing the session. Operations
 * that let the sensor go call disconnect in doFinally; the others leave the session open for the
 * next call.
 */
package solutions.dynamox.predict.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ble.BleSession;
import ble.logging.LogSessionFactory;
import dyna.signal.AccelConfig;
import dyna.signal.Axis;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import dyna.signal.SensorDataType;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import ixrino.ChartMode;
import ixrino.ScanState;
import logging.Logger;
import measurement.Measurement;
import solutions.dynamox.ble.device.BleDeviceHolderNotLoggingException;
import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.TriggerLevel;
import solutions.dynamox.predict.limits.TriggeredLimit;
import solutions.dynamox.predict.log.LogMeasurement;
import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralAware;
import solutions.dynamox.predict.spectral.SpectralConfig;
import solutions.dynamox.predict.spectral.SpectralMeasurement;
import solutions.dynamox.predict.spectral.SpectralMeasurement2;
import solutions.dynamox.predict.spectral.SpectralRepository2;
import solutions.dynamox.predict.spot.AxisValues;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotRepository;

/**
 * The app's link to its Dynaloggers: one sensor session at a time, opened for a spot (by the
 * spot's MAC, or by finding the spot's DyId in an LE scan), through which the screens download
 * logs, start and stop logging with the spot's configuration and alert limits, read live values,
 * measure the dynamic range and take, schedule and collect spectral captures. Status messages,
 * download progress, per-item failures and link events are published as streams.
 */
public class DynaBleController {

    /**
     * Seconds findAddress waits for a matching advertisement before its Single fails with
     * TimeoutException.
     */
    static final int SCAN_TIMEOUT_S = 10;
    /**
     * Range in g used wherever the spot has no kind; connectSpot always measures at this range.
     */
    static final int DEFAULT_RANGE_G = 16;

    SpotRepository spotRepository;
    /**
     * When null, saveLog stores nothing and passes the downloaded result through unchanged.
     */
    LogRepository dataLogger;
    /**
     * When null, saveSpectral builds the records but returns them unsaved.
     */
    SpectralRepository2 dataStore;

    /**
     * Holds the application context when there is one and falls back to the given context
     * otherwise, so the controller does not keep a screen's context alive.
     */
    private final Context context;
    private final LogSessionFactory sessionFactory;
    /**
     * PublishSubjects replay nothing, so a subscriber sees only events emitted after it
     * subscribes. No code here completes them, so the streams outlive every session.
     */
    private final PublishSubject<String> status = PublishSubject.create();
    private final PublishSubject<Boolean> connection = PublishSubject.create();
    private final PublishSubject<Pair<ChartMode, Pair<Integer, Integer>>> progress = PublishSubject.create();
    private final PublishSubject<Pair<Integer, ScanState>> failures = PublishSubject.create();
    /**
     * Subscriptions that forward the current session's ready, connected and progress events into
     * the subjects. disconnect clears them, so a closed session feeds nothing further.
     */
    private final CompositeDisposable links = new CompositeDisposable();
    /**
     * disconnect clears session but not device or spot. After a disconnect those two still name
     * the last sensor and spot, which currentSpot, activeSpot and saveSpectral read.
     */
    private BleSession<ScannedDynalogger> session;
    private ScannedDynalogger device;
    private SpotData spot;

    public DynaBleController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sessionFactory = new LogSessionFactory(this.context);
    }

    /** Builds the spectral record of a capture just downloaded and stores it with its samples. */
    public static Object readAxisStatic(DynaBleController controller, int channel, int window, SpectralConfig spectralConfig,
                                        Integer limit, BleSession session, Pair pair) {
        // The cast to the pair type is unchecked, so a pair of other types fails only when
        // saveSpectral reads its parts.
        return controller.saveSpectral(channel, window, spectralConfig, limit, session, (Pair<CycleResult, List<Measurement>>) pair);
    }

    public ScannedDynalogger currentSpot() {
        return device;
    }

    public DeviceInfo activeSpot() {
        // Null until open has created a session; otherwise the DeviceInfo from getMode, whose
        // sensor, settings and fwVersion saveLog and saveSpectral read.
        return device == null ? null : device.getMode();
    }

    /** The sensor last connected, kept after its link is closed (a collected capture's graph reads it). */
    public DeviceInfo connectedSpot() {
        // Returns the same as activeSpot. disconnect leaves device set, which is what keeps this
        // value available.
        return activeSpot();
    }

    public void disconnect() {
        // Links are cleared before the session is closed, so events the closing session emits no
        // longer reach the subjects.
        links.clear();
        if (session != null) {
            // A failing close is logged and not rethrown, and session is still set to null, so a
            // later open always creates a new session.
            try {
                session.close();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        session = null;
    }

    /** true whenever the sensor shows it is there (link up again, a reading); false when it is lost. */
    public Observable<Boolean> observeConnection() {
        // Errors from the session's streams arrive here as false rather than as an error, since an
        // error would end the subject for every subscriber.
        return connection;
    }

    public Observable<String> statusStream() {
        return status;
    }

    public void notifyStatus(@StringRes int message) {
        // Resolves the string resource with the stored context and emits the text only to
        // statusStream subscribers present at that moment.
        status.onNext(context.getString(message));
    }

    /** (what is downloading, (item, percent)) */
    public Observable<Pair<ChartMode, Pair<Integer, Integer>>> progressStream() {
        return progress;
    }

    /** (item, state) of the items of a bulk collection that failed. */
    public Observable<Pair<Integer, ScanState>> fetchFailures() {
        return failures;
    }

    /**
     * Opens the session with the spot's sensor, reusing the open one when it is that sensor. The
     * sensor is reached at the spot's MAC; with scan (or no MAC) it is first looked for by DyId.
     */
    private Maybe<BleSession<ScannedDynalogger>> open(SpotData spot, boolean scan) {
        // Reuse needs a live session and the same DyId (device name equal to the spot's
        // description). When the spot has a MAC, it must also match, ignoring case. A spot with an
        // empty code reuses any session for its DyId.
        if (session != null && device != null && TextUtils.equals(device.getName(), spot.getDescription())
                && (TextUtils.isEmpty(spot.getCode()) || spot.getCode().equalsIgnoreCase(device.getAddress()))) {
            // spot is replaced even on reuse, so records built afterwards by saveLog and
            // saveSpectral belong to the spot of this call.
            this.spot = spot;
            return Maybe.just(session);
        }
        // Only one session exists at a time: any other open one is closed before a different
        // sensor is reached.
        disconnect();
        this.spot = spot;
        // With scan, or with an empty code, the address comes from the LE scan, and doOnSuccess
        // writes the found MAC into the spot's code, which saveLog and saveSpectral later store as
        // the MAC. Otherwise the stored code is used as is.
        Single<String> address = scan || TextUtils.isEmpty(spot.getCode())
                ? findAddress(spot.getDescription()).doOnSuccess(spot::setCode)
                : Single.just(spot.getCode());
        return address.flatMapMaybe(mac -> open(spot.getDescription(), mac));
    }

    private Maybe<BleSession<ScannedDynalogger>> open(String dyId, String mac) {
        notifyStatus(R.string.connecting_dynalogger);
        // The session is created for a ScannedDynalogger built from the given MAC and DyId, not
        // for a scan result.
        ScannedDynalogger scanned = new ScannedDynalogger(mac, dyId, 0);
        sessionFactory.setDeviceName(dyId);
        return sessionFactory.createSession(scanned)
                .flatMap(created -> {
                    // Shared state is set only once the session exists. If creation or connect
                    // fails, doOnError calls disconnect, which clears links and closes whatever
                    // session was set.
                    session = (BleSession<ScannedDynalogger>) created;
                    device = scanned;
                    // Both the ready and the connected streams feed connection, so it sees true
                    // from either; an error on either is reported as false.
                    links.add(session.observeReady().subscribe(connection::onNext, e -> connection.onNext(false)));
                    links.add(session.observeConnected().subscribe(connection::onNext, e -> connection.onNext(false)));
                    // Each progress pair becomes a percentage for item 0, computed as second × 100
                    // / first in integer math. For example, (200, 50) gives 25, and a first value
                    // of 0 gives 100 instead of dividing by zero.
                    links.add(session.observeProgress().subscribe(
                            p -> progress.onNext(Pair.create(ChartMode.LOGS, Pair.create(0, p.first == 0 ? 100 : p.second * 100 / p.first))),
                            Logger::error));
                    // The caller receives whatever connect emits, so the operations chained after
                    // open run only once it succeeds.
                    return session.connect();
                })
                .doOnError(e -> disconnect());
    }

    /** The address of the first device advertising dyId; TimeoutException when none is seen. */
    private Single<String> findAddress(String dyId) {
        notifyStatus(R.string.searching_dynalogger);
        return Single.<String>create(emitter -> {
            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            // A null adapter (no Bluetooth on the device) or a null scanner (Bluetooth off) ends
            // the Single with IllegalStateException before any scan starts.
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                emitter.onError(new IllegalStateException("Bluetooth is off"));
                return;
            }
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    // The name comes from the advertisement's scan record first and from the
                    // device's cached name otherwise. It must equal dyId exactly, case included,
                    // and a null dyId never matches.
                    String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                            ? result.getScanRecord().getDeviceName() : result.getDevice().getName();
                    if (dyId != null && dyId.equals(name)) {
                        // The emitter ignores later matches once it has succeeded. Success, the
                        // timeout and disposal all run the cancellable, which stops the scan.
                        emitter.onSuccess(result.getDevice().getAddress());
                    }
                }
            };
            emitter.setCancellable(() -> scanner.stopScan(callback));
            // A null filter list reports every advertising device, and matching is done in the
            // callback. Low-latency mode trades battery for finding the sensor within the timeout.
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
        }).timeout(SCAN_TIMEOUT_S, TimeUnit.SECONDS);
    }

    /**
     * Connects to the spot's sensor and downloads its log, which is stored for upload. With force a
     * sensor holding no log gives an empty result instead of an error; with scan the sensor is
     * looked for by DyId first.
     */
    public Maybe<Pair<CycleResult, List<Measurement>>> loadData(SpotData spot, boolean force, boolean scan) {
        // The not-logging recovery sits after both open and readSummary. With force, that error
        // from either step becomes (OK, empty list), which saveLog passes through without storing
        // anything. Any other error, or any error without force, still fails the Maybe.
        return open(spot, scan)
                .flatMap(opened -> {
                    notifyStatus(R.string.downloading_dynalogger);
                    return opened.readSummary();
                })
                .onErrorResumeNext(e -> force && e instanceof BleDeviceHolderNotLoggingException
                        ? Maybe.just(Pair.create(CycleResult.OK, new ArrayList<>()))
                        : Maybe.error(e))
                .flatMap(result -> saveLog(spot, result).toMaybe());
    }

    private Single<Pair<CycleResult, List<Measurement>>> saveLog(SpotData spot, Pair<CycleResult, List<Measurement>> result) {
        DeviceInfo info = activeSpot();
        // The sensor's reported state decides the storage. A sensor in SPECTRAL state holding
        // samples gives a spectral record; any other state gives a SpotLog.
        if (info != null && info.sensor.loggerState == LoggerStatus.LoggerState.SPECTRAL && !result.second.isEmpty()) {
            // A capture the sensor took on schedule: stored as a spectral, pending upload.
            AccelConfig sample = info.sensor.sampleConfig;
            SpectralConfig config = new SpectralConfig(sample.fftLength, sample.highPass, info.sensor.duration, null, false);
            // saveSpectral runs when the Single is subscribed and blocks on its save. Its channel
            // argument is the freqIndex of the sample config's highPass, and the emitted value is
            // still the downloaded pair, not the saved record.
            return Single.fromCallable(() -> saveSpectral(freqIndex(sample.highPass), sample.fftLength, config, null, session, result))
                    .map(saved -> result);
        }
        // Nothing is stored when there is no log repository, no device info or no samples; the
        // result is emitted unchanged.
        if (dataLogger == null || info == null || result.second.isEmpty()) {
            return Single.just(result);
        }
        LoggerStatus status = info.sensor;
        SpotLog log = new SpotLog();
        log.setSpot(spot);
        // DyId and MAC come from the spot, whose code open may just have filled in from the scan.
        log.setDyid(spot.getDescription());
        log.setMac(spot.getCode());
        log.setName4(spot.getName());
        log.setType(spot.getType());
        log.setModel(spot.getRule());
        log.setFirmware(info.fwVersion);
        log.setDynamicRange(spot.getKind());
        log.setRpm(spot.getThreshold());
        log.setAxisX(spot.getActiveThreshold());
        log.setAxisY(spot.getCriticalThreshold());
        log.setAxisZ(spot.getPendingThreshold());
        // Interval count and unit come from the sensor's reported status, not from the spot's
        // configuration, so the log records what the sensor actually used.
        log.setInterval(status.intervalCount);
        log.setUnit(toPeriod(status.samplingInterval));
        log.setBatteryLevel(status.battery);
        // Channel flags come from the sensor's active data type through hasSensor; for example,
        // TempVel enables temperature and velocity but not acceleration.
        log.setTemperatureEnabled(hasSensor(status.activeSensor, LoggerStatus.SensorType.Temperature));
        log.setVelocityEnabled(hasSensor(status.activeSensor, LoggerStatus.SensorType.Velocity));
        log.setAccelerometerEnabled(hasSensor(status.activeSensor, LoggerStatus.SensorType.Acceleration));
        log.setAlert(spot.getLimits());
        // The triggered alert state is set only when the sensor returned settings and the spot has
        // limits; otherwise only the configured limits are stored.
        if (info.settings != null && spot.getLimits() != null) {
            log.setAlertStatus(new TriggeredLimit(spot.getLimits(), TriggerLevel.fromDynaTriggerLevel(info.settings.triggerLevel),
                    info.settings.a1TriggerTime, info.settings.a2TriggerTime));
        }
        // corrupted is set whenever the cycle result does not report its data as OK; the samples
        // are stored anyway.
        log.setCorrupted(!result.first.isDataOk());
        log.setLastCollectionDate(new Date());
        // pendingSync marks the log for upload. The collection date is the moment of storing, not
        // the time of the samples.
        log.setPendingSync(true);
        List<LogMeasurement> entries = new ArrayList<>();
        // Each sample becomes an entity linked back to log. Its metric is chosen from type and
        // axis, and its mode is stored by enum name.
        for (Measurement sample : result.second) {
            LogMeasurementEntity entry = new LogMeasurementEntity();
            entry.setValue(sample.getValue());
            entry.setMetric(MetricType.getById(sample.getType(), sample.getAxis()));
            entry.setType(sample.getMode().name());
            entry.setDate(sample.getTimestamp());
            entry.setLog(log);
            entries.add(entry);
        }
        // The save's own value is discarded and the downloaded pair emitted, so callers see the
        // sensor's data whatever the repository returns.
        return dataLogger.save(log, entries).map(saved -> result);
    }

    private static boolean hasSensor(SensorDataType type, LoggerStatus.SensorType sensor) {
        // Temperature counts as active for every valid non-FFT type, and velocity and acceleration
        // only for the types naming them. Any other sensor counts only for TempHumidity.
        // TempVelAcc gives true for temperature, velocity and acceleration.
        switch (sensor) {
            case Temperature:
                return type != SensorDataType.Invalid && !type.isFFT();
            case Velocity:
                return type == SensorDataType.TempVel || type == SensorDataType.TempVelAcc;
            case Acceleration:
                return type == SensorDataType.TempAcc || type == SensorDataType.TempVelAcc;
            default:
                return type == SensorDataType.TempHumidity;
        }
    }

    private static SpotData.SpotPeriod toPeriod(LoggerStatus.IntervalUnit unit) {
        // Any unit other than Seconds and Hours, Minutes included, maps to MINUTE.
        switch (unit) {
            case Seconds:
                return SpotData.SpotPeriod.SECOND;
            case Hours:
                return SpotData.SpotPeriod.HOUR;
            default:
                return SpotData.SpotPeriod.MINUTE;
        }
    }

    /** The logging configuration the spot asks of its sensor. */
    static LoggerStatus loggingConfig(SpotData spot) {
        LoggerStatus config = new LoggerStatus();
        // Velocity comes from isLocked and acceleration from isMuted. Both give TempVelAcc, only
        // isMuted gives TempAcc, and neither gives Temperature alone.
        boolean velocity = spot.isLocked();
        boolean acceleration = spot.isMuted();
        config.activeSensor = velocity && acceleration ? SensorDataType.TempVelAcc
                : velocity ? SensorDataType.TempVel
                : acceleration ? SensorDataType.TempAcc
                : SensorDataType.Temperature;
        // The interval count is the spot's position. A period other than SECOND or HOUR, null
        // included, selects minutes.
        config.intervalCount = spot.getPosition();
        config.samplingInterval = spot.getPeriod() == SpotData.SpotPeriod.SECOND ? LoggerStatus.IntervalUnit.Seconds
                : spot.getPeriod() == SpotData.SpotPeriod.HOUR ? LoggerStatus.IntervalUnit.Hours
                : LoggerStatus.IntervalUnit.Minutes;
        // The spot's value is rounded to the nearest whole number (1.5 gives 2), then narrowed
        // from long to int.
        config.tempHumidityMode = (int) Math.round(spot.getValue());
        // A spot without kind asks for DEFAULT_RANGE_G, 16 g.
        config.scale = spot.getKind() == null ? DEFAULT_RANGE_G : spot.getKind().toInt();
        // Without a mode, asyncAxis keeps LoggerStatus's default.
        if (spot.getMode() != null) {
            config.asyncAxis = spot.getMode().toDynaAsyncAxis();
        }
        return config;
    }

    /**
     * (Re)starts logging with the spot's configuration, clearing the sensor's memory, and writes
     * the spot's alert limits to it.
     */
    public Completable startDeviceLogging(SpotData spot) {
        // open reuses the session when this spot's sensor is already connected. After
        // connectWithOptions, the limits are written on the session that step emits, and
        // ignoreElement makes an empty result complete as well.
        return open(spot, false)
                .flatMap(opened -> {
                    notifyStatus(R.string.starting_dynalogger);
                    // The configuration goes with the firmware value of the spot's rule, which is
                    // called directly, so the spot must have a rule here.
                    return opened.connectWithOptions(loggingConfig(spot), spot.getRule().toDynaFw());
                })
                .flatMap(opened -> writeLimits(opened, spot))
                .ignoreElement();
    }

    private Maybe<?> writeLimits(BleSession<ScannedDynalogger> opened, SpotData spot) {
        SensorLimit limit = spot.getLimits();
        // Without limits or an enable level, nothing is written and the session passes on
        // unchanged.
        if (limit == null || limit.getEnableLevel() == null) {
            return Maybe.just(opened);
        }
        int range = spot.getKind() == null ? DEFAULT_RANGE_G : spot.getKind().toInt();
        // highFreq is false when the spot has no rule.
        boolean highFreq = spot.getRule() != null && spot.getRule().isHighFreq();
        LoggerStatus.SensorType sensor = toDynaSensor(limit.getSensorType());
        // Without a source, the limit applies to all axes.
        Axis axis = limit.getSource() == null ? Axis.All : limit.getSource().asDynaAxis();
        // The four thresholds (A1 and A2, minimum and maximum) are each encoded with the same
        // range, sensor type and highFreq. So one threshold in physical units gives a different
        // raw value at another range.
        return opened.readDetails(sensor, EnableLevel.getDynaLimits(limit.getEnableLevel()), axis,
                SensorLimit.encodeValue(limit.getA1Min(), range, limit.getSensorType(), highFreq),
                SensorLimit.encodeValue(limit.getA1Max(), range, limit.getSensorType(), highFreq),
                SensorLimit.encodeValue(limit.getA2Min(), range, limit.getSensorType(), highFreq),
                SensorLimit.encodeValue(limit.getA2Max(), range, limit.getSensorType(), highFreq),
                limit.getTrigger());
    }

    private static LoggerStatus.SensorType toDynaSensor(solutions.dynamox.predict.limits.SensorType type) {
        // Every type other than ACCELERATION and TEMPERATURE maps to Velocity.
        switch (type) {
            case ACCELERATION:
                return LoggerStatus.SensorType.Acceleration;
            case TEMPERATURE:
                return LoggerStatus.SensorType.Temperature;
            default:
                return LoggerStatus.SensorType.Velocity;
        }
    }

    /** Stops the sensor's logging (a scheduled collection keeps the spot as it is). */
    public Completable stopAcquire(SpotData spot) {
        // Only writeSettings with the rule's firmware value is sent, and the session stays open
        // afterwards.
        return open(spot, false)
                .flatMap(opened -> opened.writeSettings(spot.getRule().toDynaFw()))
                .ignoreElement();
    }

    /** Restarts the spot's logging without waiting for it, then lets the sensor go. */
    public void restartDevice(SpotData spot) {
        // The Completable is subscribed here and its Disposable dropped, so the restart cannot be
        // cancelled. doFinally disconnects on completion or error, and errors are only logged.
        startDeviceLogging(spot)
                .doFinally(this::disconnect)
                .subscribe(() -> Logger.info("Restarted %s", spot.getDescription()), Logger::error);
    }

    /** Live values of the spot's sensor: temperature and velocity, and with detailed acceleration. */
    public Observable<Measurement> loadChartData(SpotData spot, boolean detailed) {
        // concat reads the sensors in order, each stream starting only after the previous one
        // completes, so temperature values always come first. Each value pushes true to
        // connection, and the session stays open.
        return open(spot, false)
                .flatMapObservable(opened -> Observable.concat(
                        opened.readStatus(LoggerStatus.SensorType.Temperature),
                        opened.readStatus(LoggerStatus.SensorType.Velocity),
                        detailed ? opened.readStatus(LoggerStatus.SensorType.Acceleration) : Observable.<Measurement>empty()))
                .doOnNext(m -> connection.onNext(true));
    }

    /** Measures the dynamic range (g per axis) over durationMs at the sensor dyId / mac. */
    public Maybe<AxisValues> connectSpot(String dyId, String mac, int durationMs, int samples, Axis axis) {
        // Reuse here compares only the MAC, not the DyId, and spot is never updated. defer
        // postpones disconnecting until subscription, so building the Maybe leaves the current
        // session alone.
        Maybe<BleSession<ScannedDynalogger>> opened = session != null && device != null && TextUtils.equals(device.getAddress(), mac)
                ? Maybe.just(session)
                : Maybe.defer(() -> {
                    disconnect();
                    return open(dyId, mac);
                });
        return opened
                .flatMap(s -> {
                    notifyStatus(R.string.autorange_title);
                    // Milliseconds become whole seconds rounded down, with a floor of 1: 2500
                    // gives 2 and 500 gives 1. The read always uses DEFAULT_RANGE_G.
                    return s.readIndexes(Math.max(1, durationMs / 1000), 0, DEFAULT_RANGE_G, axis);
                })
                .map(AxisValues::new);
    }

    private static int freqIndex(int samplingRate) {
        // A sampling rate matching no FreqRate value gives index 0.
        for (AccelConfig.FreqRate rate : AccelConfig.FreqRate.values()) {
            if (rate.getFreqValue() == samplingRate) {
                return rate.getIdx();
            }
        }
        return 0;
    }

    private static int durationSeconds(SpectralConfig config) {
        // Seconds are rounded up with a floor of 1: 2.3 gives 3 and 0 gives 1.
        return Math.max(1, (int) Math.ceil(config.getDuration()));
    }

    /**
     * Takes an acceleration capture of the spot on axis with the given range (g) and stores it:
     * (spectral record, its samples).
     */
    public Maybe<Pair<SpectralMeasurement, List<SpectralAware>>> runSpectral(SpotData spot, AxisSelection axis, int range, int samples,
                                                                              boolean autoRange, SpectralConfig config, boolean reset) {
        return open(spot, false)
                .flatMap(opened -> {
                    notifyStatus(R.string.preparing_spectral);
                    // The sampling rate is turned into its FreqRate index, which both readRecords
                    // and ScanPairMapper receive.
                    int freqIdx = freqIndex(config.getSamplingRate());
                    // The duration is in whole seconds from durationSeconds, and the mapped value
                    // is later cast to the pair type without a check.
                    return opened.readRecords(axis.asDynaAxis(), freqIdx, range, durationSeconds(config))
                            .map(new ScanPairMapper(this, freqIdx, samples, config, range, opened));
                })
                .map(result -> (Pair<SpectralMeasurement, List<SpectralAware>>) result);
    }

    private Pair<SpectralMeasurement, List<SpectralAware>> saveSpectral(int channel, int window, SpectralConfig config, Integer limit,
                                                                         BleSession session, Pair<CycleResult, List<Measurement>> capture) {
        // Reads the spot and device set by the last open, so it must run after open for the
        // intended spot.
        DeviceInfo info = activeSpot();
        SpectralMeasurement spectral = new Spectral();
        spectral.setSpot(spot);
        // The axis comes from the config when it has one and otherwise from the spot's device
        // field.
        spectral.setAxis(config.getAxis() == null ? spot.getDevice() : config.getAxis().toAxis());
        // The sensor field gets the firmware version when device info exists, and the spot's
        // connection value otherwise.
        spectral.setSensor(info == null ? spot.getConnection() : info.fwVersion);
        spectral.setDyid(spot.getDescription());
        spectral.setMac(spot.getCode());
        // A given limit is converted with DynamicRange.fromInt; without one, the spot's kind is
        // used.
        spectral.setDynamicRange(limit == null ? spot.getKind() : solutions.dynamox.predict.spot.DynamicRange.fromInt(limit));
        spectral.setTotalCount(config.getSamplingRate());
        spectral.setMeasuredCount(window);
        // The sample count is divided by 3 when all axes were captured, in integer math: 3072
        // samples give 1024, while a single axis keeps all 3072.
        spectral.setDynamicRangeInG(capture.second.size() / (spectral.getAxis() == AxisSelection.All ? 3 : 1));
        spectral.setPortable(false);
        spectral.setSimultaneous(false);
        spectral.setCompleted(false);
        List<SpectralAware> samples = new ArrayList<>();
        // One timestamp, taken now, is shared by every sample that arrives without its own.
        Date date = new Date();
        for (Measurement m : capture.second) {
            SpectralMeasurement2 sample = new SpectralMeasurement2();
            sample.setValue(m.getValue());
            sample.setMetric(MetricType.getById(m.getType(), m.getAxis()));
            sample.setDate(m.getTimestamp() == null ? date : m.getTimestamp());
            sample.setSpectral(spectral);
            samples.add(sample);
        }
        // blockingGet waits on the calling thread for the save and returns the saved record.
        // Without a repository, the unsaved record is returned.
        SpectralMeasurement saved = dataStore == null ? spectral : dataStore.saveWithMeasurements(spectral, samples).blockingGet();
        return Pair.create(saved, samples);
    }

    /** Schedules a capture on the spot's sensor at startTimeMillis, then lets the sensor go. */
    public Completable downloadSpectral(SpotData spot, SpectralConfig config, long startTimeMillis) {
        // Axis and range are fixed when the method is called, not when the Completable is
        // subscribed.
        AxisSelection axis = config.getAxis() == null ? spot.getDevice() : config.getAxis().toAxis();
        int range = spot.getKind() == null ? DEFAULT_RANGE_G : spot.getKind().toInt();
        // readRange passes the start time in milliseconds, so the sensor takes the capture later
        // by itself. doFinally disconnects after success, error or disposal.
        return open(spot, false)
                .flatMap(opened -> opened.readRange(axis.asDynaAxis(), freqIndex(config.getSamplingRate()), range,
                        durationSeconds(config), startTimeMillis))
                .ignoreElement()
                .doFinally(this::disconnect);
    }

    /**
     * Has the sensor take a low-rate capture on its own at localId (the start time, ms); loadData
     * collects it once taken.
     */
    public Completable startSpectralCollect(SpotData spot, SpectralConfig config, long localId) {
        // localId is used only as the start time handed to downloadSpectral.
        return downloadSpectral(spot, config, localId);
    }

    /**
     * One item of a bulk collection: download and store the log, take and store a capture, then
     * restart logging. Progress and failure are published under the item's index.
     */
    public Completable getMeasurement(SpotData spot, int index, AxisSelection axis, int range, int freqIdx,
                                      boolean highFreq, SpectralConfig config) {
        // Steps run in order on the session that open set for this spot. loadData runs with force,
        // so a sensor not logging gives an empty log and the capture still runs; if loadData
        // completes empty, the capture is skipped but logging is still restarted. The range goes
        // to saveSpectral as its limit. defer builds startDeviceLogging only after the capture is
        // stored, so its open reuses the same session. Any failing step, restart included,
        // publishes (index, FAILED) before doFinally disconnects.
        return loadData(spot, true, false)
                .doOnSuccess(r -> progress.onNext(Pair.create(ChartMode.LOGS, Pair.create(index, 100))))
                .flatMap(r -> session.readRecords(axis.asDynaAxis(), freqIdx, range, durationSeconds(config)))
                .map(capture -> saveSpectral(freqIdx, config.getSamples(), config, range, session, capture))
                .doOnSuccess(r -> progress.onNext(Pair.create(ChartMode.SPECTRAL, Pair.create(index, 100))))
                .ignoreElement()
                .andThen(Completable.defer(() -> startDeviceLogging(spot)))
                .doOnError(e -> failures.onNext(Pair.create(index, ScanState.FAILED)))
                .doFinally(this::disconnect);
    }
}
