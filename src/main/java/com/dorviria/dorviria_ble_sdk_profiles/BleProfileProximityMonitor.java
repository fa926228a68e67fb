package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dorviria.dorviria_ble_sdk_core.BleCoreService;
import com.dorviria.dorviria_ble_sdk_core.GattProfile;

/**
 * <p> Proximity monitor profile </p>
 * <p> Combines the link loss, immediate alert and tx power services </p>
 */
public class BleProfileProximityMonitor extends GattProfile implements
        BleServiceTxPower.BleServiceTxPowerCallback,
        BleServiceLinkLoss.BleServiceLinkLossCallback,
        BleServiceImmediateAlert.BleServiceImmediateAlertCallback {


    /**
     * Becomes true only when link loss, tx power and immediate alert all link up in linkUp;
     * supportMonitorRssi returns it.
     */
    private boolean mSupportOptionalServices = false;

    /**
     * Alert level values passed as a byte to setAlertLevel and setLinkLossAlertLevel, and reported
     * by onReadLinkLossAlertLevelComplete.
     */
    public static final byte NO_ALERT = 0x00;
    public static final byte MILD_ALERT = 0x01;
    public static final byte HIGH_ALERT = 0x02;

    private BleProfileProximityMonitorCallback mCallback = null;

    private BleServiceLinkLoss mLinkLossService = new BleServiceLinkLoss();
    private BleServiceImmediateAlert mImmediateAlertService = new BleServiceImmediateAlert();
    private BleServiceTxPower mTxPowerService = new BleServiceTxPower();


    public interface BleProfileProximityMonitorCallback {

        /// Informs the delegate that the profile is linked up.
        /// - Parameters:
        /// - 0x00 on success
        /// - an error code on failure.
        public void onProfileProximityMonitorLinkUp(BleProfileProximityMonitor profile, int status);


        /// Informs the delegate that all services are disconnected.
        /// - Parameters:
        /// - 0x00 on success.
        /// - an error code on failure.
        public void onProfileProximityMonitorUnLink(BleProfileProximityMonitor profile, int status);

        /// Informs the delegate that the TX power level of the remote peripheral peer was loaded.
        /// - Parameter txPowerLevel: TX power level.
        /// - Parameter status: an error code on failure.
        public void onReadTxPowerLevelComplete(BleProfileProximityMonitor profile, int txPowerLevel, int status);

        /// Informs the delegate that the RSSI of the remote peripheral peer was read.
        public void onReadRemoteRssi(BleProfileProximityMonitor profile, int rssi, int status);

        /// Informs the delegate that the Link Loss Alert Level of the remote peripheral peer was loaded.
        /// - Parameter alertLevel: one of NO_ALERT, MILD_ALERT, HIGH_ALERT
        /// - Parameter status: an error code on failure
        public void onReadLinkLossAlertLevelComplete(BleProfileProximityMonitor profile, byte alertLevel, int status);

        /// Informs the delegate that the Link Loss Alert Level write to the remote peripheral peer completed.
        public void onSetLinkLossAlertLevelComplete(BleProfileProximityMonitor profile, BluetoothGattCharacteristic characteristic, int status);

    }

    /*
     * Methods used to interact with the remote Gatt peer
     */

    /**
     * Check if the BluetoothGatt of the connected peripheral has the link loss service
     *
     * @param gatt The gatt of a successfully connected peripheral
     * @return true if the remote peripheral has a link loss service
     */
    public static boolean isAvailable(BluetoothGatt gatt) {
        // Only the link loss service is required for availability; tx power and immediate alert
        // are optional and are checked later in linkUp.
        return BleServiceLinkLoss.isAvailable(gatt);
    }


    /*
     *  Implement the gatt profile abstract method
     */

    @Override
    public final String getName() {
        return "Proximity Profile";
    }


    @Override
    public void bindBleCoreService(BleCoreService coreService, BluetoothGatt gatt) {
        // The profile and all three services are bound to the same core service and gatt;
        // onReadRemoteRssi forwards only results whose gatt equals the one bound here.
        super.bindBleCoreService(coreService, gatt);
        mLinkLossService.bindBleCoreService(coreService, gatt);
        mImmediateAlertService.bindBleCoreService(coreService, gatt);
        mTxPowerService.bindBleCoreService(coreService, gatt);
    }

    @Override
    public void unbindBleCoreService(BleCoreService coreService) {
        super.unbindBleCoreService(coreService);
        mLinkLossService.unbindBleCoreService(coreService);
        mImmediateAlertService.unbindBleCoreService(coreService);
        mTxPowerService.unbindBleCoreService(coreService);
    }

    /**
     * Requires setDelegate to have been called first, because the link-up result is always
     * reported through mCallback. The service delegates are set before any service links up so
     * their callbacks reach this profile.
     */
    public void linkUp() {
        mLinkLossService.setDelegate(this);
        mTxPowerService.setDelegate(this);
        mImmediateAlertService.setDelegate(this);

        // Link loss is mandatory: if it fails, GATT_FAILURE is reported and the optional services
        // are not linked up at all.
        if (mLinkLossService.linkUp()) {
            // The && short-circuits, so immediate alert is not linked up when tx power fails, and
            // both must succeed for RSSI monitoring to be supported.
            if (mTxPowerService.linkUp() && mImmediateAlertService.linkUp()) {
                mSupportOptionalServices = true;
            }
            // Success is reported even without the optional services; callers check
            // supportMonitorRssi before using tx power or RSSI.
            mCallback.onProfileProximityMonitorLinkUp(this, BluetoothGatt.GATT_SUCCESS);
        } else {
            mCallback.onProfileProximityMonitorLinkUp(this, BluetoothGatt.GATT_FAILURE);
        }
    }


    public void setDelegate(BleProfileProximityMonitorCallback callback) {
        mCallback = callback;
    }


    /**
     * Write the immediate alert level to the remote peripheral
     *
     * @param level can be one of the following
     *              <p/>
     *              **- NO_ALERT**
     *              **- MILD_ALERT**
     *              **- HIGH_ALERT**
     * @return true or false to indicate the success of the request
     */
    public boolean setAlertLevel(byte level) {
        return mImmediateAlertService.setAlertLevel(level);
    }


    /**
     * Get the value stored in the Link Loss Alert Level characteristic
     * <p/>
     * - The obtained result is given to onReadLinkLossAlertLevelComplete
     *
     * @return true or false to indicate the success of the read request
     */
    public boolean readLinkLossAlertLevel() {
        return mLinkLossService.readLinkLossAlertLevel();
    }

    /**
     * This function can only be used if the remote peripheral supports the Link Loss Alert Level characteristic
     *
     * @param level can be one of the following
     *              <p/>
     *              **- NO_ALERT**
     *              **- MILD_ALERT**
     *              **- HIGH_ALERT**
     *              <p/>
     * @return true or false to indicate the success of the operation
     */
    public boolean setLinkLossAlertLevel(byte level) {
        return mLinkLossService.setLinkLossAlertLevel(level);
    }

    /**
     * This function can only be used if the remote peripheral supports the Tx Power characteristic
     * <p/>
     * - The result is given to onReadTxPowerLevelComplete
     *
     * @return true or false to indicate the success of the read request
     */
    public boolean readTxPowerLevel() {
        return mTxPowerService.readTxPowerLevel();
    }


    /**
     * Tells whether the tx power and immediate alert services were linked up
     *
     * @return true if RSSI monitoring is supported
     */
    public boolean supportMonitorRssi() {
        return mSupportOptionalServices;
    }


    /**
     * This function is used to calculate the path loss based on the RSSI value read after a call to
     * {@link BluetoothGatt#readRemoteRssi()}
     *
     * @param txPower the tx power level obtained by the function {@link #readTxPowerLevel()}
     * @param rssi    the rssi value obtained by reading the remote gatt
     * @return the path loss
     */
    public int calculatePathLoss(int txPower, int rssi) {
        // Path loss in dB is tx power minus received signal strength, e.g. txPower 4 and rssi -60
        // give 4 - (-60) = 64. A larger value means a weaker link.
        return txPower - rssi;
    }


    /**
     * Results for any other gatt are dropped, and nothing is forwarded when no delegate is set.
     */
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (gatt.equals(mBluetoothGatt)) {
            if (mCallback != null) {
                mCallback.onReadRemoteRssi(this, rssi, status);
            }
        }

    }


    @Override
    public void onTxPowerLevelRead(BleServiceTxPower service, int txPowerLevel, int error) {
        if (mCallback != null) {
            mCallback.onReadTxPowerLevelComplete(this, txPowerLevel, error);
        }
    }

    /**
     * Per-service link-up and unlink results are not forwarded; linkUp relies on the boolean each
     * service's linkUp returns instead.
     */
    @Override
    public void onServiceTxPowerLinkUp(BleServiceTxPower service, int error) {


    }

    @Override
    public void onServiceTxPowerUnLink(BleServiceTxPower service, int error) {

    }

    @Override
    public void onServiceImmediateAlertLinkUp(BleServiceImmediateAlert service, int error) {

    }

    @Override
    public void onServiceImmediateAlertUnLink(BleServiceImmediateAlert service, int error) {

    }

    @Override
    public void onServiceLinkLossLinkUp(BleServiceLinkLoss service, int error) {


    }

    @Override
    public void onServiceLinkLossUnLink(BleServiceLinkLoss service, int error) {


    }

    @Override
    public void onAlertLevelRead(BleServiceLinkLoss service, byte alertLevel, int error) {
        if (mCallback != null) {
            mCallback.onReadLinkLossAlertLevelComplete(this, alertLevel, error);
        }
    }

    @Override
    public void onWriteComplete(BleServiceLinkLoss service, BluetoothGattCharacteristic characteristic, int error) {
        if (mCallback != null) {
            mCallback.onSetLinkLossAlertLevelComplete(this, characteristic, error);
        }
    }
}
