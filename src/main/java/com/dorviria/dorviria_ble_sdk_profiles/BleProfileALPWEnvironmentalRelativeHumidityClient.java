/*
 * Finds a fixed GATT service with three characteristics for current, maximum and minimum relative
 * humidity, reads them on request and reports each value as a whole number. isAvailable checks
 * that all three exist without keeping them. linkUp repeats the lookup on the inherited gatt
 * handle, caches the service and characteristics, and tells the delegate whether the lookup
 * succeeded. Each read method starts an asynchronous read of one cached characteristic.
 * onCharacteristicRead then picks the delegate method by comparing the incoming characteristic
 * with the cached fields. Call setDelegate before linkUp, which uses the delegate without a null
 * check.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattService;

import java.util.UUID;

public class BleProfileALPWEnvironmentalRelativeHumidityClient extends GattService {

    private final static String TAG = BleProfileALPWEnvironmentalRelativeHumidityClient.class.getSimpleName();

    public interface BleEnvironmentalRelativeHumidityProfileCallback {
        void didServiceLinkUp(BleProfileALPWEnvironmentalRelativeHumidityClient client, int status);
        void didReadCurrentRelativeHumidity(BleProfileALPWEnvironmentalRelativeHumidityClient client, int humidity, int status);
        void didReadMaximumRelativeHumidity(BleProfileALPWEnvironmentalRelativeHumidityClient client, int humidity, int status);
        void didReadMinimumRelativeHumidity(BleProfileALPWEnvironmentalRelativeHumidityClient client, int humidity, int status);
    }

    public BleEnvironmentalRelativeHumidityProfileCallback mCallback;
    private BluetoothGattService mEnvironmentalRelativeHumidityService = null;
    private BluetoothGattCharacteristic mCurrentRelativeHumidityCharacteristic = null;
    private BluetoothGattCharacteristic mMaximumRelativeHumidityCharacteristic = null;
    private BluetoothGattCharacteristic mMinimumRelativeHumidityCharacteristic = null;
    private int state = 5;

    public static int BLEALPWENVIRONMENTALRELATIVEHUMIDITY_INVALID_HUMIDITY;

    /**
     * All three characteristics are required. The first one found missing ends the check with
     * false.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        UUID ENVIRONMENTALRELATIVEHUMIDITYSERVICEID =  UUID.fromString("00005601-0000-0041-4c50-574953450000");
        UUID CURRENTRELATIVEHUMIDITYCHARID = UUID.fromString("00005602-0000-0041-4c50-574953450000");
        UUID MAXIMUMRELATIVEHUMIDITYCHARID = UUID.fromString("00005604-0000-0041-4c50-574953450000");
        UUID MINIMUMRELATIVEHUMIDITYCHARID = UUID.fromString("00005603-0000-0041-4c50-574953450000");

        BluetoothGattService gattservice;
        BluetoothGattCharacteristic gattcharacteristic;

        gattservice = gatt.getService(ENVIRONMENTALRELATIVEHUMIDITYSERVICEID);

        if(gattservice == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(CURRENTRELATIVEHUMIDITYCHARID);

        if(gattcharacteristic == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(MAXIMUMRELATIVEHUMIDITYCHARID);

        if(gattcharacteristic == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(MINIMUMRELATIVEHUMIDITYCHARID);

        if(gattcharacteristic == null)
            return false;

        return true;
    }

    @Override
    public final String getName() {
        return "Environmental Relative Humidity";
    }

    public boolean linkUp() {
        // Each failure is reported twice: GATT_FAILURE goes to the delegate and the method returns
        // false.
        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID ENVIRONMENTALRELATIVEHUMIDITYSERVICEID =  UUID.fromString("00005601-0000-0041-4c50-574953450000");
        UUID CURRENTRELATIVEHUMIDITYCHARID = UUID.fromString("00005602-0000-0041-4c50-574953450000");
        UUID MAXIMUMRELATIVEHUMIDITYCHARID = UUID.fromString("00005604-0000-0041-4c50-574953450000");
        UUID MINIMUMRELATIVEHUMIDITYCHARID = UUID.fromString("00005603-0000-0041-4c50-574953450000");

        mEnvironmentalRelativeHumidityService = mBluetoothGatt.getService(ENVIRONMENTALRELATIVEHUMIDITYSERVICEID);
        if (mEnvironmentalRelativeHumidityService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // All three lookups run before one combined null check, so a single missing characteristic
        // fails the whole link-up. Fields already found keep their values even when linkUp returns
        // false.
        mCurrentRelativeHumidityCharacteristic = mEnvironmentalRelativeHumidityService.getCharacteristic(CURRENTRELATIVEHUMIDITYCHARID);
        mMinimumRelativeHumidityCharacteristic = mEnvironmentalRelativeHumidityService.getCharacteristic(MAXIMUMRELATIVEHUMIDITYCHARID);
        mMaximumRelativeHumidityCharacteristic = mEnvironmentalRelativeHumidityService.getCharacteristic(MINIMUMRELATIVEHUMIDITYCHARID);
        if (mCurrentRelativeHumidityCharacteristic == null || mMinimumRelativeHumidityCharacteristic == null || mMaximumRelativeHumidityCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        // Reads that arrive from a different connection are ignored. Without a delegate there is
        // nowhere to report, so the result is dropped.
        if (gatt.equals(mBluetoothGatt) == false) return;
        if (mCallback == null) return;

        // Only successful reads are reported. A failed read matches none of the branches and
        // produces no callback at all.
        if(characteristic.equals(mCurrentRelativeHumidityCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer humidity;
            humidity = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
            // The raw unsigned 16-bit value is divided by 100 with integer division. For example,
            // raw 4567 gives 45, and any raw value below 100 gives 0.
            mCallback.didReadCurrentRelativeHumidity(this, (int)humidity /100, status);
        }else  if(characteristic.equals(mMaximumRelativeHumidityCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer humidity;
            humidity = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
            mCallback.didReadMaximumRelativeHumidity(this, (int)humidity /100, status);
        }else  if(characteristic.equals(mMinimumRelativeHumidityCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer humidity;
            humidity = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
            mCallback.didReadMinimumRelativeHumidity(this, (int)humidity /100, status);
        }
    }

    public void readCurrentRelativeHumidity() {
        // Does nothing unless a gatt handle is present and linkUp found this characteristic. The
        // result arrives later through onCharacteristicRead, not from this call.
        if (mBluetoothGatt != null && mCurrentRelativeHumidityCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mCurrentRelativeHumidityCharacteristic);
        }
    }

    public void readMaximumRelativeHumidity() {
        if (mBluetoothGatt != null && mMaximumRelativeHumidityCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mMaximumRelativeHumidityCharacteristic);
        }
    }

    public void readMinimumRelativeHumidity() {
        if (mBluetoothGatt != null && mMinimumRelativeHumidityCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mMinimumRelativeHumidityCharacteristic);
        }
    }

    public  void setDelegate(BleEnvironmentalRelativeHumidityProfileCallback callback)
    {
        mCallback = callback;
    }
}
