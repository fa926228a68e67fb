/*
 * Subscribes to notifications of a heart rate measurement characteristic on a bound GATT
 * connection and parses each notification into a map of Integer fields for a delegate. linkUp
 * finds and caches the service and characteristic, then writes the enable value to the client
 * configuration descriptor. onDescriptorWrite turns that write's completion into the link-up
 * result, and onCharacteristicChanged decodes each notification with updateWithHRMData. unLink
 * writes the disable value and calls GattTools. The handlers share the inherited mBluetoothGatt
 * and the cached characteristic, so setDelegate and linkUp must run before events are forwarded.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BleServiceHeartRateClient extends GattProfile {

    private static final String TAG = BleServiceHeartRateClient.class.getName();

    private int state = 5;

    /**
     * Filled by linkUp; the handlers match events against the cached characteristic, so nothing is
     * forwarded before link-up.
     */
    private BluetoothGattService mHeartRateService = null;
    private BluetoothGattCharacteristic mHeartRateMeasurementCharacteristic = null;

    /**
     * Static check needing no link-up: true only when both the service and the characteristic used
     * by linkUp are present; no instance state is touched.
     */
    public static boolean isAvailable(BluetoothGatt gatt){

        if(gatt == null) return false;

        UUID serviceUUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = gatt.getService(serviceUUID);
        if(service == null) return false;

        BluetoothGattCharacteristic hrm = service.getCharacteristic(characteristicUUID);
        if(hrm == null) return false;

        return true;
    }

    @Override
    public final String getName() {
        return "HeartRate Client";
    }

    public interface BleHeartRateServiceCallback {
        void didServiceLinkUp(BleServiceHeartRateClient profile, int status);
        void didUpdateHeartRateMeasurement(BleServiceHeartRateClient profile, Map map, int status);
    }

    public BleHeartRateServiceCallback mCallback;

    /**
     * Must be called before linkUp, whose failure paths call the delegate without a null check.
     */
    public void setDelegate(BleHeartRateServiceCallback mCallback) {
        this.mCallback = mCallback;
    }



    public enum ALPWBLEHRPBodySensorLocation {
        ALPWBLEHRP_BODY_SENSOR_LOCATION_OTHER,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_CHEST,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_WRIST,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_FINGER,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_HAND,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_EARLOBE,
        ALPWBLEHRP_BODY_SENSOR_LOCATION_FOOT

    }


    /**
     * Returns true only when the descriptor write is accepted by writeDescriptor. The
     * link-up result comes from onDescriptorWrite.
     */
    private boolean subscribeToMeasurementStateNotification() {

        if (mBluetoothGatt == null) return false;
        if (mHeartRateMeasurementCharacteristic == null) return false;

        if (!mBluetoothGatt.setCharacteristicNotification(mHeartRateMeasurementCharacteristic, true)) {
            return false;
        }

        UUID uuidCCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor clientConfig = mHeartRateMeasurementCharacteristic.getDescriptor(uuidCCCD);
        // Link-up fails when the characteristic does not advertise notifications.
        if ((mHeartRateMeasurementCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mBluetoothGatt.writeDescriptor(clientConfig);
    }

    /**
     * Writes the disable value to the client configuration descriptor and then calls GattTools.
     * The returned result is false when no characteristic is linked, and otherwise reflects only
     * the GattTools call.
     */
    private boolean unsubscribeToMeasurementStateNotification() {

        if (mHeartRateMeasurementCharacteristic == null) return false;

        UUID uuidCCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor clientConfig = mHeartRateMeasurementCharacteristic.getDescriptor(uuidCCCD);
        clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // The boolean from this write is dropped; its completion reaches onDescriptorWrite, which
        // sends no callback for a successful write of a non-enable value.
        mBluetoothGatt.writeDescriptor(clientConfig);

        boolean result = GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mHeartRateMeasurementCharacteristic);

        return result;
    }

    // Flag bits of the measurement

    private static final byte HR_FLAG_FORMAT_BIT = 1 << 0; // bit 0
    /**
     * Bits 3 and 4 of byte 0 flag energy expended and RR interval; no other flag bits are
     * examined.
     */
    private static final byte HR_ENERGY_PRESENT_BITS = 1 << 3; // bit 3
    private static final byte HR_INTERVAL_PRESENT_BITS = 1 << 4; // bit 4

    /**
     * Parses a measurement into Integer entries under BPM, ENERGY and RRINTERVAL. The format bit
     * makes the heart rate one or two bytes, and every later field shifts by that amount. A value
     * shorter than 2 bytes, or a 16-bit one shorter than 3, gives an empty map; later fields whose
     * bytes are missing are left out.
     */
    private Map updateWithHRMData(final byte[] data) {

        Map map = new HashMap();

        if (data == null || data.length < 2) {
            return map;
        }

        // Get the flags
        byte flags = data[0];
        // Heart Rate and format
        boolean isSixteenBit = (flags & HR_FLAG_FORMAT_BIT) != 0;

        if (isSixteenBit && data.length < 3) {
            return map;
        }

        // Example: flags 0x00 with 0x48 give 72; flags 0x01 with 0x2C 0x01 give 0x012C = 300.
        int hearRate = isSixteenBit ? ((data[1] & 0xFF) + (data[2] << 8)) & 0xFFFF
                : data[1] & 0xFF;


        map.put("BPM", hearRate);


        boolean isEnergyExpendedPresent = false;
        byte energyExpendedPresentBits = (byte) ((flags & HR_ENERGY_PRESENT_BITS) >> 3);
        if (energyExpendedPresentBits != 0) {
            isEnergyExpendedPresent = true;
            if (data.length >= (isSixteenBit ? 5 : 4)) {
                // Little-endian 16-bit field at offset 2 or 3; the final & 0xFFFF undoes the sign
                // extension of the high byte, so 0x10 0xFF gives 65296 instead of a negative
                // number.
                int energyExpented = isSixteenBit ? (data[3 + 1] << 8) + (data[3] & 0xFF) & 0xFFFF : (data[2 + 1] << 8) + (data[2] & 0xFF) & 0xFFFF;
                map.put("ENERGY", energyExpented);
            }
        }


        byte intervalPresentBits = (byte) ((flags & HR_INTERVAL_PRESENT_BITS) >> 4);
        if (intervalPresentBits != 0) {

            // A flagged energy field counts as two bytes even when it was too short to read, so
            // the first RR interval moves to offset 4 or 5; otherwise it starts at 2 or 3. Only
            // the first RR interval is read.
            if (isEnergyExpendedPresent) {

                if (data.length >= (isSixteenBit ? 7 : 6)) {
                    int rrInterval = isSixteenBit ? (data[5 + 1] << 8) + (data[5] & 0xFF) & 0xFFFF : (data[4 +1] << 8) + (data[4] & 0xFF) & 0xFFFF;

                    map.put("RRINTERVAL",rrInterval);
                }

            } else {

                if (data.length >= (isSixteenBit ? 5 : 4)) {
                    int rrInterval = isSixteenBit ? ((data[3 + 1] << 8) & 0xFF00) + (data[3] & 0xFF) & 0xFFFF : ((data[3] << 8) & 0xFF00) + (data[2] & 0xFF) & 0xFFFF;
                    map.put("RRINTERVAL",rrInterval);
                }
            }
        }
        return map;
    }

    /**
     * Failures report GATT_FAILURE and return false, including a characteristic without the notify
     * property. True means only that the enable write was accepted; success is announced from
     * onDescriptorWrite.
     */
    public boolean linkUp() {

        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID serviceUUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

        mHeartRateService = mBluetoothGatt.getService(serviceUUID);
        if (mHeartRateService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mHeartRateMeasurementCharacteristic = mHeartRateService.getCharacteristic(characteristicUUID);
        if (mHeartRateMeasurementCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        if (subscribeToMeasurementStateNotification()) {
            return true;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
        return false;

    }

    /**
     * Forwards a parsed measurement only for this connection's measurement characteristic and only
     * with GATT_SUCCESS; other statuses are dropped with no callback.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status ) {

        if (gatt.equals(mBluetoothGatt)) {

            if (mCallback == null) return;

            // Characteristic notification
            if (characteristic.equals(mHeartRateMeasurementCharacteristic)) {
                if (characteristic.equals(mHeartRateMeasurementCharacteristic) && status == BluetoothGatt.GATT_SUCCESS) {
                    mCallback.didUpdateHeartRateMeasurement(this,updateWithHRMData(characteristic.getValue()), status);
                }
            }
        }

    }

    /**
     * Events for other connections, or for descriptors of other characteristics, are ignored.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        if (gatt.equals(mBluetoothGatt) && descriptor.getCharacteristic().equals(mHeartRateMeasurementCharacteristic)) {

            UUID cccdUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
            BluetoothGattDescriptor clientCharacteristicConfig = mHeartRateMeasurementCharacteristic.getDescriptor(cccdUUID);

            // GATT_SUCCESS with the enable value links up; any other status is reported as
            // GATT_FAILURE.
            if ((status == BluetoothGatt.GATT_SUCCESS) && (clientCharacteristicConfig.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {

                if (mCallback != null) mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                if (mCallback != null) mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    /**
     * The results of both the disable write and the GattTools call are discarded.
     */
    @Override
    public void unLink() {
        unsubscribeToMeasurementStateNotification();
    }

}
