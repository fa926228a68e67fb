/*
 * Keeps the BluetoothGatt a client works on, plus the empty event hooks that BleCoreService calls.
 * bindBleCoreService stores the gatt and adds the client to the service's dispatch list.
 * unbindBleCoreService removes it and clears the gatt.
 */
package com.dorviria.dorviria_ble_sdk_core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Base of the clients of one GATT service of a connected peripheral. Binding to a BleCoreService
 * registers the client for the GATT events of that link; the hooks below do nothing until a client
 * overrides them.
 */
public abstract class GattService {

    protected BluetoothGatt mBluetoothGatt = null;

    public abstract String getName();

    /**
     * With a null service only the gatt is stored, and no events arrive.
     */
    public void bindBleCoreService(BleCoreService service, BluetoothGatt gatt) {
        mBluetoothGatt = gatt;
        if (service != null) {
            service.register(this);
        }
    }

    public void unbindBleCoreService(BleCoreService service) {
        if (service != null) {
            service.unregister(this);
        }
        mBluetoothGatt = null;
    }

    protected void setGatt(BluetoothGatt gatt) {
        mBluetoothGatt = gatt;
    }

    public void unLink() {
    }

    /**
     * BleCoreService calls each hook for events from every link it owns, not only mBluetoothGatt,
     * so overrides must check which characteristic or descriptor an event is for.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    }
}
