/*
 * Drives one logger over a DynaConnection: public calls become Requests in a FIFO queue, next()
 * sends the head once the link is up, onData gathers indications until the request's expected byte
 * count, and the reply handler parses them and often queues follow-ups such as a status read or
 * the next download page. The queue, current, info and fwVersion are touched only on the main
 * thread. The first link-up reads firmware before status, and each payload is built only when it
 * is sent, so commands queued early still use the firmware read first. Any failure empties the
 * whole queue before the listener hears of it.
 */
package solutions.dynamox.ble.dynaApi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import dyna.signal.Axis;
import dyna.signal.CycleDecoder;
import dyna.signal.CycleResult;
import dyna.signal.LoggerStatus;
import logging.Logger;
import measurement.Measurement;

/**
 * The protocol session with one Dynalogger: the commands it sends, each identified on the wire by
 * its last byte.
 * <p>
 * One command is in flight at a time; the others wait in a queue. The session's state lives on the
 * main thread: calls from other threads are handed to it. Every indication received while a
 * command is in flight answers that command. A command is resent through RetryCommand until its
 * reply is complete, and after the last try the listener gets the command's time-out error.
 * Replies:
 * <ul>
 * <li>FW_VER: the firmware string; GET_STATUS: the status layout of DeviceCommands.parseStatus;
 * GET_ALERT: the alert layout of DeviceCommands.parseAlertStatus.</li>
 * <li>START_LOGGING, STOP_LOGGING, SET_ALERT, ACC_ACQUIRE, FFT_SCHEDULED, PING, IS_LOCKED, SET_PIN,
 * VALIDATE_PIN: one flag byte, non-zero when the command was accepted.</li>
 * <li>SNAPSHOT: five bytes per value (value low byte first, width selector, sensor code), one value
 * for temperature or humidity, X, Y, Z for velocity or acceleration (RMS, in thousandths).</li>
 * <li>GET_AUTO_RANGE: the dynamic range in g chosen for X, Y and Z, one byte each.</li>
 * <li>DOWNLOAD(page): FwCapabilities.getRecordSize bytes of logger memory from page × that size,
 * over as many indications as needed.</li>
 * </ul>
 * Spectral arguments are (axis, frequency index, range, duration): the frequency index of
 * AccelConfig.FreqRate, the range sent in two bytes and the capture duration in seconds.
 */
public class DynaSession implements DeviceCallback {

    /**
     * Each constant carries its wire byte; fromValue scans all values in turn and returns null for
     * a byte no command uses, such as 0x10.
     */
    public enum Command {
        PING_CMD(0x01),
        FW_VER_CMD(0x02),
        GET_STATUS_CMD(0x03),
        START_LOGGING_CMD(0x04),
        STOP_LOGGING_CMD(0x05),
        DOWNLOAD_CMD(0x06),
        ACC_ACQUIRE_CMD(0x07),
        FFT_SCHEDULED_CMD(0x08),
        GET_AUTO_RANGE_CMD(0x09),
        SNAPSHOT_CMD(0x0A),
        SET_ALERT_CMD(0x0B),
        GET_ALERT_CMD(0x0C),
        SET_PIN_CMD(0x0D),
        VALIDATE_PIN_CMD(0x0E),
        IS_LOCKED_CMD(0x0F);

        private final byte value;

        Command(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }

        /** The command whose wire value is the given byte, or null. */
        public static Command fromValue(byte value) {
            for (Command command : values()) {
                if (command.value == value) {
                    return command;
                }
            }
            return null;
        }
    }

    static final int MAX_RETRIES = 3;
    static final int REPLY_WAIT_MS = 3000;
    /**
     * waitForCapture re-reads status every STATUS_POLL_MS and fails when the 121st read still
     * isn't SPECTRAL, so it waits at least 120 × 1000 ms = 2 minutes plus reply times.
     */
    static final int STATUS_POLL_MS = 1000;
    static final int MAX_STATUS_POLLS = 120;
    /** DyS records hold one acceleration sample per second. */
    static final int DYS_WINDOW_MS = 1000;
    /**
     * Each snapshot value is one five-byte group handed whole to parseRawValue, which takes the
     * width selector from its second-to-last byte, index 3 here.
     */
    private static final int SNAPSHOT_VALUE_SIZE = 5;

    /**
     * Built only when the request reaches the head of the queue, so a command queued before the
     * FW_VER reply still encodes the firmware read by then; a null build is reported as
     * INCOMPATIBLE_VERSION.
     */
    private interface Payload {
        byte[] build();
    }

    private interface ReplyHandler {
        void onReply(byte[] reply);
    }

    /**
     * One queued command: buffer gathers indications until it holds at least expected bytes, then
     * handler gets them all; retry is created in next() and resends the payload.
     */
    private final class Request implements CommandCallback {
        final Payload payload;
        final ErrorCode timeout;
        /**
         * Minimum reply length; bytes past it from the last indication still reach the handler,
         * which reads only what it needs.
         */
        final int expected;
        final ReplyHandler handler;
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        RetryCommand retry;

        Request(Payload payload, ErrorCode timeout, int expected, ReplyHandler handler) {
            this.payload = payload;
            this.timeout = timeout;
            this.expected = expected;
            this.handler = handler;
        }

        @Override
        public void onResult(ErrorCode errorCode) {
            // A result for a request already answered or cleared is ignored; only the one in
            // flight can fail the session.
            if (current == this) {
                fail(errorCode, null);
            }
        }
    }

    private final DynaListener listener;
    private final Context context;
    private final String address;
    private final String name;
    private final DynaModel model;
    private final String wearableId;
    /**
     * All posts go through this main-thread handler, so clear() drops them together: pending
     * cross-thread calls, capture polls and the zero-page download finish.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<Request> queue = new ArrayDeque<>();
    /**
     * Null until connect(), and again after disconnect() or a connection or adapter error, which
     * lets connect() open a new one.
     */
    private DynaConnection connection;
    /**
     * The request in flight; at most one exists, and next() sends nothing while it is set.
     */
    private Request current;
    /**
     * linked follows the link going up and down; connected turns true at the first link-up and
     * stays so until disconnect(), which marks later link-ups as reconnects.
     */
    private boolean linked;
    private boolean connected;
    private FwVersion fwVersion;
    /**
     * Replaced whole by each status read and null until the first, which is why startDownload
     * reads status first when it is missing.
     */
    private DeviceInfo info;
    /**
     * Counts status reads in waitForCapture; each requestTriaxialSpectral resets it.
     */
    private int statusPolls;

    /** A session with no device behind it; nothing is sent until a listener's session connects. */
    public DynaSession(String address) {
        // Listener, context, name and wearableId are null here and the model is DyP.
        this(null, null, address, null, DynaModel.DyP, null);
    }

    public DynaSession(DynaListener listener, Context context, String address, String name, DynaModel model, String wearableId) {
        this.listener = listener;
        this.context = context;
        this.address = address;
        this.name = name;
        this.model = model;
        this.wearableId = wearableId;
    }

    public FwVersion getFwVersion() {
        return fwVersion;
    }

    public DeviceInfo getInfo() {
        return info;
    }

    /**
     * Opens the link; once it is up the session reads firmware, status and alert settings, then
     * reports onInfo and onFlagA(true).
     */
    public void connect() {
        // Called off the main thread, this reposts itself and returns; the work happens on the
        // repost.
        if (!onMainThread(this::connect)) {
            return;
        }
        // A second call while a connection exists does nothing.
        if (connection == null) {
            Logger.debug("DynaSession connect %s (%s)", name, address);
            connection = new DynaConnection(context, address, this);
            connection.connect(false);
        }
    }

    public void disconnect() {
        if (!onMainThread(this::disconnect)) {
            return;
        }
        // The queue and pending posts go first so nothing more is sent on the closing link.
        clear();
        connected = false;
        linked = false;
        if (connection != null) {
            // connection is nulled before deinit, so a later onLinkChanged(false) finds none and
            // reports no failure.
            DynaConnection link = connection;
            connection = null;
            link.deinit();
        }
    }

    /** Reads firmware, status and alert settings again, then reports onInfo. */
    public void retryFwVersion() {
        // FW_VER, GET_STATUS and GET_ALERT queue in that order, so onInfo sees info built with the
        // newly read firmware.
        readFwVersion();
        readStatus(() -> listener.onInfo(info));
    }

    public void startLogging(LogConfig config) {
        // The duration comes from getDuration (1 for DyS, else 0); once the logger accepts, status
        // is read again and onAck gets the new info.
        enqueueFlag(() -> DeviceCommands.buildStartLoggingCommand(Command.START_LOGGING_CMD, config.getDevice(),
                config.getSampleRate(), FwCapabilities.getDuration(fwVersion), config.getChannel(),
                config.getResolution(), config.getFeature(), fwVersion),
                ErrorCode.ERROR_TIME_OUT_COMMAND_START_LOG,
                () -> readStatus(() -> listener.onAck(info)));
    }

    public void stopLogging() {
        // Once accepted, status is re-read and reported through onStatus.
        enqueueFlag(() -> DeviceCommands.buildStopLoggingCommand(Command.STOP_LOGGING_CMD),
                ErrorCode.ERROR_TIME_OUT_COMMAND_STOP_LOG,
                () -> readStatus(() -> listener.onStatus(info)));
    }

    /**
     * Downloads the memory the last status reported, page by page (onCountUpdate(pages, page)),
     * then decodes it and reports onRecord.
     */
    public void startDownload() {
        // Without a status there is no memory size, so status is read first and this runs again
        // from its callback.
        if (info == null) {
            readStatus(this::startDownload);
            return;
        }
        int pageSize = FwCapabilities.getRecordSize(fwVersion);
        // Rounds up: 2576 bytes at 76 per page gives (2576 + 75) / 76 = 34 pages, and
        // finishDownload trims the 8 bytes the last page carries past 2576.
        int pages = (info.sensor.memoryTotalBytes + pageSize - 1) / pageSize;
        List<Byte> memory = new ArrayList<>();
        if (pages == 0) {
            // as a reply would, on a later turn: the caller subscribes to the result after asking
            handler.post(() -> finishDownload(memory));
        } else {
            downloadPage(0, pages, pageSize, memory);
        }
    }

    /**
     * Each page is queued only from the previous page's reply, so pages arrive in order and a
     * failure ends the chain with no further requests.
     */
    private void downloadPage(int page, int pages, int pageSize, List<Byte> memory) {
        enqueue(new Request(() -> DeviceCommands.buildDownloadCommand(Command.DOWNLOAD_CMD, page, fwVersion),
                ErrorCode.ERROR_TIME_OUT_DOWNLOAD, pageSize, reply -> {
            // Only the first pageSize bytes of the reply are kept; anything beyond is dropped.
            for (int i = 0; i < pageSize; i++) {
                memory.add(reply[i]);
            }
            // Reports pages done counting from 1, so after page 0 it reports (pages, 1).
            listener.onCountUpdate(pages, page + 1);
            if (page + 1 < pages) {
                downloadPage(page + 1, pages, pageSize, memory);
            } else {
                finishDownload(memory);
            }
        }));
    }

    private void finishDownload(List<Byte> memory) {
        // Trims to memoryTotalBytes, which the last status set from its limit; subList is a view
        // on memory, not a copy.
        List<Byte> data = memory.subList(0, Math.min(memory.size(), info.sensor.memoryTotalBytes));
        Pair<CycleResult, List<Measurement>> result = CycleDecoder.decodeCycles(data, info);
        listener.onRecord(data, result, info);
    }

    /** Starts an acceleration capture; when the logger holds it, onState reports the capture. */
    public void requestTriaxialSpectral(Axis axis, int freqIdx, int range, long duration) {
        // The poll count restarts for every new capture request.
        statusPolls = 0;
        enqueueFlag(() -> DeviceCommands.buildAcquireCommand(Command.ACC_ACQUIRE_CMD, Axis.AxisRequestAdjust(axis, fwVersion),
                freqIdx, fwVersion, (int) duration, range),
                ErrorCode.ERROR_TIME_OUT_COMMAND_ACC_ACQUIRE, this::waitForCapture);
    }

    private void waitForCapture() {
        // Each poll is a full status and alert read; only a SPECTRAL state ends the wait
        // successfully.
        readStatus(() -> {
            if (info.sensor.loggerState == LoggerStatus.LoggerState.SPECTRAL) {
                listener.onState(info);
            } else if (++statusPolls > MAX_STATUS_POLLS) {
                fail(ErrorCode.ERROR_TIME_OUT_COMMAND_ACC_ACQUIRE, FeatureType.TRIAXIAL_SPECTRAL);
            } else {
                // The next poll is posted rather than queued, so other commands can run between
                // polls, and clear() cancels it.
                handler.postDelayed(this::waitForCapture, STATUS_POLL_MS);
            }
        });
    }

    /** Measures the dynamic range; onThreshold(x, y, z) reports the range in g chosen per axis. */
    public void requestAutoRange(long duration, int freqIdx, int range, Axis axis) {
        // The three ranges are read unsigned, so a byte 0xC8 reports 200, not -56.
        enqueue(new Request(() -> DeviceCommands.buildGetAutoRangeCommand(Command.GET_AUTO_RANGE_CMD,
                Axis.AxisRequestAdjust(axis, fwVersion), (int) duration, fwVersion, freqIdx, range),
                ErrorCode.ERROR_TIME_OUT_COMMAND_AUTO_SCALE, 3,
                reply -> listener.onThreshold(reply[0] & 0xFF, reply[1] & 0xFF, reply[2] & 0xFF)));
    }

    /**
     * One live value: temperature (onVoltage), humidity (onTemperature), velocity (onAccel) or
     * acceleration (onGyro) for X, Y and Z.
     */
    public void requestSnapShot(LoggerStatus.SensorType sensorType) {
        // Vibration types return X, Y and Z, so the reply must hold 3 × 5 = 15 bytes; temperature
        // and humidity need 5.
        int count = sensorType.isVibration() ? 3 : 1;
        enqueue(new Request(() -> DeviceCommands.buildSnapshotCommand(Command.SNAPSHOT_CMD, sensorType),
                ErrorCode.ERROR_TIME_OUT_COMMAND_SNAP_SHOT, count * SNAPSHOT_VALUE_SIZE, reply -> {
            double[] values = new double[count];
            for (int i = 0; i < count; i++) {
                byte[] group = new byte[SNAPSHOT_VALUE_SIZE];
                System.arraycopy(reply, i * SNAPSHOT_VALUE_SIZE, group, 0, SNAPSHOT_VALUE_SIZE);
                // parseRawValue gives a non-negative integer; temperature and humidity pass it as
                // int to the CycleDecoder conversions.
                values[i] = FwCapabilities.parseRawValue(group, fwVersion);
            }
            switch (sensorType) {
                case Temperature:
                    listener.onVoltage(CycleDecoder.temperatureCelsius(fwVersion, (int) values[0]));
                    break;
                case Humidity:
                    listener.onTemperature(CycleDecoder.humidityPercent(fwVersion, (int) values[0]));
                    break;
                case Velocity:
                    // Values come in thousandths, so a raw 1500 reports 1.5.
                    listener.onAccel(values[0] / 1000, values[1] / 1000, values[2] / 1000);
                    break;
                case Acceleration:
                    listener.onGyro(values[0] / 1000, values[1] / 1000, values[2] / 1000);
                    break;
            }
        }));
    }

    /**
     * Schedules a capture at startTime (ms); the status read after it is reported by onInfo.
     * Firmware without scheduled captures fails with INCOMPATIBLE_VERSION.
     */
    public void scheduleFft(Axis axis, int freqIdx, int range, long duration, long startTime) {
        // With fwVersion still unknown the check is skipped and the command is queued; its payload
        // is built only at send time.
        if (fwVersion != null && !FwCapabilities.supportsScheduledAcc(fwVersion)) {
            listener.onFailure(ErrorCode.INCOMPATIBLE_VERSION, FeatureType.SCHEDULED_SPECTRAL);
            return;
        }
        enqueueFlag(() -> DeviceCommands.buildFftScheduledCommand(Command.FFT_SCHEDULED_CMD, Axis.AxisRequestAdjust(axis, fwVersion),
                freqIdx, fwVersion, (int) duration, range, startTime),
                ErrorCode.ERROR_TIME_OUT_COMMAND_FFT_SCHEDULED, () -> readStatus(() -> listener.onInfo(info)));
    }

    /** Writes one sensor's alert limits; the settings read back are reported by onInfo. */
    public void setAlert(SensorConfig config) {
        // The axis is adjusted for the firmware before encoding, as in the capture and auto-range
        // commands.
        enqueueFlag(() -> DeviceCommands.buildSetAlertCommand(Command.SET_ALERT_CMD, config.getSensor(), config.getEnableLevel(),
                config.getA2min(), config.getA2max(), config.getA1min(), config.getA1max(), config.getTrigger(),
                Axis.AxisRequestAdjust(config.getAxis(), fwVersion), fwVersion),
                ErrorCode.ERROR_TIME_OUT_COMMAND_GET_ALERT, () -> readStatus(() -> listener.onInfo(info)));
    }

    private void readFwVersion() {
        // With one byte expected, the reply counts as complete at the first indication, whatever
        // its length.
        enqueue(new Request(() -> DeviceCommands.buildFwVersionCommand(Command.FW_VER_CMD), ErrorCode.ERROR_FW_VERSION, 1, reply -> {
            FwVersion version = DeviceCommands.parseData(reply, model);
            // A reply that parses to the default Legacy version counts as unreadable: the session
            // fails and the status read queued behind it is dropped; otherwise fwVersion is set
            // before the next command is built.
            if (version.equals(new FwVersion()) && version.versionType == FwVersion.VersionType.Legacy) {
                fail(ErrorCode.ERROR_FW_VERSION, FeatureType.DYNALOGGER_TYPE);
            } else {
                fwVersion = version;
            }
        }));
    }

    /** Reads status and alert settings into info, then runs done. */
    private void readStatus(Runnable done) {
        enqueue(new Request(() -> DeviceCommands.buildGetStatusCommand(Command.GET_STATUS_CMD),
                ErrorCode.ERROR_TIME_OUT_COMMAND_GET_STATUS, 16, reply -> {
            DeviceInfo status = DeviceCommands.parseStatus(reply, fwVersion);
            // applyPageLimits reads the version from the status itself, so it is set first.
            status.fwVersion = fwVersion;
            if (status.sensor.loggerState != LoggerStatus.LoggerState.SPECTRAL) {
                FwCapabilities.applyPageLimits(status);
            }
            // The download size is the limit after any cap; for example, a reported 3000 becomes
            // 2576 on firmware from 1.0.3 on, unless the logger is in SPECTRAL state.
            status.sensor.memoryTotalBytes = status.sensor.limit;
            if (fwVersion.product == DynaModel.DyS && status.sensor.window == 0) {
                status.sensor.window = DYS_WINDOW_MS;
            }
            // The old alert settings carry over until the GET_ALERT reply replaces them, so info
            // never lacks settings between the two replies.
            status.settings = info != null ? info.settings : null;
            info = status;
        }));
        // Queued right after GET_STATUS, so done runs only after both replies and sees info with
        // fresh settings.
        enqueue(new Request(() -> DeviceCommands.buildGetAlertCommand(Command.GET_ALERT_CMD),
                ErrorCode.ERROR_TIME_OUT_COMMAND_GET_ALERT, 16, reply -> {
            info.settings = DeviceCommands.parseAlertStatus(reply);
            done.run();
        }));
    }

    private void enqueueFlag(Payload payload, ErrorCode error, Runnable accepted) {
        // Any one-byte reply is read as a flag; a rejection fails with the same error as a
        // time-out and no feature.
        enqueue(new Request(payload, error, 1, reply -> {
            if (DeviceCommands.isFlagSet(reply)) {
                accepted.run();
            } else {
                fail(error, null);
            }
        }));
    }

    /** True on the main thread; elsewhere the action is posted to it (the session's state lives there). */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        handler.post(action);
        return false;
    }

    private void enqueue(Request request) {
        // Off the main thread the request is reposted and joins the queue in posting order.
        if (!onMainThread(() -> enqueue(request))) {
            return;
        }
        queue.add(request);
        next();
    }

    private void next() {
        // Nothing is sent while a command is in flight, while the link is down, or when nothing
        // waits; queued requests stay until onLinkChanged(true) or a reply calls next() again.
        if (current != null || !linked || queue.isEmpty()) {
            return;
        }
        Request request = queue.poll();
        // A null payload fails the session with INCOMPATIBLE_VERSION, which also empties the
        // queue.
        byte[] payload = request.payload.build();
        if (payload == null) {
            fail(ErrorCode.INCOMPATIBLE_VERSION, null);
            return;
        }
        current = request;
        // Each try empties the buffer before sending, so bytes from an earlier try never join the
        // new reply.
        request.retry = new RetryCommand(MAX_RETRIES, request.timeout, request, () -> {
            request.buffer.reset();
            if (connection != null) {
                connection.send(payload);
            }
        }, REPLY_WAIT_MS);
        request.retry.run();
    }

    private void clear() {
        // A null token removes every callback, including calls other threads posted and pending
        // capture polls.
        handler.removeCallbacksAndMessages(null);
        if (current != null) {
            // The retry is cancelled so a dropped command isn't sent again.
            current.retry.cancel();
            current = null;
        }
        queue.clear();
    }

    private void fail(ErrorCode error, FeatureType feature) {
        // The queue is cleared before the listener hears, so a request made from onFailure starts
        // on an empty queue.
        Logger.error("DynaSession %s: %s", name, error);
        clear();
        if (listener != null) {
            listener.onFailure(error, feature);
        }
    }

    @Override
    public void onData(byte[] bytes) {
        // Every indication goes to onRaw first, even when no command is in flight.
        listener.onRaw(bytes);
        Request request = current;
        if (request == null || bytes == null) {
            return;
        }
        request.buffer.write(bytes, 0, bytes.length);
        // Short replies wait for more indications while the retry timer keeps running.
        if (request.buffer.size() < request.expected) {
            return;
        }
        // current is cleared before the handler runs, so a request it queues (the next page, a
        // status read) is sent from inside it; the next() below then finds a command in flight or
        // starts the queue head.
        request.retry.cancel();
        current = null;
        try {
            request.handler.onReply(request.buffer.toByteArray());
        } catch (RuntimeException e) {
            Logger.error(e, "Reply not understood");
            fail(ErrorCode.ERROR_PARSING, null);
            return;
        }
        next();
    }

    @Override
    public void onError(ErrorCode error) {
        // Only connection and adapter errors drop the connection, so connect() can build a new
        // one; other errors keep the link and just clear the queue.
        if (error == ErrorCode.ERROR_CONNECTION || error == ErrorCode.ERROR_BLUETOOTH_ADAPTER) {
            connection = null;
            linked = false;
        }
        fail(error, null);
    }

    @Override
    public void onLinkChanged(boolean linked) {
        this.linked = linked;
        // On link loss, a session that had connected reports LOSE_CONNECTION and one that never
        // got up reports CONNECTION; after disconnect() or a dropped connection nothing is
        // reported.
        if (!linked) {
            if (connection != null) {
                fail(connected ? ErrorCode.ERROR_LOSE_CONNECTION : ErrorCode.ERROR_CONNECTION, null);
            }
            return;
        }
        // On a reconnect the in-flight command restarts from a fresh try and the queue resumes.
        if (connected) {
            listener.onReady();
            if (current != null) {
                current.retry.cancel();
                current.retry.run();
            }
            next();
            return;
        }
        // First link-up: firmware, status and alerts are read, and only then do onInfo and
        // onFlagA(true) fire.
        connected = true;
        readFwVersion();
        readStatus(() -> {
            listener.onInfo(info);
            listener.onFlagA(true);
        });
    }
}
