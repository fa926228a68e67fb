/*
 * Finds a fixed GATT service with current, maximum and minimum temperature characteristics, reads
 * them on request and reports each value as a float. isAvailable checks that the service and all
 * three characteristics exist without keeping them. linkUp repeats the lookup on the inherited
 * gatt handle, caches the service and characteristics, and reports the outcome to the delegate.
 * The three read methods only start asynchronous reads. onCharacteristicRead later decodes each
 * answer and dispatches it by matching the characteristic against the cached fields. setDelegate
 * must be called before linkUp, which invokes the delegate without a null check.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

public class BleProfileALPWEnvironmentalTemperatureClient extends GattProfile {

    private final static String TAG =
            BleProfileALPWEnvironmentalTemperatureClient.class.getName();

    public interface BleEnvironmentalTemperatureProfileCallback{
        void didServiceLinkUp(BleProfileALPWEnvironmentalTemperatureClient client, int status);
        void didReadCurrentTemperature(BleProfileALPWEnvironmentalTemperatureClient client, float tempValue, int status);
        void didReadMaximumTemperature(BleProfileALPWEnvironmentalTemperatureClient client, float tempValue, int status);
        void didReadMinimumTemperature(BleProfileALPWEnvironmentalTemperatureClient client, float tempValue, int status);
    }

    public BleEnvironmentalTemperatureProfileCallback mCallback;

    private int state = 5;

    private BluetoothGattService mEnvironmentaltemperatureService = null;
    private BluetoothGattCharacteristic mCurrentTemperatureCharacteristic = null;
    private BluetoothGattCharacteristic mMaxTemperatureCharacteristic = null;
    private BluetoothGattCharacteristic mMinTemperatureCharacteristic = null;

    /**
     * Raw 0x8000, decoded as a signed 16-bit value and scaled by 100 as in onCharacteristicRead,
     * gives exactly this float, so the constant sits on the same scale as the reported readings.
     */
    public static float BLEALPWENVIRONMENTALTEMPERATURE_INVALID_TEMPERATUE =
                                (-0x8000) / (float) 100.0; // -327.68

    /**
     * The service and all three characteristics must exist. The first one found missing ends the
     * check with false.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        UUID ENVIRONMENTALTEMPERATURESERVICEID =  UUID.fromString("00005401-0000-0041-4c50-574953450000");
        UUID CURRENTTEMPERATURECHARID = UUID.fromString("00005402-0000-0041-4c50-574953450000");
        UUID MAXTEMPERATURECHARID = UUID.fromString("00005403-0000-0041-4c50-574953450000");
        UUID MINIMUMTEMPERATURECHARID = UUID.fromString("00005404-0000-0041-4c50-574953450000");

        BluetoothGattService gattservice;
        BluetoothGattCharacteristic gattcharacteristic;

        gattservice = gatt.getService(ENVIRONMENTALTEMPERATURESERVICEID);

        if(gattservice == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(CURRENTTEMPERATURECHARID);

        if(gattcharacteristic == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(MAXTEMPERATURECHARID);

        if(gattcharacteristic == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(MINIMUMTEMPERATURECHARID);

        if(gattcharacteristic == null)
            return false;

        return true;

    }

    @Override
    public final String getName() {
        return "Environmental Temperature";
    }

    public boolean linkUp() {
        // Each failure is reported twice: GATT_FAILURE goes to the delegate and the method returns
        // false.
        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID ENVIRONMENTALTEMPERATURESERVICEID =  UUID.fromString("00005401-0000-0041-4c50-574953450000");
        UUID CURRENTTEMPERATURECHARID = UUID.fromString("00005402-0000-0041-4c50-574953450000");
        UUID MAXTEMPERATURECHARID = UUID.fromString("00005403-0000-0041-4c50-574953450000");
        UUID MINIMUMTEMPERATURECHARID = UUID.fromString("00005404-0000-0041-4c50-574953450000");

        mEnvironmentaltemperatureService = mBluetoothGatt.getService(ENVIRONMENTALTEMPERATURESERVICEID);
        if (mEnvironmentaltemperatureService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        // All three lookups run before one combined null check, so a single missing characteristic
        // fails the whole link-up. Any fields already found stay cached.
        mCurrentTemperatureCharacteristic = mEnvironmentaltemperatureService.getCharacteristic(CURRENTTEMPERATURECHARID);
        mMaxTemperatureCharacteristic = mEnvironmentaltemperatureService.getCharacteristic(MAXTEMPERATURECHARID);
        mMinTemperatureCharacteristic = mEnvironmentaltemperatureService.getCharacteristic(MINIMUMTEMPERATURECHARID);
        if (mCurrentTemperatureCharacteristic == null || mMaxTemperatureCharacteristic == null ||  mMinTemperatureCharacteristic== null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;

    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads from another connection, and reads that arrive with no delegate set, are dropped
        // without a callback.
        if (gatt.equals(mBluetoothGatt) == false) return;
        if (mCallback == null) return;

        // Only successful reads reach a callback. A failed read matches no branch and is silently
        // ignored.
        if(characteristic.equals(mCurrentTemperatureCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer temperatureValue;
            // The value is read as signed 16-bit at offset 0, so negative temperatures survive
            // decoding.
            temperatureValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0);
            // The float cast makes the division floating-point. For example, raw 2537 gives 25.37
            // and raw -1234 gives -12.34, with the fraction kept, unlike the integer division in
            // the humidity client.
            mCallback.didReadCurrentTemperature(this, (float)temperatureValue /100, status);
        }else  if(characteristic.equals(mMaxTemperatureCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer temperatureValue;
            temperatureValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0);
            mCallback.didReadMaximumTemperature(this, (float)temperatureValue /100, status);
        }else  if(characteristic.equals(mMinTemperatureCharacteristic) && status == BluetoothGatt.GATT_SUCCESS ){
            Integer temperatureValue;
            temperatureValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0);
            mCallback.didReadMinimumTemperature(this, (float)temperatureValue /100, status);
        }
    }

    public void readCurrentTemperature(){
        // Does nothing unless a gatt handle is present and linkUp cached this characteristic. The
        // value comes back later through onCharacteristicRead.
        if (mBluetoothGatt != null && mCurrentTemperatureCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mCurrentTemperatureCharacteristic);
        }
    }

    public void readMaximumTemperature(){
        if (mBluetoothGatt != null && mMaxTemperatureCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mMaxTemperatureCharacteristic);
        }
    }

    public void readMinimumTemperature(){
        if (mBluetoothGatt != null && mMinTemperatureCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mMinTemperatureCharacteristic);
        }
    }

    public  void setDelegate(BleEnvironmentalTemperatureProfileCallback callback)
    {
        mCallback = callback;
    }

}
