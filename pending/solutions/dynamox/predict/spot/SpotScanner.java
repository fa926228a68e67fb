package solutions.dynamox.predict.spot;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import disposable.Disposable;

import app.model2.EntityModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import logging.Logger;

import app.machine.MachineEntity;
import machines.MachineRepository;

import preferences.PredictPreferences;

import app.roles.RoleChecks;

import schedulers.RxSchedulers;

import solutions.dynamox.predict.ble.BleScanner;
import solutions.dynamox.predict.machine.MachineStatus;

import subjects.EventSubject;

import app.workspace.Workspace;

/**
 * Forwards BLE devices whose names start with "Dy" to subscribers of scan().
 */
public class SpotScanner implements BleScanner.DeviceFoundListener {
    private final EventSubject<ScanResult> scanResults = EventSubject.create();
    private final MachineRepository deviceRepository;
    private final SpotRepository spotRepository;
    private final SpotStatusCalculator converter;
    private final PredictPreferences settings;
    private BleScanner scanner;

    public SpotScanner(SpotRepository spotRepository, SpotStatusCalculator converter,
                       MachineRepository deviceRepository, PredictPreferences settings) {
        this.deviceRepository = deviceRepository;
        this.spotRepository = spotRepository;
        this.converter = converter;
        this.settings = settings;
    }

    /**
     * Every subscription calls startScan, and every dispose calls stopScan.
     */
    private void onSubscribe(Disposable ignored) throws Exception {
        this.scanner.startScan();
    }

    private void onDispose() throws Exception {
        this.scanner.stopScan();
    }

    public Single<List<SpotData>> listSpots(long deviceId) {
        return this.spotRepository.getByIdOrdered(deviceId).subscribeOn(RxSchedulers.getSingleScheduler()).toList();
    }

    /**
     * The machine's own spots come first, followed by the spots of every descendant machine,
     * recursively.
     */
    public Observable<SpotData> loadSpotsRecursive(MachineEntity device) {
        return this.spotRepository.getByIdOrdered(device.getId())
                .concatWith(this.deviceRepository.getChildren(device).flatMap(this::loadSpotsRecursive));
    }

    public MachineStatus toMachine(SpotData spot) {
        return this.converter.resolveStatus(spot);
    }

    /**
     * Any failure while looking up the machine or its owner is logged and reported as false.
     */
    public boolean isActive(long id) {
        try {
            var model = this.deviceRepository.getById(id).e();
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
            if (device != null && device.getName() != null && device.getName().startsWith("Dy")) {
                Logger.debug("Device: %s", device.getName());
                if (this.scanResults.hasObservers()) {
                    this.scanResults.onNext(new ScanResult(device.getName(), rssi));
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Marks the machine active and persists it.
     */
    public Single<MachineEntity> connectDevice(long id) {
        EntityModel model = this.deviceRepository.getById(id).e();
        model.setActive(true);
        return this.deviceRepository.save(model);
    }

    public Observable<ScanResult> scan(Context context) {
        // The scanner is created once and keeps the first context it is given. isSupported shares
        // this lazy creation.
        if (this.scanner == null) {
            Logger.debug("creating mScanner");
            this.scanner = new BleScanner(this, context);
        }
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
        return BleScanner.isReadyToScan(context);
    }

    public void stopScan() {
        if (this.scanner != null) {
            this.scanner.stopScan();
        }
    }

    public boolean isReady(Workspace workspace) {
        return workspace != null && RoleChecks.canEdit(workspace.getRoles());
    }

    /**
     * Like isActive, a failed lookup is logged and reported as false.
     */
    public boolean isConnected(long id) {
        try {
            var model = this.deviceRepository.getById(id).e();
            return RoleChecks.canManage(model.getOwner().getRoles());
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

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
