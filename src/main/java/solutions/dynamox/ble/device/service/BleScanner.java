/*
 * Finds Bluetooth LE devices with the adapter's LE scan, turns each result into a device through
 * the DeviceFactory, and pushes it into a PublishSubject that scanFor returns. Subscribing starts
 * the hardware scan and a timer that completes the subject after the timeout. Completion or
 * disposal runs stopScan through doFinally. If the adapter is off, the user is asked to turn it on
 * and scanFor runs again once it is enabled.
 */
package solutions.dynamox.ble.device.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.factory.DeviceFactory;

import ble.DeviceConfig;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.PublishSubject;

public class BleScanner<T extends DeviceConfig> {
    /**
     * Held in a field so that startLeScan and stopLeScan get the same callback instance, which
     * stopping the scan requires.
     */
    private final BluetoothAdapter.LeScanCallback scanCallback = this::onLeScan;
    private final Context context;
    /**
     * Stays null when the device lacks the LE feature or no BluetoothManager is returned; scanFor
     * then emits an error.
     */
    private BluetoothAdapter adapter;
    private DeviceFactory<T> resultListener;
    private PublishSubject<T> subject = PublishSubject.create();
    /**
     * Gates onLeScan, so results that arrive before startScan or after stopScan are dropped.
     */
    private boolean stopped = true;
    private Disposable timeoutDisposable;

    public BleScanner(Context context, DeviceFactory<T> resultListener) {
        final var manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && manager != null) {
            adapter = manager.getAdapter();
        }
        this.resultListener = resultListener;
        this.context = context;
    }

    /**
     * A missing device name falls back to the address for both name arguments, and a null device
     * from the factory is discarded. The subject is read into a local inside the lock and checked
     * again before onNext.
     */
    private void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        if (!stopped) {
            var device = resultListener.createDevice(bluetoothDevice.getAddress(),
                    bluetoothDevice.getName() == null ? bluetoothDevice.getAddress() : bluetoothDevice.getName(),
                    bluetoothDevice.getName() == null ? bluetoothDevice.getAddress() : bluetoothDevice.getName(),
                    rssi);
            if (subject != null) {
                if (device != null) {
                    synchronized (BleScanner.this) {
                        var subjectCopy = subject;
                        if (subjectCopy != null) {
                            subjectCopy.onNext(device);
                        }
                    }
                }
            }
        }
    }

    public Observable<T> scan() {
        // Uses a default timeout of 10 seconds.
        return scanFor(10);
    }

    public Observable<T> scanFor(final long timeout) {
        if (adapter == null) {
            return Observable.error(new NoBluetoothAdapterException());
        } else if (!adapter.isEnabled()) {
            var intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The context may not be an activity, and starting an activity from outside one
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Polls once a second, starting after one second, with ticks 0, 1, 2 and so on.
            // waitForEnable ends the poll after the tick on which the adapter is on, or at tick 10
            // at the latest, which is about 11 seconds. reduce keeps only the final tick, and
            // resumeScan decides what follows.
            return Observable.interval(1, 1, TimeUnit.SECONDS)
                    .takeUntil(this::waitForEnable)
                    .reduce(BleScanner::selectLast)
                    .toObservable()
                    .flatMap(aLong -> resumeScan(timeout, aLong));
        } else {
            final Action stopAction = this::stopScan;

            // A fresh subject is made on each enabled call because an earlier one may already have
            // completed. doOnSubscribe delays the hardware scan until there is a subscriber, so no
            // result is published before then.
            subject = PublishSubject.create();
            return subject
                    .doFinally(stopAction)
                    .doOnSubscribe(disposable -> startScan(timeout, disposable));
        }
    }

    private void startScan(long timeout, Disposable disposable) throws Exception {
        stopped = false;
        adapter.startLeScan(scanCallback);
        // When the timer fires, completeScan completes the subject, which runs doFinally and so
        // stopScan.
        timeoutDisposable = Observable.timer(timeout, TimeUnit.SECONDS)
                .subscribe(this::completeScan);
    }

    private void completeScan(Long aLong) throws Exception {
        subject.onComplete();
    }

    /**
     * Also runs when the subscriber disposes early. Disposing the timer stops it from completing
     * whatever subject the field holds later.
     */
    private void stopScan() throws Exception {
        stopped = true;
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        adapter.stopLeScan(scanCallback);
    }

    private ObservableSource<T> resumeScan(long timeout, Long aLong) throws Exception {
        // If the adapter is still off after polling, the scan completes empty and without an
        // error.
        if (adapter.isEnabled()) {
            return scanFor(timeout);
        } else {
            return Observable.empty();
        }
    }

    private boolean waitForEnable(Long aLong) throws Exception {
        return aLong > 9 || adapter.isEnabled();
    }

    /**
     * Reducer that discards the earlier value, so only the last tick is left.
     */
    private static Long selectLast(Long a, Long b) throws Exception
    {
        return b;
    }
}
