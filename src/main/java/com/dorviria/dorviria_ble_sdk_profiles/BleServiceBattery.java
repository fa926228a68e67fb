/*
 * Reads the battery level from the standard Bluetooth Battery Service (0x180F, Battery Level
 * 0x2A19). linkUp finds the service and characteristic on the bound gatt and reports the result at
 * once. readBatteryLevel then starts an asynchronous read, whose result is passed on by
 * onCharacteristicRead. Set the delegate first, because these paths call it without a null check.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

/**
 * The battery service
 */
public class BleServiceBattery extends GattProfile {

    private static final String TAG = BleServiceBattery.class.getCanonicalName();

    private int state = 5;

    public static int BLE_INVALID_BATTERY;

    private BluetoothGattService mBatteryService = null;
    private BluetoothGattCharacteristic mBatteryCharacteristic = null;

    public interface BleServiceBatteryCallback {

        /**
         * Called when the link-up of the service completes
         *
         * @param service
         * @param error
         */
        void didServiceLinkUp(BleServiceBattery service, int error);


        /**
         * Called whenever the battery level was read
         * @param service
         * @param batteryLevel the battery level read
         * @param error
         */
        void didReadCurrentBatteryLevel(BleServiceBattery service, int batteryLevel, int error);

    }

    /**
     * Only checks that the service and characteristic exist and changes no state; a null gatt
     * gives false.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {

        if (gatt == null) {
            return false;
        }

        UUID BLE_SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
        final UUID BLE_SERVICE_BATTERY_CHARACTERISTIC_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = gatt.getService(BLE_SERVICE_BATTERY);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BLE_SERVICE_BATTERY_CHARACTERISTIC_LEVEL);

        return characteristic != null;
    }


    /**
     * Reports to the delegate synchronously and returns the same outcome as a boolean. A missing
     * gatt, service or characteristic each give GATT_FAILURE and false.
     */
    public boolean linkUp() {

        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // bind the battery service
        final UUID BLE_SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
        final UUID BLE_SERVICE_BATTERY_CHARACTERISTIC_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

        mBatteryService = mBluetoothGatt.getService(BLE_SERVICE_BATTERY);

        if (mBatteryService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }
        /*
         * Use the characteristic to read the battery level
         */
        mBatteryCharacteristic = mBatteryService.getCharacteristic(BLE_SERVICE_BATTERY_CHARACTERISTIC_LEVEL);
        if (mBatteryCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);
        return true;
    }


    public BleServiceBatteryCallback mCallback;


    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int error) {

        // Ignores reads of other characteristics, so it is safe to forward every GATT read
        // callback here.
        if (!characteristic.equals(mBatteryCharacteristic) || gatt == null) {
            return;
        }

        Log.d(TAG, "onCharacteristicRead");

        // Stays 0 when the read fails, so callers must check error before trusting the level. On
        // success the first byte is read as unsigned, for example 0x64 becomes 100.
        Integer value = 0;

        if (error == BluetoothGatt.GATT_SUCCESS) {
            value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0x00);
        }

        mCallback.didReadCurrentBatteryLevel(this, value, error);
    }

    /**
     * Does nothing before linkUp has cached the characteristic and returns no status; the result
     * arrives through didReadCurrentBatteryLevel.
     */
    public void readBatteryLevel() {
        if (mBluetoothGatt != null) {
            if (mBatteryCharacteristic != null) {
                mBluetoothGatt.readCharacteristic(mBatteryCharacteristic);
            }
        }
    }

    @Override
    public final String getName() {
        return "Battery Service";
    }

    public void setDelegate(BleServiceBatteryCallback callback) {
        this.mCallback = callback;
    }

}
