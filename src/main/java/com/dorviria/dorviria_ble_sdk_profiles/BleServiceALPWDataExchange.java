/*
 * Gives the app a two-way byte channel over a vendor GATT service with an RX and a TX
 * characteristic: sendData writes to RX, and incoming data from TX arrives by notification,
 * indication or explicit read. linkUp finds the service and both characteristics on the gatt
 * already bound to the base class, then subscribes to TX; the link-up result comes back later
 * through onDescriptorWrite, which also reports unlinking. Each GATT callback handles only events
 * for the bound gatt and the cached characteristics. Call setDelegate before linkUp, because
 * linkUp does nothing without a delegate.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.dorviria.dorviria_ble_sdk_core.GattService;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.UUID;

public class BleServiceALPWDataExchange extends GattService {

    private static final String TAG = BleServiceALPWDataExchange.class.getSimpleName();

    /**
     * Checks only that the service and both characteristics exist and changes no state, so it can
     * be called before linking; a null gatt gives false.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        UUID DORVIRIA_DATA_EXCHANGE_SERVICE = UUID.fromString("00005301-0000-0041-4c50-574953450000");
        UUID DORVIRIA_DATA_EXCHANGE_SERVICE_RX = UUID.fromString("00005302-0000-0041-4c50-574953450000");
        UUID DORVIRIA_DATA_EXCHANGE_SERVICE_TX = UUID.fromString("00005303-0000-0041-4c50-574953450000");

        BluetoothGattService service = gatt.getService(DORVIRIA_DATA_EXCHANGE_SERVICE);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic rx = service.getCharacteristic(DORVIRIA_DATA_EXCHANGE_SERVICE_RX);
        BluetoothGattCharacteristic tx = service.getCharacteristic(DORVIRIA_DATA_EXCHANGE_SERVICE_TX);

        return !(rx == null || tx == null);
    }

    interface BleServiceDataExchangeCallback {
        void onDataReceived(BleServiceALPWDataExchange service, byte[] data, int error);

        void onSendComplete(BleServiceALPWDataExchange service, BluetoothGattCharacteristic characteristic, int error);

        void onServiceDataExchangeLinkUp(BleServiceALPWDataExchange service, int error);

        void onServiceDataExchangeUnLink(BleServiceALPWDataExchange service, int error);
    }

    private BleServiceDataExchangeCallback mCallback;

    private BluetoothGattService mDataExchangeService = null;
    private BluetoothGattCharacteristic mRxCharacteristic = null;
    private BluetoothGattCharacteristic mTxCharacteristic = null;


    private boolean unsubscribeToTxCharacteristic() {
        return GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mTxCharacteristic);
    }

    /**
     * With no delegate this returns without reporting anything. Every synchronous failure is
     * reported as GATT_FAILURE, and mode is passed unchanged to GattTools.
     */
    public void linkUp(int mode) {

        if (mCallback == null) {
            return;
        }


        if (mBluetoothGatt == null) {
            mCallback.onServiceDataExchangeLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return;
        }

        UUID DORVIRIA_DATA_EXCHANGE_SERVICE = UUID.fromString("00005301-0000-0041-4c50-574953450000");
        UUID DORVIRIA_DATA_EXCHANGE_SERVICE_RX = UUID.fromString("00005302-0000-0041-4c50-574953450000");
        UUID DORVIRIA_DATA_EXCHANGE_SERVICE_TX = UUID.fromString("00005303-0000-0041-4c50-574953450000");

        mDataExchangeService = mBluetoothGatt.getService(DORVIRIA_DATA_EXCHANGE_SERVICE);
        if (mDataExchangeService == null) {
            mCallback.onServiceDataExchangeLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return;
        }

        this.mRxCharacteristic = mDataExchangeService.getCharacteristic(DORVIRIA_DATA_EXCHANGE_SERVICE_RX);
        this.mTxCharacteristic = mDataExchangeService.getCharacteristic(DORVIRIA_DATA_EXCHANGE_SERVICE_TX);

        if (mRxCharacteristic == null || mTxCharacteristic == null) {
            mCallback.onServiceDataExchangeLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return;
        }

        // on success the link-up is reported from onDescriptorWrite
        if (GattTools.subscribeToCharacteristic(mBluetoothGatt, mTxCharacteristic, mode)) {
            return;
        }

        mCallback.onServiceDataExchangeLinkUp(this, BluetoothGatt.GATT_FAILURE);
    }

    @Override
    public final String getName() {
        return "Data Exchange Service";
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications and reads both come from TX, and the payload is the characteristic's
        // current value array.
        if (gatt.equals(mBluetoothGatt) && characteristic.equals(mTxCharacteristic)) {
            if (mCallback != null) {
                mCallback.onDataReceived(this, characteristic.getValue(), BluetoothGatt.GATT_SUCCESS);
            }
        }
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (gatt.equals(mBluetoothGatt) && characteristic.equals(mTxCharacteristic)) {
            if (mCallback != null) {
                mCallback.onDataReceived(this, characteristic.getValue(), status);
            }
        }
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only writes to RX are reported, which matches the writes sendData makes.
        if (gatt.equals(mBluetoothGatt) && characteristic.equals(mRxCharacteristic)) {
            if (mCallback != null) {
                mCallback.onSendComplete(this, characteristic, status);
            }
        }
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        // The descriptor is recognised as TX's Client Characteristic Configuration descriptor
        // (0x2902), so this needs the TX characteristic that linkUp cached.
        if (gatt.equals(mBluetoothGatt) && descriptor.equals(mTxCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")))) {
            //writing is done
            byte[] value = descriptor.getValue();
            // The value is compared with == against the platform constant arrays: the disable
            // value reports unlink, either enable value reports link-up, and any other value
            // reports nothing.
            if (value == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) {
                // equivalent to unlink
                if (mCallback != null) {
                    mCallback.onServiceDataExchangeUnLink(this, status);
                }

            } else if (value == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE || value == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) {
                //equivalent to link-up
                if (mCallback != null) {
                    mCallback.onServiceDataExchangeLinkUp(this, status);
                }
            }
        }
    }


    public boolean readData() {
        if (mBluetoothGatt != null) {
            if (mTxCharacteristic != null) {
                return mBluetoothGatt.readCharacteristic(mTxCharacteristic);
            }
        }

        return false;
    }


    public boolean sendData(byte[] value) {
        // Returns false without touching the GATT when the value is null or before linkUp has
        // cached RX.
        if (value == null || mRxCharacteristic == null || mBluetoothGatt == null) {
            return false;
        }

        if (!mRxCharacteristic.setValue(value)) {
            return false;
        }

        // The default write type asks the peer for a response, so completion is reported through
        // onCharacteristicWrite.
        mRxCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        // True means only that the write was queued; the result arrives later as onSendComplete.
        return mBluetoothGatt.writeCharacteristic(mRxCharacteristic);
    }


    public void setDelegate(BleServiceDataExchangeCallback callback) {
        this.mCallback = callback;
    }


    @Override
    public void unLink() {
        // Only a failed unsubscribe is reported here; a successful one is reported by
        // onDescriptorWrite once the disable value is written.
        if (!unsubscribeToTxCharacteristic()) {
            if (null != mCallback) {
                mCallback.onServiceDataExchangeUnLink(this, BluetoothGatt.GATT_FAILURE);
            }
        }
    }

}
