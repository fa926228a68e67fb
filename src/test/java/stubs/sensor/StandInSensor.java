/*
 * Plays a Bluetooth LE sensor under Robolectric's Bluetooth shadows. install() enables the
 * adapter, makes BleCoreService bindable, names the remote device and routes each new GATT link to
 * accept(). advertise() sends an advertisement to every running scan every 500 ms. accept()
 * registers the service and wraps the app's GATT callback: each write to RX goes to answer(), and
 * the reply returns as indications on TX. answer() reads the code from the command's last byte and
 * changes the shared fields: state, the clock, logging settings, the alert limits, the capture and
 * the scheduled capture. Tests set public fields such as silent, state and utc, and call elapse()
 * to move the clock.
 */
package stubs.sensor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dorviria.dorviria_ble_sdk_core.BleCoreService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * STAND-IN for a Dynalogger, the Bluetooth LE vibration and temperature sensor (a device, not the
 * app's code). Under Robolectric's Bluetooth shadows it advertises its name and MAC address to LE
 * scans and, when the app opens a GATT link to it, offers the data-exchange service (RX 5302 written
 * by the app, TX 5303 indicated by the device, CCCD 2902). It answers each command written to RX
 * from its own state: configuration, alert limits, logging on or off, a memory of logged records
 * that it fills from a simple signal as its clock advances, and an acceleration capture, taken at
 * once or, when scheduled, once its clock reaches the time the app handed it. Every
 * reply goes back as indications of at most 20 bytes on the very characteristic object the app
 * looked up. The command codes and reply layouts are the app's (DynaSession, DeviceCommands).
 */
public class StandInSensor {

    public static final UUID SERVICE = UUID.fromString("00005301-0000-0041-4c50-574953450000");
    public static final UUID RX = UUID.fromString("00005302-0000-0041-4c50-574953450000");
    public static final UUID TX = UUID.fromString("00005303-0000-0041-4c50-574953450000");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Command codes (last byte of every command), as the app defines them.
    static final int PING = 0x01, FW_VER = 0x02, GET_STATUS = 0x03, START_LOGGING = 0x04, STOP_LOGGING = 0x05,
            DOWNLOAD = 0x06, ACC_ACQUIRE = 0x07, FFT_SCHEDULED = 0x08, GET_AUTO_RANGE = 0x09, SNAPSHOT = 0x0A,
            SET_ALERT = 0x0B, GET_ALERT = 0x0C, SET_PIN = 0x0D, VALIDATE_PIN = 0x0E, IS_LOCKED = 0x0F;

    /**
     * State values, sent as the first byte of a status reply. SPECTRAL_WAITING lasts from
     * ACC_ACQUIRE until the next GET_STATUS.
     */
    static final int STOPPED = 0, LOGGING = 1, SPECTRAL = 2, SPECTRAL_WAITING = 3;
    /**
     * Sensor types choose the record layout: TEMPERATURE uses 16 bits, TEMP_VEL_ACC 64, and the
     * others 40 (see recordBits and memory).
     */
    static final int TEMPERATURE = 1, TEMP_VEL = 5, TEMP_ACC = 9, TEMP_VEL_ACC = 13;
    /**
     * Bytes in each DOWNLOAD reply, which answer() pads with 0xFF.
     */
    static final int PAGE_SIZE = 76;
    /**
     * Caps records(): for example 2576 × 8 / 40 = 515 records for TEMP_VEL, 1288 for TEMPERATURE
     * and 322 for TEMP_VEL_ACC.
     */
    static final int MEMORY_BYTES = 2576;
    /**
     * Samples per second per axis; a capture holds CAPTURE_RATE × duration samples for each axis.
     */
    static final int CAPTURE_RATE = 2048;

    public final String name;
    public final String mac;
    public final String firmware;
    /**
     * Read at every advertisement, so a change shows up in the next scan result.
     */
    public int rssi = -60;
    /** While true the sensor receives commands but answers none. */
    public boolean silent;

    // Configuration
    public int state = STOPPED;
    /**
     * With intervalUnit 1 and intervalCount 60, the default logging interval is 60 s.
     */
    public int sensorType = TEMP_VEL;
    public int intervalUnit = 1;
    public int intervalCount = 60;
    public int thresholdMode = 0;
    public int asyncAxis = 7;
    public int scale = 16;
    public int batteryRaw = 22800;
    // Clock (seconds) and logging start
    public long utc = System.currentTimeMillis() / 1000;
    public long initUtc = utc;
    /**
     * The end point that records() uses while STOPPED. It starts equal to initUtc, so a new sensor
     * holds no records.
     */
    private long stopUtc = utc;
    // Alert limits: sensor code, enable, a1Max, a1Min, a2Max, a2Min, trigger level, axis
    public final int[] alert = {2, 0, 0, 0, 0, 0, 0, 0};
    // Last acceleration capture (signed samples, axis blocks one after the other)
    private byte[] capture = new byte[0];
    private int captureAxis;
    private int captureDuration;
    /**
     * Counts every command received, including those answered with null or ignored while silent.
     */
    private int commandsSeen;
    // A scheduled capture (FFT_SCHEDULED): taken once the clock reaches scheduledUtc
    public long scheduledUtc = -1;
    private int scheduledAxis, scheduledDuration;

    public StandInSensor(String name, String mac, String firmware) {
        this.name = name;
        this.mac = mac;
        this.firmware = firmware;
    }

    /**
     * Switches Bluetooth on, makes the app's BleCoreService bindable, and makes this sensor
     * advertise and accept GATT links.
     */
    public StandInSensor install(Application app) {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // setupService runs the service's lifecycle, and the binder from its onBind is what a
        // bindService call for that component receives.
        BleCoreService core = Robolectric.setupService(BleCoreService.class);
        // as on a device, unbinding does not call the connection's onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleCoreService.class),
                core.onBind(new Intent(app, BleCoreService.class)));
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Every GATT connection the app opens to this MAC goes through accept().
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertise(adapter.getBluetoothLeScanner(), device);
        return this;
    }

    /** Every half second, on the main thread as on a device, each running LE scan hears the sensor. */
    private void advertise(BluetoothLeScanner scanner, BluetoothDevice device) {
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScanResult heard = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi, SystemClock.elapsedRealtimeNanos());
                for (ScanCallback scan : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                    scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
                }
                main.postDelayed(this, 500);
            }
        }, 500);
    }

    /**
     * Builds two AD structures: a flags structure (length 2, type 0x01) and a complete local name
     * (type 0x09) whose length byte is the name's length plus one. A 2-byte name gives 7 bytes in
     * all, with ad[3] = 3.
     */
    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] ad = new byte[nameBytes.length + 5];
        ad[0] = 2;
        ad[1] = 0x01;
        ad[2] = 0x06;
        ad[3] = (byte) (nameBytes.length + 1);
        ad[4] = 0x09;
        System.arraycopy(nameBytes, 0, ad, 5, nameBytes.length);
        return ad;
    }

    /** A new GATT link from the app: offer the service, sit between the stack and the app's callback. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic txChar = new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        txChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(txChar);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(txChar);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The command is cloned before it is forwarded, so it stays intact even if the app
                // sets a new value on the characteristic inside its write callback.
                byte[] command = characteristic.getValue().clone();
                // The app sees its write completed before any reply chunk arrives.
                app.onCharacteristicWrite(g, characteristic, status);
                if (characteristic.getUuid().equals(RX)) {
                    byte[] reply = answer(command);
                    // Sends the reply in chunks of 20 bytes on the same TX object the app looked
                    // up; a 76-byte page goes out as 20, 20, 20 and 16 bytes. A null reply sends
                    // nothing.
                    for (int i = 0; reply != null && i < reply.length; i += 20) {
                        byte[] chunk = Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20));
                        txChar.setValue(chunk);
                        app.onCharacteristicChanged(g, txChar, chunk);
                    }
                }
            }
        });
        shadow.notifyConnection(mac);
    }

    public int commandsSeen() {
        return commandsSeen;
    }

    /** Moves the sensor's clock on; while logging, one record is added per interval. */
    public void elapse(long seconds) {
        utc += seconds;
    }

    /**
     * Unit 2 counts minutes, 3 hours, 4 five-minute steps and any other value seconds; unit 2 with
     * count 15 gives 900 s.
     */
    public int intervalSeconds() {
        switch (intervalUnit) {
            case 2:
                return intervalCount * 60;
            case 3:
                return intervalCount * 3600;
            case 4:
                return intervalCount * 300;
            default:
                return intervalCount;
        }
    }

    public int recordBits() {
        switch (sensorType) {
            case TEMPERATURE:
                return 16;
            case TEMP_VEL_ACC:
                return 64;
            default:
                return 40;
        }
    }

    /** Records held in memory: one per elapsed interval since logging started, as many as fit. */
    public int records() {
        if (state != LOGGING && state != STOPPED || intervalSeconds() == 0) {
            return 0;
        }
        long count = Math.max(0, ((state == LOGGING ? utc : stopUtc) - initUtc) / intervalSeconds());
        return (int) Math.min(count, MEMORY_BYTES * 8L / recordBits());
    }

    // The simple signal the sensor logs: record i of each quantity.
    public static double temperature(int i) {
        return 30 + 5 * Math.sin(i / 3.0);
    }

    /** Raw velocity byte of axis 0..2 (X, Y, Z) for record i. */
    public static int velocityRaw(int i, int axis) {
        // For record 10 on axis 1: 20 + 10 + 3 × 2 = 36.
        return 20 + 10 * axis + (i % 7) * (axis + 1);
    }

    /** Raw signed acceleration byte of axis 0..2 for record i. */
    public static int accelerationRaw(int i, int axis) {
        // Runs from -20 up to 28 on axis 2; memory() masks it to one byte, so -20 is stored as
        // 236.
        return (i % 9) * (axis + 1) * 2 - 20;
    }

    /**
     * Maps -40 to 125 °C onto 0 to 2^bits; 30 °C at 15 bits gives 70 / 165 × 32768 ≈ 13902.
     */
    static int temperatureRaw(double celsius, int bits) {
        return (int) Math.round((celsius + 40) / 165.0 * (1 << bits));
    }

    /** Peak acceleration in g per axis of the signal the sensor picks up. */
    public static double accelerationPeak(int axis) {
        // Gives 1.5, 3 and 6 g for axes 0, 1 and 2.
        return 1.5 * (1 << axis);
    }

    /** The logged memory, records bit-packed least significant bit first. */
    public byte[] memory() {
        if (state == SPECTRAL) {
            return capture;
        }
        BitWriter out = new BitWriter();
        for (int i = 0; i < records(); i++) {
            if (sensorType == TEMPERATURE) {
                out.write(temperatureRaw(temperature(i), 16), 16);
                continue;
            }
            out.write(0, 1);
            out.write(temperatureRaw(temperature(i), 15), 15);
            if (sensorType == TEMP_VEL || sensorType == TEMP_VEL_ACC) {
                for (int axis = 2; axis >= 0; axis--) {
                    out.write(velocityRaw(i, axis), 8);
                }
            }
            if (sensorType == TEMP_ACC || sensorType == TEMP_VEL_ACC) {
                for (int axis = 2; axis >= 0; axis--) {
                    out.write(accelerationRaw(i, axis) & 0xFF, 8);
                }
            }
        }
        return out.toByteArray();
    }

    /** Capture sample n of axis 0..2: a sine at 64, 128 or 256 Hz, full scale 100 counts. */
    public static int captureSample(int n, int axis) {
        return (int) Math.round(100 * Math.sin(2 * Math.PI * (64 << axis) * n / CAPTURE_RATE));
    }

    /**
     * Axis 0 means all three axes, each in its own block; axis k means axis k - 1 alone. The
     * duration is at least 1 s, so axis 0 with duration 2 gives 3 × 4096 = 12288 bytes.
     */
    private void takeCapture(int axis, int duration) {
        int samples = CAPTURE_RATE * Math.max(1, duration);
        int[] axes = axis == 0 ? new int[]{0, 1, 2} : new int[]{axis - 1};
        capture = new byte[samples * axes.length];
        for (int a = 0; a < axes.length; a++) {
            for (int n = 0; n < samples; n++) {
                capture[a * samples + n] = (byte) captureSample(n, axes[a]);
            }
        }
        captureAxis = axis;
        captureDuration = Math.max(1, duration);
    }

    /** The reply to one command, or null when the sensor stays silent. */
    byte[] answer(byte[] command) {
        // The command is counted before the silent check, so commandsSeen also grows while silent.
        commandsSeen++;
        if (silent) {
            return null;
        }
        int code = command[command.length - 1] & 0xFF;
        switch (code) {
            case FW_VER:
                return firmware.getBytes(StandardCharsets.US_ASCII);
            case GET_STATUS:
                return status();
            case GET_ALERT:
                return alertStatus();
            case START_LOGGING:
                return startLogging(command);
            case STOP_LOGGING:
                if (state == LOGGING) {
                    stopUtc = utc;
                }
                state = STOPPED;
                return new byte[]{1};
            case DOWNLOAD: {
                // The page number is big-endian in the first two bytes. With 200 bytes of memory,
                // page 2 copies bytes 152 to 199 and leaves its last 28 bytes as 0xFF, and page 3
                // is all 0xFF.
                int page = ((command[0] & 0xFF) << 8) | (command[1] & 0xFF);
                byte[] memory = memory();
                byte[] reply = new byte[PAGE_SIZE];
                Arrays.fill(reply, (byte) 0xFF);
                int from = page * PAGE_SIZE;
                if (from < memory.length) {
                    System.arraycopy(memory, from, reply, 0, Math.min(PAGE_SIZE, memory.length - from));
                }
                return reply;
            }
            case ACC_ACQUIRE:
                // Needs exactly 10 bytes: byte 0 holds the duration, bytes 3 to 6 the clock and
                // byte 8 the axis. The capture is taken now but reported as waiting until the next
                // GET_STATUS.
                if (command.length != 10) {
                    return new byte[]{0};
                }
                takeCapture(command[8], command[0] & 0xFF);
                utc = readBigEndian(command, 3);
                state = SPECTRAL_WAITING;
                return new byte[]{1};
            case GET_AUTO_RANGE: {
                byte[] ranges = new byte[3];
                for (int axis = 0; axis < 3; axis++) {
                    // Doubles from 2 until the range exceeds the axis peak, stopping at 16: axis 0
                    // (1.5 g) gives 2, axis 1 (3 g) gives 4 and axis 2 (6 g) gives 8.
                    int range = 2;
                    while (range < 16 && range <= accelerationPeak(axis)) {
                        range *= 2;
                    }
                    ranges[axis] = (byte) range;
                }
                return ranges;
            }
            case SNAPSHOT:
                return snapshot(command[0]);
            case SET_ALERT: {
                // The 9-byte form starts with an axis byte, and the 8-byte form sets the axis to
                // 0. After that come the trigger level, the four limits, enable and sensor code.
                int off = command.length == 9 ? 1 : 0;
                alert[7] = off == 1 ? command[0] : 0;
                alert[6] = command[off];
                alert[2] = command[off + 1] & 0xFF;
                alert[3] = command[off + 2] & 0xFF;
                alert[4] = command[off + 3] & 0xFF;
                alert[5] = command[off + 4] & 0xFF;
                alert[1] = command[off + 5];
                alert[0] = command[off + 6];
                return new byte[]{1};
            }
            case FFT_SCHEDULED:
                // time (4, BE s), duration, range (2), utc (4, BE s), freq index, axis, code
                if (command.length != 14) {
                    return new byte[]{0};
                }
                scheduledUtc = readBigEndian(command, 0);
                scheduledDuration = command[4] & 0xFF;
                scheduledAxis = command[12];
                utc = readBigEndian(command, 7);
                return new byte[]{1};
            case PING:
            case SET_PIN:
            case VALIDATE_PIN:
                // These codes are always acknowledged with 1, IS_LOCKED always answers 0, and
                // unknown codes get no reply.
                return new byte[]{1};
            case IS_LOCKED:
                return new byte[]{0};
            default:
                return null;
        }
    }

    private byte[] startLogging(byte[] command) {
        // The 11-byte form starts with the async axis. The clock sits at off + 2 to off + 5, off +
        // 6 is not read, and the unit and type follow. initUtc is reset, so logging always
        // restarts from zero records.
        int off = command.length == 11 ? 1 : 0;
        if (off == 1) {
            asyncAxis = command[0] & 0xFF;
        }
        intervalCount = command[off] & 0xFF;
        thresholdMode = command[off + 1] & 0xFF;
        utc = readBigEndian(command, off + 2);
        intervalUnit = command[off + 7];
        sensorType = command[off + 8];
        initUtc = utc;
        state = LOGGING;
        return new byte[]{1};
    }

    private byte[] status() {
        // A due scheduled capture is taken first and switches the state to SPECTRAL before
        // anything is reported.
        if (scheduledUtc >= 0 && utc >= scheduledUtc) {
            takeCapture(scheduledAxis, scheduledDuration);
            scheduledUtc = -1;
            state = SPECTRAL;
        }
        if (state == SPECTRAL_WAITING) {
            // The capture is ready once the app asks after starting it.
            state = SPECTRAL;
            return spectralStatus(SPECTRAL_WAITING);
        }
        if (state == SPECTRAL) {
            return spectralStatus(SPECTRAL);
        }
        // Multi-byte fields are little-endian: 4 bytes each for start and clock, 2 for memory size
        // and battery. Four TEMP_VEL records report 4 × 40 / 8 = 20 bytes.
        byte[] s = new byte[19];
        s[0] = (byte) state;
        s[1] = (byte) scale;
        putLittleEndian(s, 2, initUtc, 4);
        putLittleEndian(s, 6, utc, 4);
        putLittleEndian(s, 10, memory().length, 2);
        putLittleEndian(s, 12, batteryRaw, 2);
        s[14] = (byte) sensorType;
        s[15] = (byte) intervalUnit;
        s[16] = (byte) intervalCount;
        s[17] = (byte) thresholdMode;
        s[18] = (byte) asyncAxis;
        return s;
    }

    /**
     * The capture length is reported only once SPECTRAL and is 0 while waiting. The duration is
     * sent in milliseconds in 2 bytes.
     */
    private byte[] spectralStatus(int reported) {
        byte[] s = new byte[19];
        s[0] = (byte) reported;
        s[1] = (byte) scale;
        putLittleEndian(s, 2, utc, 4);
        putLittleEndian(s, 6, utc, 4);
        putLittleEndian(s, 10, reported == SPECTRAL ? capture.length : 0, 2);
        putLittleEndian(s, 12, batteryRaw, 2);
        s[14] = (byte) captureAxis;
        s[15] = 5;
        putLittleEndian(s, 16, captureDuration * 1000L, 2);
        return s;
    }

    /**
     * alert[0] to alert[5] go into bytes 0 to 5, the trigger level into byte 7 and the axis into
     * byte 16; every other byte stays 0.
     */
    private byte[] alertStatus() {
        byte[] s = new byte[17];
        for (int i = 0; i < 6; i++) {
            s[i] = (byte) alert[i];
        }
        s[7] = (byte) alert[6];
        s[16] = (byte) alert[7];
        return s;
    }

    private byte[] snapshot(int sensor) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (sensor == 0 || sensor == 1) {
            // Sensor 0 sends the temperature for the current record index as 16-bit raw, and
            // sensor 1 sends 32768.
            int raw = sensor == 0 ? temperatureRaw(temperature(records()), 16) : 32768;
            out.write(new byte[]{(byte) raw, (byte) (raw >> 8), 0, 0, (byte) sensor}, 0, 5);
        } else {
            for (int axis = 0; axis < 3; axis++) {
                // A 24-bit little-endian value in thousandths: velocity for sensor 2, otherwise
                // the acceleration peak divided by √2. Axis 0 gives 2500 for velocity or 1061 for
                // acceleration.
                long thousandths = Math.round(sensor == 2 ? snapshotVelocity(axis) * 1000 : accelerationPeak(axis) / Math.sqrt(2) * 1000);
                out.write(new byte[]{(byte) thousandths, (byte) (thousandths >> 8), (byte) (thousandths >> 16), 2, (byte) sensor}, 0, 5);
            }
        }
        return out.toByteArray();
    }

    /** Live RMS velocity in mm/s of axis 0..2. */
    public static double snapshotVelocity(int axis) {
        return 2.5 + axis;
    }

    /**
     * Reads four bytes at off as an unsigned big-endian number.
     */
    private static long readBigEndian(byte[] b, int off) {
        return ((b[off] & 0xFFL) << 24) | ((b[off + 1] & 0xFFL) << 16) | ((b[off + 2] & 0xFFL) << 8) | (b[off + 3] & 0xFFL);
    }

    /**
     * Writes the low size bytes of value with the least significant byte first; any higher bytes
     * are dropped.
     */
    private static void putLittleEndian(byte[] b, int off, long value, int size) {
        for (int i = 0; i < size; i++) {
            b[off + i] = (byte) (value >> (8 * i));
        }
    }

    /** Bit packing as the sensor stores records: least significant bit first. */
    private static final class BitWriter {
        private final List<Byte> bytes = new ArrayList<>();
        private int bit;

        /**
         * Appends the low bits of value, least significant first, adding a byte whenever the bit
         * position reaches a new one. write(0, 1) followed by write(5, 3) leaves the byte 0b1010,
         * that is 10.
         */
        void write(int value, int bits) {
            for (int i = 0; i < bits; i++, bit++) {
                if (bit / 8 == bytes.size()) {
                    bytes.add((byte) 0);
                }
                if ((value >> i & 1) != 0) {
                    bytes.set(bit / 8, (byte) (bytes.get(bit / 8) | (1 << (bit % 8))));
                }
            }
        }

        byte[] toByteArray() {
            byte[] out = new byte[bytes.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = bytes.get(i);
            }
            return out;
        }
    }
}
