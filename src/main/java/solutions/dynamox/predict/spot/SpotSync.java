/*
 * Converts a server SpotRecord into a local SpotData during sync. The base handler's convert
 * produces the target spot, mapTo copies every field across, and fetchFrom attaches the parent
 * machine found by the record's tree parent id. Type, axis labels, dynamic range and alert limits
 * fall back to the default axis settings or fixed constants through valueOr. SpotSyncInjector sets
 * the store field after construction, so convert must not run before injection.
 */
package solutions.dynamox.predict.spot;

import app.attachments.EntityCache;

import app.model2.EntityModel;

import io.requery.util.function.Supplier;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.machine.MachineEntity;
import app.machine.MachineRepository3;

import app.settings.PredictPreferences;

import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.sync.EntitySyncHandler;

public class SpotSync extends EntitySyncHandler<SpotRecord, SpotData> {
    protected EntityCache store;
    private final MachineRepository3 deviceRepository;
    /**
     * Default axis labels taken from the preferences when this handler is built.
     */
    private final PredictPreferences.AxisSettings settings;

    public SpotSync(SpotRepository spotRepository, MachineRepository3 deviceRepository, PredictPreferences settings) {
        super(spotRepository);
        this.deviceRepository = deviceRepository;
        this.settings = settings.getDefaultAxis();
    }

    // Falls back to the default when the supplier fails or yields null.
    private <T> T valueOr(Supplier<T> supplier, T defaultValue) {
        try {
            T value = supplier.get();
            return value != null ? value : defaultValue;
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    private static SpotData attachDevice(SpotData spot, EntityModel device) throws Exception {
        spot.setCategory((MachineEntity) device);
        return spot;
    }

    /**
     * Looks the parent up in the entity cache first, then by name in the machine repository. If
     * neither finds it, toSingle emits the spot unchanged with no category attached.
     */
    private Single<SpotData> fetch(SpotData spot, String entityId) {
        return store.findById(entityId)
                .switchIfEmpty(deviceRepository.queryByName(entityId))
                .map(device -> attachDevice(spot, device))
                .toSingle(spot);
    }

    private static SpotType parseType(SpotRecord source) {
        return SpotType.fromName(source.getType());
    }

    private static ComponentType parseAxisX(SpotRecord source) {
        return ComponentType.getByName(source.getLabelAxisX());
    }

    private static ComponentType parseAxisY(SpotRecord source) {
        return ComponentType.getByName(source.getLabelAxisY());
    }

    private static ComponentType parseAxisZ(SpotRecord source) {
        return ComponentType.getByName(source.getLabelAxisZ());
    }

    private static DynamicRange parseRange(SpotRecord source) {
        // The stored range may be decimal text such as "8.0", as Gson yields for JSON numbers, so
        // it is parsed as a float and truncated to an int id before lookup.
        return DynamicRange.getById(Float.valueOf(source.getDynamicRangeInG()).intValue());
    }

    /**
     * Only the timestamp step depends on the target's current value; every other setter overwrites
     * the target outright.
     */
    private SpotData mapTo(SpotRecord source, SpotData target) throws Exception {
        target.setCode(source.getMac());
        target.setName(source.getName());
        // The base stored the server id through setName, which on a spot is the name just set.
        target.setName5(source.getRemoteId());
        target.setDescription(source.getDyid());
        target.setThreshold(source.getRpm());
        target.setType(this.valueOr(() -> parseType(source), SpotType.Others));
        target.setConnection(source.getFirmware());
        target.setPeriod(source.getUnit());
        target.setPosition(source.getInterval());
        target.setMode(source.getAsyncAxis());
        target.setHighlighted(source.isSpectralFlag());
        // When the stored name is missing or unknown, the X, Y and Z labels fall back to the
        // axial, horizontal and radial defaults.
        target.setActiveThreshold(this.valueOr(() -> parseAxisX(source), settings.getAxial()));
        target.setCriticalThreshold(this.valueOr(() -> parseAxisY(source), settings.getHorizontal()));
        target.setPendingThreshold(this.valueOr(() -> parseAxisZ(source), settings.getRadial()));
        target.setKind(this.valueOr(() -> parseRange(source), DynamicRange.RANGE_8G));
        target.setValue(source.getAccTH());
        // Restores the muted, locked and favorite flags that the SpotRecord constructor packs into
        // activeSensors.
        target.setLocked(source.isZActive());
        target.setFavorite(source.isYActive());
        target.setMuted(source.isXActive());
        target.setRule(source.getModel());
        target.setSortOrder(source.getSpectralLength());
        target.setCount(source.getSpectralOffset());
        target.setDevice(source.getSpectralSensor());
        // Keeps the newer timestamp: the server date replaces the local one when there is no local
        // date or the server date is later. A local 10:00 and a server 10:05 give 10:05, while a
        // null server date leaves an existing local date alone.
        if (target.getTimestamp() == null ||
                (source.getLastUploadDate() != null && target.getTimestamp().before(source.getLastUploadDate()))) {
            target.setTimestamp(source.getLastUploadDate());
        }
        // getAlert throws when the alert entry is missing, so valueOr supplies a default
        // temperature limit.
        target.setLimits(this.valueOr(() -> source.getAlert(), new SensorLimit(SensorType.TEMPERATURE)));
        target.setEnabled(source.isPendingSync());
        return target;
    }

    /**
     * Uses the tree's parent id, which the SpotRecord constructor sets from the category's server
     * id, as the key for the machine lookup.
     */
    private SingleSource fetchFrom(SpotRecord source, SpotData spot) throws Exception {
        var deviceId = source.getTree().getParentId();
        return this.fetch(spot, deviceId);
    }

    @Override
    protected Single<SpotData> loadLocal() {
        // Supplies a fresh SpotEntity as the local starting object for the base handler.
        return Single.just(new SpotEntity());
    }

    @Override
    public Single<SpotData> convert(SpotRecord source) {
        var self = this;
        return super.convert(source)
                .map(spot -> self.mapTo(source, spot))
                .flatMap(spot -> self.fetchFrom(source, spot));
    }
}
