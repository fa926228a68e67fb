/*
 * Links to a GATT service with an alert-level characteristic, then reads and writes that level
 * through the inherited connection. linkUp finds and caches the service and characteristic and
 * reports the result to the delegate at once. setLinkLossAlertLevel and readLinkLossAlertLevel
 * only start requests, whose results come back through onCharacteristicWrite and
 * onCharacteristicRead. Those public handlers take the connection's GATT events and ignore events
 * for other connections or characteristics. Nothing is sent before a successful linkUp, since the
 * cached characteristic stays null until then.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dorviria.dorviria_ble_sdk_core.GattService;

import java.util.UUID;

class BleServiceLinkLoss extends GattService {

    /**
     * Alert levels 0 to 2; setLinkLossAlertLevel does not restrict its argument to them.
     */
    public static final byte NO_ALERT = 0;
    public static final byte MILD_ALERT = 1;
    public static final byte HIGH_ALERT = 2;

    /**
     * Optional: every use in this class checks for null, so a missing delegate only suppresses
     * results.
     */
    private BleServiceLinkLossCallback mCallback = null;

    interface BleServiceLinkLossCallback {

        void onServiceLinkLossLinkUp(BleServiceLinkLoss sender, int status);
        void onServiceLinkLossUnLink(BleServiceLinkLoss sender, int status);
        void onWriteComplete(BleServiceLinkLoss sender, BluetoothGattCharacteristic characteristic, int status);
        void onAlertLevelRead(BleServiceLinkLoss sender, byte level, int status);
    }

    private BluetoothGattService mLinkLossService = null;
    private BluetoothGattCharacteristic mAlertLevelCharacteristic = null;

    /**
     * Static variant of the lookup done by linkUp; true only when the service and its alert-level
     * characteristic are both present.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {

        if (gatt == null) {
            return false;
        }
        UUID serviceUUID = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = gatt.getService(serviceUUID);

        if (service == null) return false;

        BluetoothGattCharacteristic alertLevel = service.getCharacteristic(characteristicUUID);

        if (alertLevel == null) return false;

        return true;

    }

    public void setDelegate(BleServiceLinkLossCallback delegate) {
        mCallback = delegate;
    }

    @Override
    public final String getName() {
        return "Link Loss Service";
    }

    /**
     * Every outcome of link-up, success or failure, is reported to the delegate, if one is set,
     * before returning.
     */
    public final boolean linkUp() {


        if (mBluetoothGatt == null) {
            if (mCallback != null) mCallback.onServiceLinkLossLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID serviceUUID = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
        UUID characteristicUUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

        mLinkLossService = mBluetoothGatt.getService(serviceUUID);
        if (mLinkLossService == null) {
            if (mCallback != null) mCallback.onServiceLinkLossLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }


        mAlertLevelCharacteristic = mLinkLossService.getCharacteristic(characteristicUUID);
        if (mAlertLevelCharacteristic == null) {
            if (mCallback != null) mCallback.onServiceLinkLossLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // Success is reported synchronously; unlike the notifying profiles, no descriptor write is
        // needed because this service is only read and written.
        if (mCallback != null) mCallback.onServiceLinkLossLinkUp(this, BluetoothGatt.GATT_SUCCESS);
        return true;
    }


    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if (gatt.equals(mBluetoothGatt)) {

            if (characteristic.equals(mAlertLevelCharacteristic)) {

                if (mCallback == null) return;

                // -1 marks an unavailable level; it is kept when the status is not GATT_SUCCESS or
                // the value is empty, and the status is passed on unchanged so the delegate can
                // tell why.
                byte AlertLevel = (byte) -1;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    byte[] AlertLevelBytes = characteristic.getValue();

                    if (AlertLevelBytes.length > 0) {
                        AlertLevel = AlertLevelBytes[0];
                    }
                }
                mCallback.onAlertLevelRead(this, AlertLevel, status);
            }
        }
    }

    /**
     * Forwards the completion of a write to the alert-level characteristic together with the
     * device's status.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if (gatt.equals(mBluetoothGatt)) {

            if (characteristic.equals(mAlertLevelCharacteristic)) {
                if (mCallback != null) {
                    mCallback.onWriteComplete(this, characteristic, status);
                }
            }
        }
    }

    public boolean setLinkLossAlertLevel(byte alertLevel) {

        if (mBluetoothGatt == null || mAlertLevelCharacteristic == null) {
            return false;
        }

        mAlertLevelCharacteristic.setValue(new byte[]{alertLevel});
        // The default write type asks the device for a response, which is what leads to
        // onCharacteristicWrite and onWriteComplete.
        mAlertLevelCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return mBluetoothGatt.writeCharacteristic(mAlertLevelCharacteristic);
    }

    /**
     * Returns only whether the read was started; the level arrives later through
     * onCharacteristicRead.
     */
    public boolean readLinkLossAlertLevel() {

        if (mBluetoothGatt == null || mAlertLevelCharacteristic == null) {
            return false;
        }

        return mBluetoothGatt.readCharacteristic(mAlertLevelCharacteristic);
    }

}
