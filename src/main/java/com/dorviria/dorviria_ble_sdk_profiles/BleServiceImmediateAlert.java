/*
 * Links to a GATT service holding an alert-level characteristic and writes one-byte alert levels
 * to it. linkUp finds and caches the service and characteristic on the inherited connection and
 * reports the result to the delegate before it returns. setAlertLevel works only after a
 * successful linkUp, because it needs the cached characteristic. No GATT event handlers exist
 * here, so writes get no completion report.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattService;

import java.util.UUID;

class BleServiceImmediateAlert extends GattService {

    private static final String TAG = BleServiceImmediateAlert.class.getSimpleName();

    /**
     * Levels for setAlertLevel, which itself passes any byte through without a range check.
     */
    public static final byte NO_ALERT = 0;
    public static final byte MILD_ALERT = 1;
    public static final byte HIGH_ALERT = 2;

    private BluetoothGattService mServiceImmediateAlert = null;
    private BluetoothGattCharacteristic mCharacteristicAlertLevel = null;

    /**
     * Same lookup as linkUp, but static and without side effects: true only when the service and
     * its alert-level characteristic both exist.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {

        if (gatt == null) return false;

        UUID serviceUUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
        UUID characterUUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) return false;

        BluetoothGattCharacteristic alertLevel = service.getCharacteristic(characterUUID);
        if (alertLevel == null) return false;

        return true;

    }

    interface BleServiceImmediateAlertCallback {

        void onServiceImmediateAlertLinkUp(BleServiceImmediateAlert sender, int status);
        void onServiceImmediateAlertUnLink(BleServiceImmediateAlert sender, int status);

    }

    private BleServiceImmediateAlertCallback mCallback = null;

    public void setDelegate(BleServiceImmediateAlertCallback delegate) {
        mCallback = delegate;
    }

    @Override
    public final String getName() {
        return "Immediate Alert Service";
    }

    /**
     * Completes synchronously, with the delegate called before returning on every path; the
     * delegate must be set first, since it is called without a null check.
     */
    public boolean linkUp() {

        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.onServiceImmediateAlertLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID immediateAlertService = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
        UUID alertLevelCharacteristic = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

        mServiceImmediateAlert = mBluetoothGatt.getService(immediateAlertService);
        if (mServiceImmediateAlert == null) {
            mCallback.onServiceImmediateAlertLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCharacteristicAlertLevel = mServiceImmediateAlert.getCharacteristic(alertLevelCharacteristic);
        if (mCharacteristicAlertLevel == null) {
            mCallback.onServiceImmediateAlertLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCallback.onServiceImmediateAlertLinkUp(this, BluetoothGatt.GATT_SUCCESS);
        return true;


    }

    public boolean setAlertLevel(byte level) {

        if (mBluetoothGatt == null || mCharacteristicAlertLevel == null) {
            return false;
        }

        mCharacteristicAlertLevel.setValue(new byte[]{level});
        // Write without response, so the device sends no acknowledgement; the return value only
        // says whether Android accepted the write.
        mCharacteristicAlertLevel.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        return mBluetoothGatt.writeCharacteristic(mCharacteristicAlertLevel);

    }

}
