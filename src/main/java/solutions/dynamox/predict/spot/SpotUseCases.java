/*
 * Spot operations for screens that create or edit spots. Spots are loaded and upserted locally,
 * attached to their machine, and logged. The class also starts device logging over BLE and checks
 * a spot setup against the connected firmware. The reactive methods do nothing until subscribed.
 * validateSpot is synchronous and reports the first feature the firmware lacks.
 */
package solutions.dynamox.predict.spot;

import app.machine.MachineEntity;
import app.machine.MachineRepository3;
import io.reactivex.schedulers.Schedulers;

import dyna.signal.Axis;

import logging.Logger;

import io.reactivex.Completable;
import io.reactivex.MaybeSource;
import io.reactivex.Single;

import solutions.dynamox.ble.dynaApi.ActiveAxis;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.ble.dynaApi.FeatureType;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.DynaBleController;
import solutions.dynamox.predict.log.Log2;
import solutions.dynamox.predict.log.LogRepository;
import solutions.dynamox.predict.spot.create.CreateEditSpotActivity;

public class SpotUseCases {

    private final MachineRepository3 remoteRepository;
    private final SpotRepository spotRepository;
    private final DynaBleController bleService;
    private final LogRepository logRepository;

    public SpotUseCases(MachineRepository3 remoteRepository,
                        SpotRepository spotRepository,
                        LogRepository logRepository,
                        DynaBleController bleService) {
        this.remoteRepository = remoteRepository;
        this.spotRepository = spotRepository;
        this.bleService = bleService;
        this.logRepository = logRepository;
    }

    public SpotData newSpot() {
        // Returns a new, unsaved entity. Nothing reaches storage until it is upserted.
        return new SpotEntity();
    }

    public Single<SpotData> getSpot(long id) {
        // An empty lookup becomes an error through toSingle, so a missing id fails instead of
        // completing.
        return spotRepository.queryById(id).toSingle();
    }

    public DeviceInfo getBleStatus() {
        return bleService.connectedSpot();
    }

    public Single<SpotData> updateSpot(long id, SpotData data) {
        // Loads the machine on the single scheduler and sets it as the spot's category, then
        // upserts the spot. If the machine is not found, toSingle fails and no upsert happens.
        return remoteRepository.queryById(id)
                .subscribeOn(Schedulers.single())
                .map(category -> applyMeasurement(data, category))
                .toSingle().flatMap(spotRepository::upsert);
    }

    public Completable syncSpot(SpotData spot, boolean success) {
        // Errors are logged and still passed on. Disconnection happens only on successful
        // completion, and only when success is false.
        return bleService.startDeviceLogging(spot)
                .doOnError(Logger::error)
                .doOnComplete(() -> disconnectUnlessSuccess(success));
    }

    public Completable saveSpotLog(SpotData data) {
        // Finds the log whose name equals the spot's name. If none exists, the Completable
        // finishes without writing anything.
        String name = data.getName();
        return logRepository
                .queryByName(name)
                .flatMap(log -> writeLogEntry(data, log))
                .ignoreElement();
    }

    private void disconnectUnlessSuccess(boolean b) throws Exception {
        if (!b) bleService.disconnect();
    }

    private MaybeSource writeLogEntry(SpotData data, Log2 log) throws Exception {
        // The log's corrupted flag is copied from the spot's enabled state.
        log.setCorrupted(data.isEnabled());
        return logRepository.upsert(log).toMaybe();
    }

    private static SpotData applyMeasurement(SpotData data, MachineEntity category) throws Exception {
        data.setCategory(category);
        return data;
    }

    /**
     * Checks rules in a fixed order and returns the first feature the firmware cannot support. It
     * returns null when the firmware version is unknown or when every check passes.
     */
    public FeatureType validateSpot(FwVersion usedFwVersion, CreateEditSpotActivity.SpotInit init) {
        if (usedFwVersion == null) return null;
        // A duration of 16 or more needs spectral data support. A duration of 15 passes without
        // it, while 16 returns SPECTRAL_RESOLUTION.
        if (!FwCapabilities.supportsSpectralData(usedFwVersion) && !(init.getDuration() < 16))
            return FeatureType.SPECTRAL_RESOLUTION;
        if (!FwCapabilities.supportsSpectrum(usedFwVersion) && init.isAutorangeEnabled()) return FeatureType.AUTO_RANGE;
        // The firmware model chosen for the spot must equal the model derived from the device's
        // version.
        if (!init.getFirmwareModel().equals(FirmwareModel.fromFwVersion(usedFwVersion)))
            return FeatureType.DYNALOGGER_TYPE;
        if (init.getMonitoredAxis().asDynaAxis() == Axis.All && !FwCapabilities.hasV1Features(usedFwVersion))
            return FeatureType.TRIAXIAL_SPECTRAL;
        if (init.getAlertRange().getSource().asDynaAxis() != Axis.All && !FwCapabilities.supportsFreqConfig(usedFwVersion))
            return FeatureType.ALERT_AXIS;
        // The axis restriction applies only to firmware with async status. It fails when an axis
        // selection other than X, Y and Z together is used without frequency configuration
        // support.
        if (FwCapabilities.hasAsyncStatus(usedFwVersion) && init.getActiveAxis().toDynaAsyncAxis() != ActiveAxis.ACTIVE_XYZ && !FwCapabilities.supportsFreqConfig(
                usedFwVersion))
            return FeatureType.ASYNC_AXIS;
        // Acceleration needs firmware at version 2 or later. It is checked last, so any earlier
        // failure is reported first.
        if (init.isAccelerationEnabled() && !FwCapabilities.isAtLeastV2(usedFwVersion))
            return FeatureType.ACC_SENSOR;
        return null;
    }
}
