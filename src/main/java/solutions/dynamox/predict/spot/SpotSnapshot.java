/*
 * Captures a spot's editable properties into final fields and can later write them onto the same
 * or another SpotData. The constructor reads each value once through the interface getters, so
 * later changes to the source spot leave the snapshot's primitive, Float and String fields as they
 * were. Object fields such as limits, rule, device and connection hold whatever references the
 * getters returned. applyTo calls the matching setters on a target and hands that target back, so
 * a caller can keep a copy before editing and write it out later.
 */
package solutions.dynamox.predict.spot;

import app.machine.MachineEntity;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.SensorLimit;

public class SpotSnapshot {
    /**
     * Captured in the constructor, but applyTo does not write it to the target and no getter
     * exposes it.
     */
    private final MachineEntity category;
    private final String description;
    private final String code;
    private final String name;
    private final SpotData.SpotPeriod period;
    private final int position;
    private final ComponentType activeThreshold;
    private final ComponentType criticalThreshold;
    private final ComponentType pendingThreshold;
    /**
     * Boxed, so a null threshold from the source is kept as null and passed to setThreshold
     * unchanged.
     */
    private final Float threshold;
    private final SpotType type;
    private final DynamicRange kind;
    private final SensorLimit limits;
    private final ActiveAxis mode;
    private final boolean muted;
    private final boolean locked;
    private final boolean favorite;
    private final double value;
    private final FirmwareModel rule;
    private final int count;
    private final int sortOrder;
    private final AxisSelection device;
    private final boolean highlighted;
    private final FwVersion connection;

    /**
     * Reads every property from the given spot in one pass; spot must be non-null, and the
     * snapshot keeps no reference to spot itself once construction ends.
     */
    public SpotSnapshot(SpotData spot) {
        category = spot.getCategory();
        description = spot.getDescription();
        code = spot.getCode();
        name = spot.getName();
        spot.getTimestamp();
        period = spot.getPeriod();
        position = spot.getPosition();
        activeThreshold = spot.getActiveThreshold();
        criticalThreshold = spot.getCriticalThreshold();
        pendingThreshold = spot.getPendingThreshold();
        threshold = spot.getThreshold();
        type = spot.getType();
        kind = spot.getKind();
        limits = spot.getLimits();
        spot.isEnabled();
        mode = spot.getMode();
        muted = spot.isMuted();
        locked = spot.isLocked();
        favorite = spot.isFavorite();
        value = spot.getValue();
        rule = spot.getRule();
        count = spot.getCount();
        sortOrder = spot.getSortOrder();
        device = spot.getDevice();
        highlighted = spot.isHighlighted();
        connection = spot.getConnection();
    }

    public double getValue() {
        return value;
    }

    public SensorLimit getLimits() {
        return limits;
    }

    public ActiveAxis getMode() {
        return mode;
    }

    public ComponentType getActiveThreshold() {
        return activeThreshold;
    }

    public ComponentType getCriticalThreshold() {
        return criticalThreshold;
    }

    public ComponentType getPendingThreshold() {
        return pendingThreshold;
    }

    public AxisSelection getDevice() {
        return device;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public DynamicRange getKind() {
        return kind;
    }

    public FwVersion getConnection() {
        return connection;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Float getThreshold() {
        return threshold;
    }

    public int getPosition() {
        return position;
    }

    public SpotData.SpotPeriod getPeriod() {
        return period;
    }

    public FirmwareModel getRule() {
        return rule;
    }

    public SpotType getType() {
        return type;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Sets every captured field except category on the target, in a fixed order, and returns that
     * same target so calls can be chained; the target's timestamp, enabled flag and category keep
     * their prior values.
     */
    public SpotData applyTo(SpotData spot) {
        spot.setDescription(this.getDescription());
        spot.setCode(this.getCode());
        spot.setName(this.getName());
        spot.setPeriod(this.getPeriod());
        spot.setPosition(this.getPosition());
        spot.setLimits(this.getLimits());
        spot.setMode(this.getMode());
        spot.setValue(this.getValue());
        spot.setLocked(this.isLocked());
        spot.setMuted(this.isMuted());
        spot.setFavorite(this.isFavorite());
        spot.setRule(this.getRule());
        spot.setCount(this.getCount());
        spot.setSortOrder(this.getSortOrder());
        spot.setDevice(this.getDevice());
        spot.setHighlighted(this.isHighlighted());
        spot.setKind(this.getKind());
        spot.setThreshold(this.getThreshold());
        spot.setType(this.getType());
        spot.setConnection(this.getConnection());
        spot.setActiveThreshold(this.getActiveThreshold());
        spot.setCriticalThreshold(this.getCriticalThreshold());
        spot.setPendingThreshold(this.getPendingThreshold());
        return spot;
    }


}
