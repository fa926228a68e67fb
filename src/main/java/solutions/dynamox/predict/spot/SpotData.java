/*
 * Declares the property contract for a spot entity. It extends EntityModel with paired getters and
 * setters for name, description, code, thresholds, sensor limits, period, flags, a numeric value,
 * a timestamp and links to a machine, firmware rule, device and connection. SpotSnapshot copies
 * most of these properties out and back in through this interface. SpotViewModel reads name,
 * description, code and timestamp through it for display. SpotPeriod adds a time unit whose label
 * is a string resource.
 */
package solutions.dynamox.predict.spot;

import app.model2.EntityModel;
import app.machine.MachineEntity;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.SensorLimit;

import java.util.Date;

public interface SpotData extends EntityModel {

    void setDescription(String description);

    boolean isEnabled();

    ComponentType getActiveThreshold();

    DynamicRange getKind();

    void setEnabled(boolean enabled);

    void setMode(ActiveAxis mode);

    MachineEntity getCategory();

    void setLocked(boolean locked);

    void setActiveThreshold(ComponentType activeThreshold);

    int getSortOrder();

    void setKind(DynamicRange kind);

    void setLimits(SensorLimit limits);

    boolean isMuted();

    String getCode();

    void setPendingThreshold(ComponentType pendingThreshold);

    void setSortOrder(int sortOrder);

    void setMuted(boolean muted);

    void setCount(int count);

    void setCode(String code);

    void setRule(FirmwareModel rule);

    void setTimestamp(Date lastSync);

    int getPosition();

    boolean isLocked();

    void setHighlighted(boolean highlighted);

    SensorLimit getLimits();

    void setFavorite(boolean favorite);

    void setPeriod(SpotData.SpotPeriod period);

    void setThreshold(Float threshold);

    SpotData.SpotPeriod getPeriod();

    void setPosition(int position);

    ComponentType getCriticalThreshold();

    void setName(String name);

    ActiveAxis getMode();

    boolean isFavorite();

    Float getThreshold();

    String getName();

    SpotType getType();

    void setType(SpotType type);

    void setConnection(FwVersion connection);

    FwVersion getConnection();

    AxisSelection getDevice();

    void setValue(double value);

    String getDescription();

    FirmwareModel getRule();

    int getCount();

    void setCriticalThreshold(ComponentType criticalThreshold);

    boolean isHighlighted();

    void setDevice(AxisSelection device);

    ComponentType getPendingThreshold();

    void setCategory(MachineEntity machineEntity);

    Date getTimestamp();

    double getValue();

    String getName2();

    void setName5(String name);

    /**
     * Time unit of a spot's period; each constant maps to a string resource through getNameId.
     */
    enum SpotPeriod {
        SECOND, MINUTE, HOUR;

        /**
         * Returns R.string.second for SECOND and R.string.hour for HOUR; MINUTE shares the default
         * branch, so any constant not matched above is also labelled as a minute.
         */
        public int getNameId() {
            switch (this) {
                case SECOND:
                    return R.string.second;
                case HOUR:
                    return R.string.hour;
                case MINUTE:
                default:
                    return R.string.minute;
            }
        }
    }
}
