/*
 * Looks up a fixed GATT service and its current-pressure characteristic on a connected device,
 * reads that characteristic on request and reports the result as an integer. isAvailable performs
 * the lookup without keeping anything. linkUp repeats the lookup against the inherited gatt
 * handle, caches the service and characteristic, and reports success or failure to the delegate.
 * readCurrentPressure only starts an asynchronous read; the value is delivered when
 * onCharacteristicRead is invoked with the cached characteristic. setDelegate must come before
 * linkUp, because linkUp calls the delegate without a null check.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;

import java.util.UUID;

public class BleProfileALPWEnvironmentalPressureClient extends GattProfile {

    private final static String TAG = BleProfileALPWEnvironmentalPressureClient.class.getSimpleName();

    public interface BleEnvironmentalPressureProfileCallback {
        void didServiceLinkUp(BleProfileALPWEnvironmentalPressureClient profile, int status);
        void didReadCurrentPressure(BleProfileALPWEnvironmentalPressureClient profile, int pressure, int status);
    }

    public BleEnvironmentalPressureProfileCallback mCallback;
    private BluetoothGattService mEnvironmentalPressureService = null;
    private BluetoothGattCharacteristic mCurrentPressureCharacteristic = null;
    private int state = 5;

    public static int BLEALPWENVIRONMENTALPRESSURE_INVALID_PRESSURE;

    /**
     * Both the service and the characteristic must be present. A null gatt, a missing service or a
     * missing characteristic each give false.
     */
    public static boolean isAvailable(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        UUID ENVIRONMENTALPRESSURESERVICEID =  UUID.fromString("00005501-0000-0041-4c50-574953450000");
        UUID CURRENTPRESSURECHARID = UUID.fromString("00005502-0000-0041-4c50-574953450000");
        BluetoothGattService gattservice;
        BluetoothGattCharacteristic gattcharacteristic;

        gattservice = gatt.getService(ENVIRONMENTALPRESSURESERVICEID);

        if(gattservice == null)
            return false;

        gattcharacteristic = gattservice.getCharacteristic(CURRENTPRESSURECHARID);

        if(gattcharacteristic == null)
            return false;

        return true;
    }

    @Override
    public final String getName() {
        return "Environmental Barometric Pressure";
    }

    public boolean linkUp() {
        // Every failure path both notifies the delegate with GATT_FAILURE and returns false, so
        // callers can rely on either signal.
        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        UUID ENVIRONMENTALPRESSURESERVICEID =  UUID.fromString("00005501-0000-0041-4c50-574953450000");
        UUID CURRENTPRESSURECHARID = UUID.fromString("00005502-0000-0041-4c50-574953450000");

        mEnvironmentalPressureService = mBluetoothGatt.getService(ENVIRONMENTALPRESSURESERVICEID);
        if (mEnvironmentalPressureService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCurrentPressureCharacteristic = mEnvironmentalPressureService.getCharacteristic(CURRENTPRESSURECHARID);
        if (mCurrentPressureCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_SUCCESS);

        return true;
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads of any other characteristic are ignored. Until linkUp has cached the
        // characteristic the field is null, so every read is ignored.
        if(characteristic.equals(mCurrentPressureCharacteristic) == false){
            return;
        }
        Log.d(TAG, "onCharacteristicRead");
        // On a failed read this stays 0, so the delegate still gets a callback, carrying pressure
        // 0 and the failing status.
        Integer pressure = 0;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            pressure = characteristic.getIntValue(
                    BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        }
        // The raw unsigned 16-bit value is divided by 10 with integer division, which drops the
        // remainder. For example, a raw 10135 is reported as 1013.
        mCallback.didReadCurrentPressure(this, (int)pressure/10, status);
    }

    public void readCurrentPressure() {
        // Does nothing until linkUp has cached the characteristic. The boolean returned by
        // readCharacteristic is not passed on to the caller.
        if (mBluetoothGatt != null && mCurrentPressureCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(mCurrentPressureCharacteristic);
        }
    }

    public  void setDelegate(BleEnvironmentalPressureProfileCallback callback)
    {
        mCallback = callback;
    }
}
