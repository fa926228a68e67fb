/*
 * Find Me locator profile built on an immediate alert service client that it creates and owns.
 * Binding and unbinding go to both the base class and that inner service. linkUp makes this object
 * the inner service's delegate before linking it, then reports success or failure to its own
 * delegate. Alert writes go straight through setAlertLevel.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;

import com.dorviria.dorviria_ble_sdk_core.BleCoreService;
import com.dorviria.dorviria_ble_sdk_core.GattProfile;

public class BleProfileFindMeLocator extends GattProfile implements BleServiceImmediateAlert.BleServiceImmediateAlertCallback {

    @Override
    public final String getName() {
        return "Find Me Profile";
    }

    public interface BleProfileFindMeLocatorCallback {
        void onProfileFindMeLocatorLinkUp(BleProfileFindMeLocator bleProfileFindMeLocator, int aStatusCode);
        void onProfileFindMeLocatorUnLink(BleProfileFindMeLocator bleProfileFindMeLocator, int aStatusCode);
    }

    /**
     * Values to pass to setAlertLevel.
     */
    public static final byte NO_ALERT = 0;
    public static final byte MILD_ALERT = 1;
    public static final byte HIGH_ALERT = 2;

    public final BleServiceImmediateAlert mImmediateAlertService;
    private BleProfileFindMeLocatorCallback mCallback = null;

    public BleProfileFindMeLocator() {
        mImmediateAlertService = new BleServiceImmediateAlert();
    }

    /**
     * The profile is available exactly when the immediate alert service is.
     */
    public static boolean isAvailable(BluetoothGatt aBluetoothGatt) {
        return BleServiceImmediateAlert.isAvailable(aBluetoothGatt);
    }

    @Override
    public void bindBleCoreService(BleCoreService aBleCoreService, BluetoothGatt aBluetoothGatt){
        super.bindBleCoreService(aBleCoreService, aBluetoothGatt);
        mImmediateAlertService.bindBleCoreService(aBleCoreService, aBluetoothGatt);
    }

    @Override
    public void unbindBleCoreService(BleCoreService aBleCoreService) {
        super.unbindBleCoreService(aBleCoreService);
        mImmediateAlertService.unbindBleCoreService(aBleCoreService);

    }

    public void setDelegate(BleProfileFindMeLocatorCallback aCallback) {
        mCallback = aCallback;
    }

    /**
     * The result comes from the boolean that the inner linkUp returns, not from the inner
     * callbacks, whose handlers here are empty. Both outcomes call the delegate, so it must be set
     * first.
     */
    public void linkUp() {

        mImmediateAlertService.setDelegate(this);

        if(mImmediateAlertService.linkUp())
            mCallback.onProfileFindMeLocatorLinkUp(this, BluetoothGatt.GATT_SUCCESS);
        else
            mCallback.onProfileFindMeLocatorLinkUp(this, BluetoothGatt.GATT_FAILURE);
    }

    /**
     * Returns the inner service's result unchanged.
     */
    public boolean setAlertLevel(byte aLevel) {
        return mImmediateAlertService.setAlertLevel(aLevel);
    }


    @Override
    public void onServiceImmediateAlertLinkUp(BleServiceImmediateAlert bleServiceImmediateAlert,int aStatusCode) {

    }

    @Override
    public void onServiceImmediateAlertUnLink(BleServiceImmediateAlert bleServiceImmediateAlert,int aStatusCode) {
    }
}
