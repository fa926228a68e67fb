/*
 * Wraps one BleServiceALPWDataExchange instance and presents it as a profile. Binding, link-up,
 * sending and unlinking pass straight to the inner service. The service's events come back through
 * the callback interface this class implements and are re-issued to the app's delegate, with this
 * client named as the source. Because linkUp is what registers the client with the service, events
 * reach the app only after linkUp has run and setDelegate has supplied a non-null callback.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dorviria.dorviria_ble_sdk_core.BleCoreService;
import com.dorviria.dorviria_ble_sdk_core.GattProfile;

public class BleProfileALPWDataExchangeClient extends GattProfile implements BleServiceALPWDataExchange.BleServiceDataExchangeCallback {

    public interface BleProfileALPWDataExchangeClientCallback {
        void onProfileDataExchangeClientLinkUp(BleProfileALPWDataExchangeClient client, int status);
        void onProfileDataExchangeClientUnLink(BleProfileALPWDataExchangeClient client, int status);
        void onDataReceived(BleProfileALPWDataExchangeClient client, byte[] data, int status);
        void onSendComplete(BleProfileALPWDataExchangeClient client, BluetoothGattCharacteristic characteristic, int status);
    }

    private BleProfileALPWDataExchangeClientCallback mCallback = null;
    /**
     * This field is public and final, so callers can also reach the underlying service directly.
     * Every operation of this class acts on this one instance.
     */
    public final BleServiceALPWDataExchange mDataExchangeService = new BleServiceALPWDataExchange();

    public static boolean isAvailable(BluetoothGatt gatt) {
        return BleServiceALPWDataExchange.isAvailable(gatt);
    }

    @Override
    public void bindBleCoreService(BleCoreService service, BluetoothGatt gatt) {
        // The base class and the inner service are bound to the same core service and gatt handle,
        // so both see the same connection.
        super.bindBleCoreService(service, gatt);
        mDataExchangeService.bindBleCoreService(service ,gatt);
    }

    public void linkUp(int delay) {
        // Registration happens here rather than at construction, so service events raised before
        // the first linkUp are not forwarded.
        mDataExchangeService.setDelegate(this);
        mDataExchangeService.linkUp(delay);
    }

    /**
     * Returns whatever the inner service reports for the send. Completion is reported later
     * through onSendComplete.
     */
    public boolean sendData(byte[] data) {
        return mDataExchangeService.sendData(data);
    }

    public void setDelegate(BleProfileALPWDataExchangeClientCallback delegate) {
        mCallback = delegate;
    }

    @Override
    public void unLink() {
        mDataExchangeService.unLink();
    }

    @Override
    public void unbindBleCoreService(BleCoreService service) {
        super.unbindBleCoreService(service);
        mDataExchangeService.unbindBleCoreService(service);
    }

    @Override
    public void onServiceDataExchangeLinkUp(BleServiceALPWDataExchange service, int status) {
        // With no delegate set, the event is dropped.
        if (mCallback != null) {
            // The service argument is replaced by this client, so the app receives the profile
            // object it holds.
            mCallback.onProfileDataExchangeClientLinkUp(this, status);
        }
    }

    @Override
    public void onServiceDataExchangeUnLink(BleServiceALPWDataExchange service, int status) {
        if (mCallback != null) {
            mCallback.onProfileDataExchangeClientUnLink(this, status);
        }
    }

    @Override
    public void onDataReceived(BleServiceALPWDataExchange service, byte[] data, int status) {
        if (mCallback != null) {
            mCallback.onDataReceived(this, data, status);
        }
    }

    @Override
    public void onSendComplete(BleServiceALPWDataExchange service, BluetoothGattCharacteristic characteristic, int status) {
        if (mCallback != null) {
            mCallback.onSendComplete(this, characteristic, status);
        }
    }

    @Override
    public final String getName() {
        return "Data Exchange Profile";
    }
}
