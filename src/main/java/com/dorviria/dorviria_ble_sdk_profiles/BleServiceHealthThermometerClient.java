/*
 * Enables indications on a temperature measurement characteristic of a bound GATT connection and
 * turns each indication into a map of strings for a delegate. linkUp looks up the service and
 * characteristic, caches them and starts the descriptor write. The public handlers
 * onDescriptorWrite, onDescriptorRead and onCharacteristicChanged are entry points for the
 * connection's GATT events. They report link-up, unlink, descriptor reads and parsed measurements.
 * All of them share the inherited mBluetoothGatt and the characteristic cached by linkUp, so
 * setDelegate then linkUp must run before any event is forwarded.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BleServiceHealthThermometerClient extends GattProfile {

    private static final String TAG = BleServiceHealthThermometerClient.class.getName();

    /**
     * Cached by linkUp and null until it runs; the handlers compare incoming characteristics and
     * descriptors against mTemperatureMeasurementCharacteristic with equals, so events arriving
     * before link-up are ignored.
     */
    private BluetoothGattService mHealthThermometerService = null;
    private BluetoothGattCharacteristic mTemperatureMeasurementCharacteristic = null;
    private BluetoothGattCharacteristic mClientCharacteristicConfiguration = null;

    /**
     * Static check usable before linkUp: true only when the connection exposes both the service
     * and the characteristic that linkUp looks up, with the same two UUIDs; it reads no instance
     * state and sends nothing to the device.
     */
    public static boolean isAvailable(BluetoothGatt gatt){

        if (gatt == null) return false;

        UUID serviceUUID = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) return false;

        BluetoothGattCharacteristic hrm = service.getCharacteristic(characteristicUUID);
        if (hrm == null) return false;

        return true;
    }

    /**
     * Returns true once the descriptor write has been accepted by writeDescriptor.
     * The real outcome arrives through onDescriptorWrite.
     */
    private boolean subscribeToMeasurementStateIndication() {

        if (mBluetoothGatt == null) return false;
        if (mTemperatureMeasurementCharacteristic == null) return false;

        // Enabling local delivery comes first, so a false return stops before any descriptor write
        // and linkUp reports GATT_FAILURE at once.
        if (!mBluetoothGatt.setCharacteristicNotification(mTemperatureMeasurementCharacteristic, true)) {
            return false;
        }

        UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor clientConfig = mTemperatureMeasurementCharacteristic.getDescriptor(uuid);

        // The indication value is set only when the characteristic advertises indication;
        // otherwise the descriptor is written with whatever value it already holds.
        if ((mTemperatureMeasurementCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }
        return mBluetoothGatt.writeDescriptor(clientConfig);
    }

    @Override
    public final String getName() {
        return "Health Thermometer Client";
    }

    /**
     * didServiceLinkUp carries link-up success or failure, didIndicateHealthThermometerMeasurement
     * each parsed measurement, didServiceUnLink a successful write of the disable value, and
     * didAccessClientConfiguration each descriptor read.
     */
    public interface BleHealthThermometerServiceCallback {
        void didServiceLinkUp(BleServiceHealthThermometerClient profile, int status);

        void didIndicateHealthThermometerMeasurement(BleServiceHealthThermometerClient profile, Map map, int status);

        void didServiceUnLink(BleServiceHealthThermometerClient profile, int status);

        public void didAccessClientConfiguration(BluetoothGattDescriptor descriptor, int status);
    }

    // Keys of the measurement map
    private final static String TemperatureMeasurementValueCelsiusKey = "TemperatureMeasurementValueCelsiusKey";
    private final static String TemperatureMeasurementValueFahrenheitKey = "TemperatureMeasurementValueFahrenheitKey";
    /**
     * Holds the body-location text; it appears only when the type flag is set, the value is long
     * enough and the code is one of the nine handled below.
     */
    private final static String PTemperatureTypeKey = "PTemperatureTypeKey";
    private final static String TimeStampKey = "TimeStampKey";

    // Temperature type (body location) values
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_ARMPIT = 0x01;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_BODY = 0x02;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_EAR = 0x03;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_FINGER = 0x04;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_GASTROINTESTINAL_TRACT = 0x05;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_MOUTH = 0x06;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_RECTUM = 0x07;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_TOE = 0x08;
    private static final byte ALPWBLETP_BODY_SENSOR_LOCATION_TYPMANUM = 0x09;

    /**
     * Parses a measurement: byte 0 holds flags, bytes 1 to 4 the temperature, then an optional
     * time stamp from byte 5 and an optional type byte. A null value or one shorter than 5 bytes
     * yields an empty map, and optional parts that do not fit are left out rather than failing.
     */
    private Map temperatureMeasurement(final BluetoothGattCharacteristic characteristic) {

        Map temperatureMeasurmentMap = new HashMap();

        byte[] value = characteristic.getValue();
        if (value == null || value.length < 5) {
            return temperatureMeasurmentMap;
        }

        byte flag = characteristic.getValue()[0];
        float temperatureMeasurement = 0.0f;

        // Bytes 1 to 4 are joined little-endian into one int, each shifted byte masked so sign
        // extension cannot spill into the others. Example: 0x71 0x01 0x00 0xFF gives 0xFF000171.
        int mantissa = ((characteristic.getValue()[4] << 24) & 0xFF000000) + ((characteristic.getValue()[3] << 16) & 0x00FF0000) + ((characteristic.getValue()[2] << 8) & 0x0000FF00) + (characteristic.getValue()[1] & 0x000000FF);
        // The top byte, cast back to a signed byte, is the base-10 exponent; in the example 0xFF
        // becomes -1.
        byte exponent = (byte) (mantissa >> 24);

        // Only the low 24 bits remain as the mantissa, 0x000171 = 369 in the example.
        mantissa = mantissa & 0x00FFFFFF;

        // In the example 369 x 10^-1 gives 36.9.
        temperatureMeasurement = (float) (mantissa * Math.pow(10, exponent));

        // Exactly one temperature key is filled: bit 0 set means Fahrenheit, clear means Celsius;
        // the number itself is never converted.
        if ((flag & TEMPERATURE_UNITS_FLAG) != 0) {
            // Stored as the float's decimal text, so readers must parse it back.
            temperatureMeasurmentMap.put(TemperatureMeasurementValueFahrenheitKey, temperatureMeasurement + "");
        } else {
            temperatureMeasurmentMap.put(TemperatureMeasurementValueCelsiusKey, temperatureMeasurement + "");
        }

        // The 11-byte minimum covers every index up to 10 read below; a shorter value drops the
        // time stamp, while the type offset below still assumes it is present.
        if ((flag & TIME_STAMP_PRESENT_FLAG) != 0 && value.length >= 11) {

            // The year is little-endian in bytes 5 and 6. The one-based month is converted to the
            // zero-based calendar month; day, hour and minute are passed as received.
            int year = ((characteristic.getValue()[6] & 0xFF) << 8) + (characteristic.getValue()[5] & 0xFF);
            byte month = characteristic.getValue()[7];
            byte day = characteristic.getValue()[8];
            byte hour = characteristic.getValue()[9];
            byte minute = characteristic.getValue()[10];
            // GregorianCalendar uses the default time zone and is lenient, so a month byte of 0
            // becomes -1 and rolls back to December of the previous year instead of throwing.
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year,month - 1,day,hour,minute);
            // The time stamp is kept as Date.toString text, not as a Date.
            temperatureMeasurmentMap.put(TimeStampKey,gregorianCalendar.getTime().toString());
        }

        // The body location follows the time stamp (byte 12) or the temperature (byte 5), and is
        // read only when the value is long enough.
        int typeOffset = ((flag & TIME_STAMP_PRESENT_FLAG) != 0) ? 12 : 5;
        // Example: flags 0x06 put the type at byte 12, so the value needs at least 13 bytes; flags
        // 0x04 put it at byte 5 and need at least 6.
        if ((flag & TYPE_PRESENT_FLAG) != 0 && value.length > typeOffset) {
            byte bodyLocation = characteristic.getValue()[typeOffset];
            String bodyLocationString = null;
            // Codes outside 1 to 9 match no case and leave the string null, so the key is omitted.
            switch (bodyLocation) {

                case ALPWBLETP_BODY_SENSOR_LOCATION_ARMPIT:

                    bodyLocationString = "Armpit";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_BODY:

                    bodyLocationString = "Body - general";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_EAR:

                    bodyLocationString = "Ear";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_FINGER:

                    bodyLocationString = "Finger";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_GASTROINTESTINAL_TRACT:
                    bodyLocationString = "Gastro-intestinal Tract";
                    break;
                case ALPWBLETP_BODY_SENSOR_LOCATION_MOUTH:

                    bodyLocationString = "Mouth";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_RECTUM:

                    bodyLocationString = "Rectum";
                    break;

                case ALPWBLETP_BODY_SENSOR_LOCATION_TOE:

                    bodyLocationString = "Toe";
                    break;
                case ALPWBLETP_BODY_SENSOR_LOCATION_TYPMANUM:

                    bodyLocationString = "Tympanum - ear drum";
                    break;

            }

            if (bodyLocationString != null) {
                temperatureMeasurmentMap.put(PTemperatureTypeKey, bodyLocationString);
            }
        }

        return temperatureMeasurmentMap;
    }


    /**
     * Delegates to GattTools with the cached connection and characteristic; unLink ignores the
     * result.
     */
    private boolean unsubscribeToIndication() {
        return GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mTemperatureMeasurementCharacteristic);
    }

    /**
     * Public and not null-checked in linkUp, so setDelegate must come before linkUp; the event
     * handlers do check it for null.
     */
    public BleHealthThermometerServiceCallback mCallback;

    public void setDelegate(BleHealthThermometerServiceCallback delegate) {
        mCallback = delegate;
    }

    /**
     * Each failure reports GATT_FAILURE to the delegate and returns false. True means only that
     * the descriptor write was accepted; the real link-up result comes later from
     * onDescriptorWrite.
     */
    public boolean linkUp() {

        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID serviceUUID = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb");

        mHealthThermometerService = mBluetoothGatt.getService(serviceUUID);
        if (mHealthThermometerService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mTemperatureMeasurementCharacteristic = mHealthThermometerService.getCharacteristic(characteristicUUID);
        if (mTemperatureMeasurementCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        if (subscribeToMeasurementStateIndication()) {
            return true;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
        return false;
    }

    // Flag bits of the measurement
    private static final int TEMPERATURE_UNITS_FLAG = 1;
    private static final int TIME_STAMP_PRESENT_FLAG = 2;
    /**
     * Example: a flag byte of 0x05 means Fahrenheit, no time stamp, and a type byte at offset 5.
     */
    private static final int TYPE_PRESENT_FLAG = 4;

    /**
     * Ignores events from other connections or characteristics; a matching change is parsed and
     * always reported with GATT_SUCCESS, even when the parsed map is empty.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        if (gatt.equals(mBluetoothGatt)) {
            if (mCallback == null) return;

            // Characteristic notification
            if (characteristic.equals(mTemperatureMeasurementCharacteristic)) {
                mCallback.didIndicateHealthThermometerMeasurement(this, temperatureMeasurement(characteristic), BluetoothGatt.GATT_SUCCESS);
            }

        }

    }


    /**
     * Forwards reads of any descriptor of the measurement characteristic, with the device's status
     * unchanged.
     */
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (gatt.equals(mBluetoothGatt) && descriptor.getCharacteristic().equals(mTemperatureMeasurementCharacteristic)) {

            if (mCallback == null) return;
            mCallback.didAccessClientConfiguration(descriptor, status);
        }

    }

    /**
     * Maps the result of a configuration write to delegate events by checking the status together
     * with the value the descriptor now holds.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (gatt.equals(mBluetoothGatt) && descriptor.getCharacteristic().equals(mTemperatureMeasurementCharacteristic)) {

            UUID cccdUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
            BluetoothGattDescriptor clientCharacteristicConfig = mTemperatureMeasurementCharacteristic.getDescriptor(cccdUUID);

            // Only these three outcomes lead to a callback. Any status other than GATT_SUCCESS is
            // reported as a failed link-up.
            if ((status == BluetoothGatt.GATT_SUCCESS) && (clientCharacteristicConfig.getValue() == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
                if (mCallback != null) mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);
            } else if ((status == BluetoothGatt.GATT_SUCCESS) && (clientCharacteristicConfig.getValue() == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                if (mCallback != null) mCallback.didServiceUnLink(this, BluetoothGatt.GATT_SUCCESS);
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                // The device's status is passed through as received, unlike the GATT_FAILURE used
                // by linkUp.
                if (mCallback != null) mCallback.didServiceLinkUp(this, status);
            }
        }
    }

    /**
     * Only starts unsubscribing; any didServiceUnLink arrives later through onDescriptorWrite.
     */
    @Override
    public void unLink() {
        unsubscribeToIndication();
    }

}
