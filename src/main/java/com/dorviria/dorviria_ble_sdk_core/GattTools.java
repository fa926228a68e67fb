/*
 * Turns a characteristic's updates on or off in two steps: the local setCharacteristicNotification
 * switch, then a write of the configuration descriptor. Both public calls share writeConfig and
 * return false when any step cannot start.
 */
package com.dorviria.dorviria_ble_sdk_core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * Subscribing to a characteristic: local notification switch plus a write of its client
 * configuration descriptor (0x2902). The descriptor gets the framework's constant arrays, which the
 * services compare by reference when the write completes.
 */
public class GattTools {

    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** mode is a characteristic property: 0x20 (indicate) asks for indications, else notifications. */
    public static boolean subscribeToCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int mode) {
        // Example: mode 0x30, notify plus indicate, picks indications; 0x10 alone picks
        // notifications.
        byte[] value = (mode & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        return writeConfig(gatt, characteristic, true, value);
    }

    public static boolean unsubscribeToCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return writeConfig(gatt, characteristic, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    private static boolean writeConfig(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable, byte[] value) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A missing descriptor fails before the local switch is touched; if the switch fails,
        // nothing is written.
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        descriptor.setValue(value);
        // true only means the write was queued; its outcome arrives later in onDescriptorWrite.
        return gatt.writeDescriptor(descriptor);
    }
}
