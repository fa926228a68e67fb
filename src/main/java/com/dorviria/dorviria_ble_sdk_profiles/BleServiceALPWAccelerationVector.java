package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

/**
 * Access to the proprietary DORVIRIA acceleration vector service.
 */
class BleServiceALPWAccelerationVector extends GattProfile {

    private static final String TAG = BleServiceALPWAccelerationVector.class.getSimpleName();

    private static final UUID DORVIRIA_ACCELERATION_VECTOR_OVER_BLE_SERVICE = UUID.fromString("00005b01-0000-0041-4c50-574953450000");

    private static final UUID DORVIRIA_ACCELERATION_VECTOR_OVER_BLE_CURRENT_VALUE = UUID.fromString("00005b02-0000-0041-4c50-574953450000");

    /**
     * Holds the last init result: 6 when the gatt, service or characteristic is missing,
     * GATT_SUCCESS once both are found, and 5 until init runs.
     */
    private int state = 5;

    private BluetoothGattService mServiceAccelerationVector = null;

    private BluetoothGattCharacteristic mCharacteristicCurrentVector = null;

    public interface BleServiceALPWAccelerationVectorCallback {

        /**
         * <p> This function is called every time the characteristic changes </p>
         * <p> This is true for both notification/indication and pull request</p>
         *
         * @param accelerationVector the new value read
         * @param error              a valid Gatt Error if the read failed
         */
        void didUpdateCurrentVectorValue(BleServiceALPWAccelerationVector service, AccelerationVector accelerationVector, int error);
    }

    /**
     * Both characteristic callbacks call this without a null check, so it must be set before a
     * read or notification can arrive.
     */
    public BleServiceALPWAccelerationVectorCallback mCallback;


    public class AccelerationVector {
        public Short x;
        public Short y;
        public Short z;
    }

    @Override
    public final String getName() {
        return "Acceleration Vector Service";
    }

    /**
     * <p> Discover the acceleration vector service </p>
     *
     * @param gatt the gatt object for the remote acceleration service
     * @return 0 on success, 6 if the service or characteristic is missing
     */
    public int init(BluetoothGatt gatt) {

        if (gatt == null) {
            return (state = 6);
        }

        // setGatt comes first because the lookups below go through mBluetoothGatt, not the gatt
        // argument.
        setGatt(gatt);

        UUID SERVICE_UUID = DORVIRIA_ACCELERATION_VECTOR_OVER_BLE_SERVICE;
        UUID CHARACTERISTIC_CURRENT_VECTOR = DORVIRIA_ACCELERATION_VECTOR_OVER_BLE_CURRENT_VALUE;

        if (mBluetoothGatt == null) {
            Log.d(TAG, "It seems thta you forgot to call setGattClient()");
        }

        mServiceAccelerationVector = mBluetoothGatt.getService(SERVICE_UUID);

        if (mServiceAccelerationVector == null) {
            return (state = 6);
        }

        mCharacteristicCurrentVector = mServiceAccelerationVector.getCharacteristic(CHARACTERISTIC_CURRENT_VECTOR);

        if (mCharacteristicCurrentVector == null) {
            return (state = 6);
        }

        return (state = BluetoothGatt.GATT_SUCCESS);
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only the current vector characteristic is decoded; every other characteristic is
        // ignored.
        if (!characteristic.equals(mCharacteristicCurrentVector)) {
            return;
        }

        AccelerationVector newVector = new AccelerationVector();
        newVector.x = newVector.y = newVector.z = Short.valueOf("0");

        // The value holds x, y and z as signed 16-bit little-endian integers at offsets 0, 2 and
        // 4, so six bytes are expected. For example, bytes 0x10 0xFF decode to -240.
        newVector.x = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x00).shortValue();
        newVector.y = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x02).shortValue();
        newVector.z = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x04).shortValue();

        mCallback.didUpdateCurrentVectorValue(this, newVector, BluetoothGatt.GATT_SUCCESS);
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!characteristic.equals(mCharacteristicCurrentVector)) {
            return;
        }

        AccelerationVector newVector = new AccelerationVector();
        newVector.x = newVector.y = newVector.z = Short.valueOf("0");

        // On a failed read the delegate still gets a vector, all zero, together with the failing
        // status.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            newVector.x = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x00).shortValue();
            newVector.y = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x02).shortValue();
            newVector.z = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0x04).shortValue();
        }

        mCallback.didUpdateCurrentVectorValue(this, newVector, status);
    }


    /**
     * <p> Reading the current vector characteristic </p>
     * <p> the value should be sent to the listener who has been attached to the class </p>
     */
    public void readCurrentVector() {
        if (mBluetoothGatt != null) {
            if (mCharacteristicCurrentVector != null) {
                mBluetoothGatt.readCharacteristic(mCharacteristicCurrentVector);
            }
        }
    }

    /**
     * <p> Subscribe to the current vector characteristic </p>
     */
    public void subscribeToCurrentVectorCharacteristic() {

        // Local notification routing is enabled first; if the stack refuses it, no descriptor
        // write is sent.
        if (!mBluetoothGatt.setCharacteristicNotification(mCharacteristicCurrentVector, true)) {
            return;
        }

        // 0x2902 is the standard Client Characteristic Configuration descriptor, which controls
        // notifications on the peer.
        BluetoothGattDescriptor descriptor = mCharacteristicCurrentVector.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

        // The enable value is set only when the characteristic supports notify; otherwise the
        // descriptor is written with whatever value it already holds.
        if ((mCharacteristicCurrentVector.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        mBluetoothGatt.writeDescriptor(descriptor);
    }


    /**
     * <p> Disable notifications of the current vector characteristic </p>
     */
    public void unsubscribeToCurrentVectorCharacteristic() {
        // Writes the disable value to the peer's configuration descriptor. The result arrives
        // through the gatt descriptor-write callback.
        BluetoothGattDescriptor descriptor = mCharacteristicCurrentVector.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

}
