/*
 * Client for a free-fall detection GATT service that exposes one state characteristic, read as an
 * unsigned byte. isAvailable only checks that the service and characteristic exist, while linkUp
 * looks them up again, stores them, subscribes to updates and reports the outcome to the delegate.
 * After linking, getCurrentState starts an asynchronous read that is answered in
 * onCharacteristicRead, and device-pushed changes arrive in onCharacteristicChanged; both forward
 * the byte to the delegate. A delegate is needed before linkUp, and unLink drops the subscription.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.UUID;

public class BleProfileALPWFreeFallDetectionClient extends GattProfile{

    /**
     * State values the byte can be matched against; within this class only IDLE is used, as the
     * fallback when a read yields no value.
     */
    public static final int ALPWBLEFreeFallDetectionServiceStateIDLE = 0;
    public static final int ALPWBLEFreeFallDetectionServiceStateFALL = 1;
    public static final int ALPWBLEFreeFallDetectionServiceStateIMPACT = 2;

    private final static String TAG = BleProfileALPWFreeFallDetectionClient.class.getCanonicalName();

    /**
     * Both stay null until linkUp finds them, and getCurrentState and the event handlers rely on
     * the characteristic being set.
     */
    private BluetoothGattService mFreeFallDetectionService = null;
    private BluetoothGattCharacteristic mFreeFallDetectionCharacteristic = null;

    public interface BleFreeFallDetectionProfileCallback {
        void didServiceLinkUp(BleProfileALPWFreeFallDetectionClient serviceFreeFall, int aStatusCode);

        void didReadFreeFallCurrentState(BleProfileALPWFreeFallDetectionClient serviceFreeFall, int currentState, int aStatusCode);

        void didNotifyFreeFallCurrentState(BleProfileALPWFreeFallDetectionClient serviceFreeFall, int currentState);
    }

    public BleFreeFallDetectionProfileCallback mCallback;

    @Override
    public final String getName() {
        return "Free Fall Dectection";
    }

    /**
     * Static probe that returns true only when the GATT is non-null and holds both the service and
     * its state characteristic; it stores nothing, so linkUp must still run.
     */
    public static boolean isAvailable(BluetoothGatt aBluetoothGatt) {

        if(aBluetoothGatt == null)
            return false;

        final UUID SERVICE_FREEFALL_DECTECTION = UUID.fromString("00005901-0000-0041-4c50-574953450000");
        final UUID CURRENT_STATE_FREEFALL_DECTECTION = UUID.fromString("00005902-0000-0041-4c50-574953450000");

        BluetoothGattService aService = aBluetoothGatt.getService(SERVICE_FREEFALL_DECTECTION);
        if( aService == null)
            return false;
        BluetoothGattCharacteristic aCharacteristic = aService.getCharacteristic(CURRENT_STATE_FREEFALL_DECTECTION);
        if(aCharacteristic == null)
            return  false;

        return true;
    }

    /**
     * Each failing step reports GATT_FAILURE and returns false; GATT_SUCCESS is reported only
     * after lookup and subscription have all passed. Every path calls the delegate, so setDelegate
     * must come first.
     */
    public boolean linkUp() {

        if(mBluetoothGatt == null)
        {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        final UUID SERVICE_FREEFALL_DECTECTION = UUID.fromString("00005901-0000-0041-4c50-574953450000");
        final UUID CURRENT_STATE_FREEFALL_DECTECTION = UUID.fromString("00005902-0000-0041-4c50-574953450000");

        mFreeFallDetectionService = mBluetoothGatt.getService(SERVICE_FREEFALL_DECTECTION);
        if(mFreeFallDetectionService == null)
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mFreeFallDetectionCharacteristic = mFreeFallDetectionService.getCharacteristic(CURRENT_STATE_FREEFALL_DECTECTION);
        if(mFreeFallDetectionCharacteristic == null)
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }


        // Without this subscription onCharacteristicChanged would receive no state updates from
        // the device.
        if(GattTools.subscribeToCharacteristic(mBluetoothGatt, mFreeFallDetectionCharacteristic, 0x10) == false )
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;
    }

    /**
     * Events from another GATT or characteristic, or arriving with no delegate set, are dropped;
     * otherwise byte 0 is read unsigned, so a raw 0x02 is forwarded as 2.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        if(gatt.equals(mBluetoothGatt) == false)
            return;

        if(mCallback == null)
            return;

        if(characteristic.equals(mFreeFallDetectionCharacteristic) == false)
            return;

        if(characteristic.equals(mFreeFallDetectionCharacteristic) == false)
            return;

        Integer currentState = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        mCallback.didNotifyFreeFallCurrentState(this, currentState);
    }

    /**
     * Only queues the read, and the value arrives later through onCharacteristicRead; nothing
     * happens until linkUp has stored the characteristic.
     */
    public void getCurrentState()
    {
        if(mBluetoothGatt == null)
            return;
        if(mFreeFallDetectionCharacteristic == null)
            return;

        mBluetoothGatt.readCharacteristic(mFreeFallDetectionCharacteristic);
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if(gatt.equals(mBluetoothGatt) == false)
            return;

        if(mCallback == null)
            return;

        if(characteristic.equals(mFreeFallDetectionCharacteristic) == false)
            return;

        if(characteristic.equals(mFreeFallDetectionCharacteristic) == false)
            return;

        // getIntValue gives null when the value has no byte at offset 0, and that case is reported
        // as IDLE; the read status is passed through unchanged.
        Integer currentState = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        mCallback.didReadFreeFallCurrentState(this, currentState != null ? currentState : ALPWBLEFreeFallDetectionServiceStateIDLE, status);
    }

    public void setDelegate(BleFreeFallDetectionProfileCallback aCallback)
    {
        mCallback = aCallback;
    }

    private boolean unsubscribeToNotification() {
        return GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mFreeFallDetectionCharacteristic);
    }

    @Override
    public void unLink() {
        unsubscribeToNotification();
    }
}
