/*
 * Finds a GATT service and its characteristic by fixed UUIDs, turns on notifications for that
 * characteristic by writing its Client Characteristic Configuration descriptor, and converts the
 * 8-byte time values it receives into Calendar objects for a registered callback. The expected
 * order is setDelegate, then linkUp, then the asynchronous results that arrive through
 * onDescriptorWrite, onCharacteristicChanged and onCharacteristicRead. Those handlers share the
 * inherited mBluetoothGatt and the characteristic that linkUp stores, and they ignore events from
 * any other connection or characteristic. getCurrentTime and setCurrentTime read and write the
 * same characteristic once linking has stored it.
 */
package com.dorviria.dorviria_ble_sdk_profiles;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorviria.dorviria_ble_sdk_core.GattProfile;
import com.dorviria.dorviria_ble_sdk_core.GattTools;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

public class BleServiceCurrentTimeService extends GattProfile {
    private final static String TAG = BleServiceCurrentTimeService.class.getName();

    private BluetoothGattService mTimeClientService = null;

    /**
     * Set only by linkUp. While it is null, getCurrentTime does nothing, setCurrentTime returns
     * false and subscribing fails, so those calls only work after a successful linkUp.
     */
    private BluetoothGattCharacteristic mTimeCurrentTimeCharacteristic = null;    // mandatory

    @Override
    public final String getName() {
        return "Time Service";
    }


    public interface BleTimeClientServiceCallback {
        // Link and Unlink callback
        void didServiceLinkUp(BleServiceCurrentTimeService sender, int state);

        void didServiceUnLink(BleServiceCurrentTimeService sender, int state);

        // Notify callback
        void didUpdateCurrentTime(BleServiceCurrentTimeService sender, Calendar time, int status);

        // Read callback for time
        void didReadCurrentTime(BleServiceCurrentTimeService sender, Calendar time, int status);

        void didAccessClientConfiguration(BluetoothGattDescriptor descriptor, int status);
    }

    private BluetoothGattCharacteristic mClientCharacteristicConfiguration = null;

    public BleTimeClientServiceCallback mCallback;

    public BleServiceCurrentTimeService() {

    }

    /**
     * Runs the same lookup as linkUp but stores nothing and subscribes to nothing, so it can be
     * called before a profile is set up. It returns true only when both the service and the
     * characteristic are found.
     */
    public static boolean isAvailable(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) return false;

        UUID serviceUuid = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousTimeCurrentTimeUuid = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");

        BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
        if (service == null) return false;

        BluetoothGattCharacteristic characteristicCurrentTime;

        characteristicCurrentTime = service.getCharacteristic(characteristicRendezvousTimeCurrentTimeUuid);
        if (characteristicCurrentTime == null) return false;

        return true;
    }

    /**
     * The value must hold at least 8 bytes, because indexes 0 to 7 are read without a length
     * check. The year is little-endian, low byte first: bytes 0x01, 0x02 give 1 + (2 << 8) = 513.
     * Bytes 2 to 6 are taken as signed bytes with no masking.
     */
    private Calendar getCalendar(byte[] bytes) {
        short year = (short) (((0xFF & bytes[0])) + ((0xFF & bytes[1]) << 8));
        byte month = bytes[2];
        byte decreasedMonth;
        byte day = bytes[3];
        byte hour = bytes[4];
        byte minute = bytes[5];
        byte second = bytes[6];
        byte dayOfWeek = bytes[7];

        // A new GregorianCalendar starts at the current instant, and the six-field set below does
        // not change MILLISECOND, so the milliseconds of the result come from the moment of
        // decoding.
        Calendar calendar = new GregorianCalendar();
        // Months 1 to 12 become Calendar's 0 to 11. Any other value, including 0, falls to 0, so
        // an unknown month is decoded as January rather than rejected.
        switch (month) {
            case 1:
                decreasedMonth = 0;
                break;
            case 2:
                decreasedMonth = 1;
                break;
            case 3:
                decreasedMonth = 2;
                break;
            case 4:
                decreasedMonth = 3;
                break;
            case 5:
                decreasedMonth = 4;
                break;
            case 6:
                decreasedMonth = 5;
                break;
            case 7:
                decreasedMonth = 6;
                break;
            case 8:
                decreasedMonth = 7;
                break;
            case 9:
                decreasedMonth = 8;
                break;
            case 10:
                decreasedMonth = 9;
                break;
            case 11:
                decreasedMonth = 10;
                break;
            case 12:
                decreasedMonth = 11;
                break;
            default:
                decreasedMonth = 0;
                break;
        }
        // Calendar months are zero-based
        calendar.set(year, decreasedMonth, day, hour, minute, second);
        // Byte 7 goes into the calendar's first-day-of-week setting. It does not pick the weekday
        // of the date, which follows from the fields set above.
        calendar.setFirstDayOfWeek(dayOfWeek);
        return calendar;
    }

    /**
     * The descriptor value is set to enable notifications only when the characteristic has the
     * notify property; otherwise the descriptor is written with whatever value it already holds. A
     * true result only means the write was started, and the outcome arrives later in
     * onDescriptorWrite.
     */
    private boolean subscribeToMeasurementStateNotification() {
        if ((mBluetoothGatt == null) || (mTimeCurrentTimeCharacteristic == null))
            return false;

        // enable local notification
        if (!mBluetoothGatt.setCharacteristicNotification(mTimeCurrentTimeCharacteristic, true))
            return false;

        // gain access to Client Characteristic Configuration (00002902-0000-1000-8000-00805f9b34fb) on server
        UUID characteristicNotificationConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor mCurrentTimeDescriptor = mTimeCurrentTimeCharacteristic.getDescriptor(characteristicNotificationConfigUuid);

        // If the composite properties value is successfully retrieved, then perform the below mentioned operations
        if ((mTimeCurrentTimeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0)
            mCurrentTimeDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        // Once the characteristics flags are identified to subscribe/unsubscribe for notifications, write the same to the remote device
        return mBluetoothGatt.writeDescriptor(mCurrentTimeDescriptor);
    }

    private boolean unsubscribeToNotification() {
        return GattTools.unsubscribeToCharacteristic(mBluetoothGatt, mTimeCurrentTimeCharacteristic);
    }

    /**
     * Unlike linkUp, this writes nothing to the descriptor here; all of the unsubscribing is left
     * to GattTools.
     */
    @Override
    public void unLink() {
        unsubscribeToNotification();
    }

    /**
     * The read is asynchronous, and the decoded time comes back through onCharacteristicRead as
     * didReadCurrentTime. The boolean from readCharacteristic is discarded, so the caller cannot
     * see whether the read was started.
     */
    public void getCurrentTime() {
        if (mBluetoothGatt == null || mTimeCurrentTimeCharacteristic == null)
            return;

        // read current time
        mBluetoothGatt.readCharacteristic(mTimeCurrentTimeCharacteristic);
    }

    /**
     * mCallback is called here without a null check, so setDelegate must be called first. Every
     * failed step reports GATT_FAILURE (257) and returns false. A true result only means the
     * descriptor write was started, and didServiceLinkUp(this, 0) follows from onDescriptorWrite.
     */
    public boolean linkUp() {
        if (mBluetoothGatt == null) {
            Log.d(TAG, "You forget to call the method  bindBleCoreService(...)");
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        /**
         * Get reference to Time Service
         */
        UUID serviceUuid = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
        UUID characteristicRendezvousTimeCurrentTimeUuid = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");

        mTimeClientService = mBluetoothGatt.getService(serviceUuid);
        if (mTimeClientService == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        /**
         * Get reference to characteristics
         */
        mTimeCurrentTimeCharacteristic = mTimeClientService.getCharacteristic(characteristicRendezvousTimeCurrentTimeUuid);
        if (mTimeCurrentTimeCharacteristic == null) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        //Subscribe Current Time notification
        if (!subscribeToMeasurementStateNotification()) {
            mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            return false;
        }

        return true;
    }

    /**
     * Only successful notifications reach the callback; a non-success status is dropped without
     * any report.
     */
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        if (mCallback == null) return;

        // Check if the characteristic belongs to the Time service
        if (!characteristic.equals(mTimeCurrentTimeCharacteristic)) return;

        // Make sure this characteristic belongs to Time Current Time
        if (characteristic.equals(mTimeCurrentTimeCharacteristic)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Calendar calendar = getCalendar(characteristic.getValue());
                mCallback.didUpdateCurrentTime(this, calendar, status);
            }
        }
    }

    /**
     * Completes getCurrentTime. As with notifications, a failed read produces no callback.
     */
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        if (mCallback == null) return;

        // Check if the characteristic belongs to the Time service
        if (!characteristic.equals(mTimeCurrentTimeCharacteristic)) return;

        // Make sure this characteristic belongs to Time Current Time
        if (characteristic.equals(mTimeCurrentTimeCharacteristic)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Calendar calendar = getCalendar(characteristic.getValue());
                mCallback.didReadCurrentTime(this, calendar, status);
            }
        }
    }

    /**
     * Any descriptor read on the characteristic is forwarded, whatever its status, not only reads
     * of the configuration descriptor.
     */
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        // Check if the descriptor belongs to the Time service
        if (!descriptor.getCharacteristic().equals(mTimeCurrentTimeCharacteristic)) return;
        if (mCallback != null) mCallback.didAccessClientConfiguration(descriptor, status);
    }

    /**
     * Outcomes map as follows: notifications enabled gives link-up 0, disabled gives unlink 0, and
     * any other non-success status gives link-up 257.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!gatt.equals(mBluetoothGatt)) return;

        // Check if the descriptor belongs to the Time service
        if (!descriptor.getCharacteristic().equals(mTimeCurrentTimeCharacteristic)) return;

        // Make sure this characteristic belongs to Current Time
        // gain access to Client Characteristic Configuration (00002902-0000-1000-8000-00805f9b34fb) on server
        UUID characteristicNotificationConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor mCurrentTimeDescriptor = mTimeCurrentTimeCharacteristic.getDescriptor(characteristicNotificationConfigUuid);
        // These tests use ==, which compares array references, not contents. A successful write
        // whose value is neither constant gives no callback at all.
        if ((status == BluetoothGatt.GATT_SUCCESS) &&
                (mCurrentTimeDescriptor.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            if (mCallback != null) mCallback.didServiceLinkUp(this, 0);
        } else if ((status == BluetoothGatt.GATT_SUCCESS) &&
                (mCurrentTimeDescriptor.getValue() == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
            if (mCallback != null) mCallback.didServiceUnLink(this, 0);
        } else if (status != BluetoothGatt.GATT_SUCCESS) {
            if (mCallback != null) {
                mCallback.didServiceLinkUp(this, BluetoothGatt.GATT_FAILURE);
            }
        }
    }

    public void setDelegate(BleTimeClientServiceCallback timeClientServiceCallback) {
        mCallback = timeClientServiceCallback;
    }

    /**
     * Builds a 10-byte value in the same layout getCalendar reads, with two extra bytes at the
     * end. Calendar's 0-based month is written plus one, and DAY_OF_WEEK is converted to
     * 1 = Monday .. 7 = Sunday. Example: YEAR 4660 is written as 0x34, 0x12.
     */
    public boolean setCurrentTime(Calendar calendar, byte reasonOfAdjustment) {
        if (mBluetoothGatt == null || mTimeCurrentTimeCharacteristic == null)
            return false;

        // Calendar.SECOND is at most 59, so dividing by 256 always gives 0, and the fraction byte
        // is always 0.
        int fraction256 = calendar.get(Calendar.SECOND) / 256;

        // Trace of the weekday byte: SUNDAY (1) gives (1 + 5) % 7 + 1 = 7, and MONDAY (2) gives (2
        // + 5) % 7 + 1 = 1. In the year's high byte, the shift binds tighter than the mask.
        byte[] exposedTime = {
                (byte) (calendar.get(Calendar.YEAR) & 0xFF),
                (byte) (calendar.get(Calendar.YEAR) >> 8 & 0xFF),
                (byte) ((calendar.get(Calendar.MONTH) + 1) & 0xFF),
                (byte) (calendar.get(Calendar.DAY_OF_MONTH) & 0xFF),
                (byte) (calendar.get(Calendar.HOUR_OF_DAY) & 0xFF),
                (byte) (calendar.get(Calendar.MINUTE) & 0xFF),
                (byte) (calendar.get(Calendar.SECOND) & 0xFF),
                (byte) ((((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 1) & 0xFF),
                (byte) (fraction256 & 0xFF),
                (byte) (reasonOfAdjustment & 0xFF),
        };

        mTimeCurrentTimeCharacteristic.setValue(exposedTime);
        // Default write type asks the remote side for a response. The boolean returned only says
        // whether the write was started.
        mTimeCurrentTimeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return mBluetoothGatt.writeCharacteristic(mTimeCurrentTimeCharacteristic);
    }
}
