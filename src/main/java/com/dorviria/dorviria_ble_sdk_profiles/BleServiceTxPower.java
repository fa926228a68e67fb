/*
 * Needs a bound gatt whose services are discovered before linkUp can find the characteristic;
 * until then readTxPowerLevel returns false. Results reach the delegate only. linkUp and unLink
 * report their outcome, and each completed read of this characteristic is decoded and passed on.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dorviria.dorviria_ble_sdk_core.GattService;

import java.util.UUID;

/**
 * Client for the Tx Power service (0x1804): linkUp finds the Tx Power Level characteristic
 * (0x2A07) and readTxPowerLevel reads it; the level (signed dBm) arrives in onTxPowerLevelRead.
 */
class BleServiceTxPower extends GattService {

    private static final UUID TX_POWER_SERVICE = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_POWER_LEVEL = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");

    interface BleServiceTxPowerCallback {
        void onTxPowerLevelRead(BleServiceTxPower service, int txPowerLevel, int error);

        void onServiceTxPowerLinkUp(BleServiceTxPower service, int error);

        void onServiceTxPowerUnLink(BleServiceTxPower service, int error);
    }

    private BleServiceTxPowerCallback mCallback = null;
    private BluetoothGattCharacteristic mTxPowerLevel = null;

    public void setDelegate(BleServiceTxPowerCallback delegate) {
        mCallback = delegate;
    }

    @Override
    public final String getName() {
        return "Tx Power Service";
    }

    public boolean linkUp() {
        BluetoothGattService service = mBluetoothGatt == null ? null : mBluetoothGatt.getService(TX_POWER_SERVICE);
        mTxPowerLevel = service == null ? null : service.getCharacteristic(TX_POWER_LEVEL);
        boolean found = mTxPowerLevel != null;
        // The delegate hears the outcome either way; a missing service or characteristic reports
        // GATT_FAILURE.
        if (mCallback != null) {
            mCallback.onServiceTxPowerLinkUp(this, found ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE);
        }
        return found;
    }

    @Override
    public void unLink() {
        // Dropping the characteristic makes later reads return false until linkUp runs again.
        mTxPowerLevel = null;
        if (mCallback != null) {
            mCallback.onServiceTxPowerUnLink(this, BluetoothGatt.GATT_SUCCESS);
        }
    }

    public boolean readTxPowerLevel() {
        return mBluetoothGatt != null && mTxPowerLevel != null && mBluetoothGatt.readCharacteristic(mTxPowerLevel);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads from every link reach this hook, so anything but the stored characteristic is
        // ignored, and so is everything while no delegate is set.
        if (!characteristic.equals(mTxPowerLevel) || mCallback == null) {
            return;
        }
        int level = 0;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The first byte is read as signed, so 0xF6 becomes -10; on a failed read the level
            // stays 0 and status carries the error.
            level = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0);
        }
        mCallback.onTxPowerLevelRead(this, level, status);
    }
}
