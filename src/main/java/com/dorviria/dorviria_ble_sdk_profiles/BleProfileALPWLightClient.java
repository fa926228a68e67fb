/*
 * Client for a light service with two characteristics, a current level byte and a control point.
 * linkUp finds the service and both characteristics and reports the result to the delegate. Reads
 * and writes are then queued on the GATT, and their completions return through
 * onCharacteristicRead and onCharacteristicWrite, which route by characteristic to the matching
 * callback. setOn and setOff write level 100 or 0. No notifications are subscribed, so the level
 * is only learned by reading it.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

public class BleProfileALPWLightClient extends GattProfile {

    private static final String TAG = BleProfileALPWLightClient.class.getCanonicalName();

    /**
     * These are null until linkUp succeeds, and the read and write methods return silently while
     * they are null.
     */
    private BluetoothGattService mLightService = null;
    private BluetoothGattCharacteristic mCurrentLevelCharacteristic = null;
    private BluetoothGattCharacteristic mControlPointCharacteristic = null;


    public interface BleLightClientProfileCallback {
        void didServiceLinkUp(BleProfileALPWLightClient serviceLight, int aStatusCode);

        void didReadCurrentLevel(BleProfileALPWLightClient serviceLight, Integer aLevel, int aStatusCode);

        void didWriteCurrentLevel(BleProfileALPWLightClient serviceLight, int aStatusCode);

        void didWriteControlPoint(BleProfileALPWLightClient serviceLight, int aStatusCode);
    }

    @Override
    public final String getName() {
        return "Light Service";
    }

    /**
     * Returns true only if the GATT is non-null and its light service holds both the level and the
     * control point characteristics.
     */
    public static boolean isAvailable(BluetoothGatt aBluetoothGatt) {

        if(aBluetoothGatt == null)
            return false;

        final UUID SERVICE_LIGHT = UUID.fromString("00005701-0000-0041-4c50-574953450000");
        final UUID CHARAC_CURRENT_LEVEL = UUID.fromString("00005702-0000-0041-4c50-574953450000");
        final UUID CHARAC_CONTROL_POINT = UUID.fromString("00005703-0000-0041-4c50-574953450000");


        BluetoothGattService aService = aBluetoothGatt.getService(SERVICE_LIGHT);
        if( aService == null)
            return false;
        BluetoothGattCharacteristic aCharacteristic = aService.getCharacteristic(CHARAC_CURRENT_LEVEL);
        if(aCharacteristic == null)
            return  false;

        aCharacteristic = aService.getCharacteristic(CHARAC_CONTROL_POINT);
        if(aCharacteristic == null)
            return  false;


        return true;
    }

    public BleLightClientProfileCallback mCallback;

    /**
     * Reports failure and returns false if the GATT, the service or either characteristic is
     * missing, so a service with only one of the two is not linked. Every path calls the delegate.
     */
    public boolean linkUp() {

        if(mBluetoothGatt == null)
        {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        final UUID SERVICE_LIGHT = UUID.fromString("00005701-0000-0041-4c50-574953450000");
        final UUID CHARAC_CURRENT_LEVEL = UUID.fromString("00005702-0000-0041-4c50-574953450000");
        final UUID CHARAC_CONTROL_POINT = UUID.fromString("00005703-0000-0041-4c50-574953450000");

        mLightService = mBluetoothGatt.getService(SERVICE_LIGHT);
        if(mLightService == null)
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mCurrentLevelCharacteristic = mLightService.getCharacteristic(CHARAC_CURRENT_LEVEL);
        mControlPointCharacteristic = mLightService.getCharacteristic(CHARAC_CONTROL_POINT);

        if( (mCurrentLevelCharacteristic == null) || (mControlPointCharacteristic == null))
        {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);;
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;
    }

    /**
     * Only the current level characteristic is handled. On a failed read the level is reported as
     * 0 together with the failing status, so the status is what tells a real 0 from an error.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if(characteristic.equals(mCurrentLevelCharacteristic) == false)
            return;

        Integer currentLevel = 0;
        if(status == BluetoothGatt.GATT_SUCCESS)
            currentLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        mCallback.didReadCurrentLevel(this, currentLevel, status);
    }

    public void readCurrentLevel()
    {
        if(mBluetoothGatt == null)
            return;
        if(mCurrentLevelCharacteristic == null)
            return;

        mBluetoothGatt.readCharacteristic(mCurrentLevelCharacteristic);
    }

    /**
     * The control point is checked first, and writes to any other characteristic are ignored.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        if(characteristic.equals(mControlPointCharacteristic))
            mCallback.didWriteControlPoint(this, status);

        else if(characteristic.equals(mCurrentLevelCharacteristic))
            mCallback.didWriteCurrentLevel(this, status);
    }

    /**
     * Writes the single byte 0x01 to the control point, and the outcome arrives as
     * didWriteControlPoint.
     */
    public void setControlPoint()
    {
        Log.d(TAG, "setControlPoint");

        if(mBluetoothGatt == null)
            return;
        if(mControlPointCharacteristic == null)
            return;

        byte data[] = new byte[1];
        data[0] = (byte)(0x01);
        mControlPointCharacteristic.setValue(data);

        mBluetoothGatt.writeCharacteristic(mControlPointCharacteristic);
    }

    /**
     * The byte is sent as is. Java bytes are signed, so a level above 127 is passed as its cast;
     * for example, 200 becomes (byte)-56 and still goes out as 0xC8.
     */
    public void setCurrentLevel(byte aLevel)
    {
        Log.d(TAG, "setCurrentLevel:" + aLevel);

        if(mBluetoothGatt == null)
            return;
        if(mCurrentLevelCharacteristic == null)
            return;
        byte data[] = new byte[1];
        data[0] = aLevel;
        mCurrentLevelCharacteristic.setValue(data);

        mBluetoothGatt.writeCharacteristic(mCurrentLevelCharacteristic);
    }

    /**
     * Writes level 100, and the result arrives through didWriteCurrentLevel.
     */
    public void setOn()
    {
        setCurrentLevel((byte)100);
    }

    /**
     * Writes level 0 through the same path as setCurrentLevel.
     */
    public void setOff()
    {
        setCurrentLevel((byte)0);
    }

    public void setDelegate(BleLightClientProfileCallback aCallback)
    {
        mCallback = aCallback;
    }
}
