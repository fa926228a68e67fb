/*
 * Scans for nearby BLE sensors and exposes the hits as a stream, and also answers spot-listing and
 * permission queries against the repositories. scan or isSupported creates the scanner lazily and
 * both share it. Subscribing to the stream from scan starts the BLE scan and disposing stops it,
 * while onDeviceFound pushes each matching device into one shared subject. Because that subject is
 * a PublishSubject, a subscriber sees only devices found after it subscribed.
 */
package solutions.dynamox.predict.spot;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import io.reactivex.disposables.Disposable;

import app.model2.EntityModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import logging.Logger;

import app.machine.MachineEntity;
import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

import app.roles.RoleChecks;

import io.reactivex.schedulers.Schedulers;

import solutions.dynamox.predict.ble.BleScanner;
import solutions.dynamox.predict.machine.MachineStatus;

import io.reactivex.subjects.PublishSubject;

import app.workspace.Workspace;

public class SpotScanner implements BleScanner.DeviceFoundListener {
    /**
     * Shared by every stream returned from scan; onDeviceFound emits into it only while someone is
     * subscribed.
     */
    private final PublishSubject<ScanResult> scanResults = PublishSubject.create();
    private final MachineRepository3 deviceRepository;
    private final SpotRepository spotRepository;
    private final SpotStatusCalculator converter;
    private final PredictPreferences settings;
    private BleScanner scanner;

    public SpotScanner(SpotRepository spotRepository, SpotStatusCalculator converter,
                       MachineRepository3 deviceRepository, PredictPreferences settings) {
        this.deviceRepository = deviceRepository;
        this.spotRepository = spotRepository;
        this.converter = converter;
        this.settings = settings;
    }

    /**
     * Runs on each subscription to the stream from scan, which has already created the scanner.
     */
    private void onSubscribe(Disposable ignored) throws Exception {
        this.scanner.startScan2();
    }

    private void onDispose() throws Exception {
        this.scanner.stopScan2();
    }

    public Single<List<SpotData>> listSpots(long deviceId) {
        // Collects the ordered spots of one machine into a list, subscribing on RxJava's
        // single-thread scheduler.
        return this.spotRepository.getByIdOrdered(deviceId).subscribeOn(Schedulers.single()).toList();
    }

    /**
     * concatWith emits the machine's own spots first. Only then come the spots of each machine
     * emitted by observeByEntity, loaded by the same recursion.
     */
    public Observable<SpotData> loadSpotsRecursive(MachineEntity device) {
        return this.spotRepository.getByIdOrdered(device.getId())
                .concatWith(this.deviceRepository.observeByEntity(device).flatMap(this::loadSpotsRecursive));
    }

    public MachineStatus toMachine(SpotData spot) {
        return this.converter.resolveStatus(spot);
    }

    /**
     * Blocks on the repository lookup. A missing machine or owner, or any other failure, is logged
     * and answered false.
     */
    public boolean isActive(long id) {
        try {
            var model = this.deviceRepository.queryById(id).blockingGet();
            return RoleChecks.canEditContent(model.getOwner().getRoles());
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public boolean isBluetoothEnabled() {
        return this.settings.isScanSpots();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        try {
            // Reports only devices whose advertised name starts with "Dy"; null devices or names
            // are skipped.
            if (device != null && device.getName() != null && device.getName().startsWith("Dy")) {
                Logger.debug("Device: %s", device.getName());
                // Skips building a result when nobody is subscribed, since a PublishSubject would
                // drop it anyway.
                if (this.scanResults.hasObservers()) {
                    this.scanResults.onNext(new ScanResult(device.getName(), rssi));
                }
            }
        } catch (Exception ignore) {
        }
    }

    public Single<MachineEntity> connectDevice(long id) {
        // Blocks on the lookup on the calling thread before returning the upsert Single, so a
        // lookup failure surfaces from this call rather than from the Single.
        MachineEntity model = this.deviceRepository.queryById(id).blockingGet();
        model.setActive(true);
        return this.deviceRepository.upsert(model);
    }

    public Observable<ScanResult> scan(Context context) {
        // Keeps one scanner for the life of this object; the Context passed on later calls is not
        // used to rebuild it.
        if (this.scanner == null) {
            Logger.debug("creating mScanner");
            this.scanner = new BleScanner(this, context);
        }
        // self only captures this for the lambdas; each subscriber gets the shared subject wrapped
        // with start and stop hooks.
        var self = this;
        return this.scanResults
                .doOnSubscribe(disposable -> self.onSubscribe(disposable))
                .doOnDispose(self::onDispose);
    }

    public boolean isSupported(Context context) {
        if (this.scanner == null) {
            Logger.debug("creating mScanner");
            this.scanner = new BleScanner(this, context);
        }
        // Readiness is checked statically against the given context; creating the scanner here
        // lets a later scan reuse it.
        return BleScanner.isReadyToScan(context);
    }

    /**
     * Stops the scan directly without disposing subscriptions to the stream, and does nothing if
     * no scanner was ever created.
     */
    public void stopScan() {
        if (this.scanner != null) {
            this.scanner.stopScan2();
        }
    }

    /**
     * A null workspace answers false.
     */
    public boolean isReady(Workspace workspace) {
        return workspace != null && RoleChecks.canEdit(workspace.getRoles());
    }

    /**
     * Follows the same lookup pattern as isActive but checks manage rights instead of content-edit
     * rights.
     */
    public boolean isConnected(long id) {
        try {
            var model = this.deviceRepository.queryById(id).blockingGet();
            return RoleChecks.canManage(model.getOwner().getRoles());
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * Pairs a device name with its signal strength as reported by the scan.
     */
    public static class ScanResult {
        private final int rssi;
        private final String name;

        ScanResult(String name, int rssi) {
            this.rssi = rssi;
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public int getRssi() {
            return this.rssi;
        }
    }
}
