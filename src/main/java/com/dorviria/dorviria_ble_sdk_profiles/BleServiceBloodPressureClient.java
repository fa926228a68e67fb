package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.Map;
import java.util.UUID;

/**
 * GATT client for the Blood Pressure service. Link-up outcome reaches the delegate through
 * didServiceLinkUp: 0 on success, 257 (the value of BluetoothGatt.GATT_FAILURE) on any failure.
 */
public class BleServiceBloodPressureClient extends GattProfile {
    private final static String TAG = BleServiceBloodPressureClient.class.getName();

    private BluetoothGattService mBloodPressureService = null;

    private BluetoothGattCharacteristic mBloodPressureMeasurementCharacteristic = null;    // mandatory
    private BluetoothGattCharacteristic mBloodPressureFeatureCharacteristic = null;        // mandatory

    public BleBloodPressureServiceCallback mCallback;

    public BleServiceBloodPressureClient() {

    }

    /**
     * Static check, usable before linkUp. It is true only when the service and both mandatory
     * characteristics are in the discovered database, and false for a null gatt.
     */
    public static boolean isAvailable(BluetoothGatt mBluetoothGatt) {
        if (mBluetoothGatt == null) return false;

        // These are Bluetooth SIG 16-bit numbers 0x1810, 0x2A35 and 0x2A49 on the base UUID. They
        // must stay equal to the ones in linkUp, or isAvailable and linkUp disagree.
        UUID serviceUuid = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousBloodPressureMeasurementUuid = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousBloodPressureFeatureUuid = UUID.fromString("00002a49-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = mBluetoothGatt.getService(serviceUuid);
        if (service == null) return false;

        BluetoothGattCharacteristic characteristicBloodPressureMeasurement;
        BluetoothGattCharacteristic characteristicBloodPressureFeature;

        characteristicBloodPressureMeasurement = service.getCharacteristic(characteristicRendezvousBloodPressureMeasurementUuid);
        if (characteristicBloodPressureMeasurement == null) return false;

        characteristicBloodPressureFeature = service.getCharacteristic(characteristicRendezvousBloodPressureFeatureUuid);
        if (characteristicBloodPressureFeature == null) return false;

        return true;
    }

    @Override
    public final String getName() {
        return "Blood Pressure Client";
    }

    @Override
    public void unLink() {
        // Sends a CCCD write to the peripheral, so it only works after a successful linkUp.
        unsubscribeToMeasurementStateIndication();
    }

    /**
     * Subscribing takes two steps. setCharacteristicNotification makes Android deliver
     * onCharacteristicChanged locally, and the CCCD write tells the peripheral to send. Returning
     * true means only that the write was started; the outcome arrives in onDescriptorWrite.
     */
    private boolean subscribeToMeasurementStateIndication() {
        if ((mBluetoothGatt == null) || (mBloodPressureMeasurementCharacteristic == null))
            return false;

        // enable local notification
        if (!mBluetoothGatt.setCharacteristicNotification(mBloodPressureMeasurementCharacteristic, true)) {
            return false;
        }

        // gain access to Client Characteristic Configuration (00002902-0000-1000-8000-00805f9b34fb) on server
        UUID characteristicNotificationConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor mMeasurementDescriptor = mBloodPressureMeasurementCharacteristic.getDescriptor(characteristicNotificationConfigUuid);

        // If the composite properties value is successfully retrieved, then perform the below mentioned operations
        if ((mBloodPressureMeasurementCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            mMeasurementDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        }

        // Once the characteristics flags are identified to subscribe/unsubscribe for notifications, write the same to the remote device
        return mBluetoothGatt.writeDescriptor(mMeasurementDescriptor);
    }

    private boolean unsubscribeToMeasurementStateIndication() {
        // gain access to Client Characteristic Configuration (00002902-0000-1000-8000-00805f9b34fb) on server
        UUID characteristicNotificationConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        // Before a successful linkUp there is no characteristic to unsubscribe from.
        if (mBloodPressureMeasurementCharacteristic == null) return false;
        BluetoothGattDescriptor mMeasurementDescriptor = mBloodPressureMeasurementCharacteristic.getDescriptor(characteristicNotificationConfigUuid);
        mMeasurementDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(mMeasurementDescriptor);
        // After the peripheral is told to stop, local delivery is turned off as well.
        return GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mBloodPressureMeasurementCharacteristic);
    }

    /**
     * mCallback must be set through setDelegate first, because every failure branch calls it
     * without a null check. A failure gives both false and 257. True means the subscription was
     * started; didServiceLinkUp(0) follows from onDescriptorWrite.
     */
    public boolean linkUp() {
        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        /**
         * Get reference to Blood Pressure Service
         */
        UUID serviceUuid = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousBloodPressureMeasurementUuid = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousBloodPressureFeatureUuid = UUID.fromString("00002a49-0000-1000-8000-00805f9b34fb");

        // The order matters: service, then characteristics, then subscription, since each step
        // reads fields set by the one before.
        mBloodPressureService = mBluetoothGatt.getService(serviceUuid);
        if (mBloodPressureService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        /**
         * Get reference to characteristics
         */
        mBloodPressureMeasurementCharacteristic = mBloodPressureService.getCharacteristic(characteristicRendezvousBloodPressureMeasurementUuid);
        if (mBloodPressureMeasurementCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // The Feature characteristic is not subscribed to, but without it link-up still fails, the
        // same as in isAvailable.
        mBloodPressureFeatureCharacteristic = mBloodPressureService.getCharacteristic(characteristicRendezvousBloodPressureFeatureUuid);
        if (mBloodPressureFeatureCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // Subscribe Measurement indication
        if (!subscribeToMeasurementStateIndication()) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        return true;
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // GATT events may come from any connection, so only those from this client's gatt are
        // handled.
        if (!gatt.equals(mBluetoothGatt)) return;

        if (mCallback == null) return;

        // Check if the characteristic belongs to the Blood Pressure service
        if (!characteristic.equals(mBloodPressureMeasurementCharacteristic)) return;

        // Make sure this characteristic belongs to Measurement
        if (characteristic.equals(mBloodPressureMeasurementCharacteristic)) {
            // Failed updates are dropped without any callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCallback.didUpdateBloodPressureMeasurement(this, null, status);
            }
        }
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        if (mCallback == null) return;

        // Check if the characteristic belongs to the Blood Pressure service
        if (!characteristic.equals(mBloodPressureFeatureCharacteristic)) return;

        // Make sure this characteristic belongs to Feature
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mCallback.didBloodPressureFeatureRead(this, 0, status);
        }
    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        // Check if the descriptor belongs to the Blood Pressure service
        if (descriptor.getCharacteristic().equals(mBloodPressureMeasurementCharacteristic)) return;
    }

    /**
     * This is the last step of linkUp. Any non-success status is reported as 257.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        // Check if the descriptor belongs to the Blood Pressure service
        if (!descriptor.getCharacteristic().equals(mBloodPressureMeasurementCharacteristic))
            return;

        // Make sure this characteristic belongs to Measurement
        // gain access to Client Characteristic Configuration (00002902-0000-1000-8000-00805f9b34fb) on server
        UUID characteristicNotificationConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor mMeasurementDescriptor = mBloodPressureMeasurementCharacteristic.getDescriptor(characteristicNotificationConfigUuid);
        if ((status == BluetoothGatt.GATT_SUCCESS) &&
                (mMeasurementDescriptor.getValue() == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
            if (mCallback != null) {
                mCallback.didServiceLinkUp(this, 0);
            }
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            if (mCallback != null) {
                mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    /**
     * Call this before linkUp, which uses the callback without checking it.
     */
    public void setDelegate(BleBloodPressureServiceCallback callback) {
        mCallback = callback;
    }

    /*
     * Profile specific callbacks for feedback to the client
     */

    public interface BleBloodPressureServiceCallback {
        // Link and Unlink callback
        void didServiceLinkUp(BleServiceBloodPressureClient sender, int state);

        // Notify callback
        void didUpdateBloodPressureMeasurement(BleServiceBloodPressureClient sender, Map measurement, int status);

        // Read callback for feature
        void didBloodPressureFeatureRead(BleServiceBloodPressureClient sender, int flags, int status);
    }
}
