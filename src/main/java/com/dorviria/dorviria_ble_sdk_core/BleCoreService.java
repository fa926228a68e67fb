/*
 * Owns every GATT link opened through connect, keyed by device address, and routes all of their
 * callbacks through one shared BluetoothGattCallback. Each callback is posted to the main looper,
 * so the connected set and all delegate and GattService hooks are updated from callbacks on the
 * main thread. Connection and discovery events go to the single delegate. Characteristic,
 * descriptor and RSSI events go to every registered GattService, whichever link they came from.
 * Clients bind, call initialize, set a delegate, then connect and discoverServices; onUnbind
 * closes all links.
 */
package com.dorviria.dorviria_ble_sdk_core;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bound service owning the GATT links. It holds the one BluetoothGattCallback of every link and
 * hands each event, on the main thread, to the delegate (connection and discovery) and to every
 * GattService bound to it (characteristic, descriptor and RSSI events).
 */
public class BleCoreService extends Service {

    public class LocalBinder extends Binder {
        public BleCoreService getService() {
            return BleCoreService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    /**
     * Filled from connection callbacks, so a link counts as connected only after STATE_CONNECTED
     * is reported, not when connect returns.
     */
    private final Set<BluetoothGatt> connected = new HashSet<>();
    private final List<GattService> services = new ArrayList<>();
    private BluetoothGattCallback delegate;
    private BluetoothAdapter adapter;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Iterates a copy because close removes entries from gatts during the loop.
        for (BluetoothGatt gatt : new ArrayList<>(gatts.values())) {
            close(gatt);
        }
        return super.onUnbind(intent);
    }

    public void setDelegate(BluetoothGattCallback delegate) {
        this.delegate = delegate;
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter makes initialize return false, and connect then keeps
        // refusing.
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /** Opens a new link to address, closing the previous one to the same address. */
    public boolean connect(String address, boolean autoConnect) {
        // Rejects a null or malformed address before getRemoteDevice, which throws
        // IllegalArgumentException on one.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        // The old link is removed first, so a failed connectGatt leaves no entry for the address.
        BluetoothGatt old = gatts.remove(address);
        if (old != null) {
            close(old);
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Every link shares gattCallback, so events from all devices pass through the same
        // dispatch.
        BluetoothGatt gatt = device.connectGatt(this, autoConnect, gattCallback);
        if (gatt == null) {
            return false;
        }
        gatts.put(address, gatt);
        return true;
    }

    public boolean isConnected(BluetoothGatt gatt) {
        return gatt != null && connected.contains(gatt);
    }

    public void disconnect(BluetoothGatt gatt) {
        if (gatt != null) {
            // Only asks the stack to disconnect; connected changes when onConnectionStateChange
            // arrives, and the link stays in gatts until close.
            gatt.disconnect();
        }
    }

    public void close(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        connected.remove(gatt);
        // values().remove drops the entry whose value is this gatt, so close works without the
        // address.
        gatts.values().remove(gatt);
        gatt.close();
    }

    public boolean discoverServices(BluetoothGatt gatt) {
        return gatt != null && gatt.discoverServices();
    }

    void register(GattService service) {
        if (!services.contains(service)) {
            services.add(service);
        }
    }

    void unregister(GattService service) {
        services.remove(service);
    }

    /**
     * Dispatch walks this snapshot, so a hook may register or unregister services without breaking
     * the loop.
     */
    private List<GattService> bound() {
        return new ArrayList<>(services);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // One looper keeps callbacks in arrival order; the delegate is read when the task
            // runs, so events arriving while it is null are dropped.
            mainHandler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected.add(gatt);
                } else {
                    connected.remove(gatt);
                }
                if (delegate != null) {
                    delegate.onConnectionStateChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onServicesDiscovered(gatt, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The older form forwards to the value form, so both arrive through one path.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            mainHandler.post(() -> {
                // Writes the delivered bytes into the characteristic first, because hooks receive
                // only the characteristic and read its value there.
                characteristic.setValue(value);
                for (GattService service : bound()) {
                    service.onCharacteristicChanged(gatt, characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            mainHandler.post(() -> {
                characteristic.setValue(value);
                for (GattService service : bound()) {
                    service.onCharacteristicRead(gatt, characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mainHandler.post(() -> {
                for (GattService service : bound()) {
                    service.onCharacteristicWrite(gatt, characteristic, status);
                }
            });
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> {
                for (GattService service : bound()) {
                    service.onDescriptorRead(gatt, descriptor, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> {
                for (GattService service : bound()) {
                    service.onDescriptorWrite(gatt, descriptor, status);
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            mainHandler.post(() -> {
                for (GattService service : bound()) {
                    service.onReadRemoteRssi(gatt, rssi, status);
                }
            });
        }
    };
}
