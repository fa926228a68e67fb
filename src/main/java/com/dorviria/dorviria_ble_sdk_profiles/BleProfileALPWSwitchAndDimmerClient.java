/*
 * Client for a switch-and-dimmer service with one current-state characteristic holding an unsigned
 * byte. linkUp finds and stores that characteristic and reports to the delegate. The state can
 * then be read on demand, written with setCurrentState, or pushed by the device once
 * subscribeToCurrentStateCharacteristic has enabled notifications. Reads and notifications both
 * end in didReadCurrentState, with 255 standing for an unknown state. linkUp does not subscribe,
 * so the caller decides when to call subscribe and unsubscribe.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

public class BleProfileALPWSwitchAndDimmerClient extends GattProfile {

    private final static String TAG = BleProfileALPWSwitchAndDimmerClient.class.getCanonicalName();
    /**
     * Marks an unknown state; the read and notification handlers below use the literal 255 with
     * the same meaning.
     */
    public static Integer BLEALPWSWITCHANDDIMMER_UNKNOWN_STATE = 255;


    public BleSwitchAndDimmerClientProfileCallback mCallback;
    private int state = 5;

    private BluetoothGattService mLightDimmerService = null;
    private BluetoothGattCharacteristic mCurrentStateCharacteristic = null;


    public interface BleSwitchAndDimmerClientProfileCallback {
        void didServiceLinkUp(BleProfileALPWSwitchAndDimmerClient serviceSwitchAndDimmer, int aStatusCode);
        void didReadCurrentState(BleProfileALPWSwitchAndDimmerClient serviceSwitchAndDimmer, Integer aLevel, int aStatusCode);
        void didWriteCurrentState(BleProfileALPWSwitchAndDimmerClient serviceSwitchAndDimmer, int aStatusCode);
    }

    @Override
    public final String getName() {
        return "Switch and Dimmer Service";
    }

    public static boolean isAvailable(BluetoothGatt aBluetoothGatt) {

        if(aBluetoothGatt == null)
            return false;

        final UUID SERVICE_SWITCHDIMMER = UUID.fromString("00005801-0000-0041-4c50-574953450000");
        final UUID CHARAC_CURRENT_STATE = UUID.fromString("00005802-0000-0041-4c50-574953450000");

        BluetoothGattService aService = aBluetoothGatt.getService(SERVICE_SWITCHDIMMER);
        if( aService == null)
            return false;
        BluetoothGattCharacteristic aCharacteristic = aService.getCharacteristic(CHARAC_CURRENT_STATE);
        if(aCharacteristic == null)
            return  false;

        return true;
    }

    /**
     * Fails with GATT_FAILURE if the GATT, the service or the characteristic is missing, and calls
     * the delegate on every path. Notifications are not enabled here.
     */
    public boolean linkUp() {

        if(mBluetoothGatt == null)
        {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        final UUID SERVICE_SWITCHDIMMER = UUID.fromString("00005801-0000-0041-4c50-574953450000");
        final UUID CHARAC_CURRENT_STATE = UUID.fromString("00005802-0000-0041-4c50-574953450000");

        mLightDimmerService = mBluetoothGatt.getService(SERVICE_SWITCHDIMMER);
        if(mLightDimmerService == null)
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mCurrentStateCharacteristic = mLightDimmerService.getCharacteristic(CHARAC_CURRENT_STATE);


        if(mCurrentStateCharacteristic == null)
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;
    }

    /**
     * Notifications are forwarded through the same didReadCurrentState as reads, so the delegate
     * sees no difference between a pushed value and a read one.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        if(characteristic.equals(mCurrentStateCharacteristic) == false)
            return;

        Integer currentLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // an unknown state (255) is reported as a failure
        int status = (currentLevel.intValue() == 255) ? BluetoothGatt.GATT_FAILURE : BluetoothGatt.GATT_SUCCESS;

        mCallback.didReadCurrentState(this, currentLevel, status);
    }

    /**
     * A failed read reports 255, the unknown marker, with the failing status; a successful read of
     * byte 40 reports 40 with status GATT_SUCCESS.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if(characteristic.equals(mCurrentStateCharacteristic) == false)
            return;

        Integer currentLevel = 255;
        if(status == BluetoothGatt.GATT_SUCCESS)
            currentLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        mCallback.didReadCurrentState(this, currentLevel, status);
    }

    /**
     * Turns on local notification delivery first and stops if that fails, then writes the client
     * characteristic configuration descriptor (the standard 0x2902 UUID) so the device starts
     * sending. The enable value is set only when the characteristic advertises the notify
     * property. The GATT and the characteristic are used without null checks, so linkUp must have
     * succeeded first.
     */
    public void subscribeToCurrentStateCharacteristic() {
        String CLIENT_UUID = "00002902-0000-1000-8000-00805f9b34fb";
        UUID l_uuid = UUID.fromString(CLIENT_UUID);

        if (!mBluetoothGatt.setCharacteristicNotification(mCurrentStateCharacteristic, true)) {
            return;
        }

        BluetoothGattDescriptor clientConfig = mCurrentStateCharacteristic.getDescriptor(l_uuid);
        if ((mCurrentStateCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
        {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        }
        mBluetoothGatt.writeDescriptor(clientConfig);
    }

    /**
     * Writes the disable value to the same descriptor; the local notification setting made in
     * subscribe is left as it is.
     */
    public void unsubscribeToCurrentStateCharacteristic() {
        String CLIENT_UUID = "00002902-0000-1000-8000-00805f9b34fb";
        UUID l_uuid = UUID.fromString(CLIENT_UUID);

        BluetoothGattDescriptor clientConfig = mCurrentStateCharacteristic.getDescriptor(l_uuid);
        clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(clientConfig);
    }

    /**
     * Queues a read, and the result comes back through onCharacteristicRead.
     */
    public void readCurrentState()
    {
        if(mBluetoothGatt == null)
            return;
        if(mCurrentStateCharacteristic == null)
            return;

        mBluetoothGatt.readCharacteristic(mCurrentStateCharacteristic);
    }

    /**
     * Writes to other characteristics are ignored.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if(characteristic.equals(mCurrentStateCharacteristic))
            mCallback.didWriteCurrentState(this, status);
    }

    /**
     * The given byte is written as the whole value, so (byte)0x32 writes 50. Completion arrives as
     * didWriteCurrentState.
     */
    public void setCurrentState(byte status)
    {
        Log.d(TAG, "setCurrentState");

        if(mBluetoothGatt == null)
            return;
        if(mCurrentStateCharacteristic == null)
            return;

        byte data[] = new byte[1];
        data[0] = status;
        mCurrentStateCharacteristic.setValue(data);

        mBluetoothGatt.writeCharacteristic(mCurrentStateCharacteristic);
    }

    public void setDelegate(BleSwitchAndDimmerClientProfileCallback aCallback)
    {
        mCallback = aCallback;
    }
}
