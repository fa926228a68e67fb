/*
 * Declares the accessors of a sensor log record that is also a SpotHolder: sampling interval and
 * unit, axis labels, enabled sensors, firmware, alert limit and status, battery level, and the
 * corrupted and pending-sync flags. LogMeasurementEntity holds a reference to one, and LogPayload
 * reads its getters to build the upload body.
 */
package solutions.dynamox.predict.log;

import java.util.Date;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.TriggeredLimit;
import solutions.dynamox.predict.measuring.SpotHolder;
import solutions.dynamox.predict.spot.ComponentType;
import solutions.dynamox.predict.spot.DynamicRange;
import solutions.dynamox.predict.spot.FirmwareModel;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.spot.SpotType;

public interface Log2 extends SpotHolder {

    /**
     * LogPayload sends this as "interval" only when getUnit() is non-null, so the two values
     * travel together.
     */
    void setInterval(int interval);

    void setRpm(Float rpm);

    void setAlertStatus(TriggeredLimit alertStatus);

    DynamicRange getDynamicRange();

    void setName4(String name);

    void setAccelerometerEnabled(boolean accelerometerEnabled);

    ComponentType getAxisZ();

    void setAxisZ(ComponentType componentType);

    Integer getBatteryLevel();

    void setType(SpotType spotType);

    boolean isAccelerometerEnabled();

    void setTemperatureEnabled(boolean temperatureEnabled);

    void setAlert(SensorLimit si);

    int getInterval();

    String getDyid();

    boolean isVelocityEnabled();

    void setVelocityEnabled(boolean velocityEnabled);

    void setPendingSync(boolean pendingSync);

    TriggeredLimit getAlertStatus();

    SpotData.SpotPeriod getUnit();

    boolean isTemperatureEnabled();

    String getMac();

    void setLastCollectionDate(Date date);

    /**
     * Copied as-is into the payload's top-level corrupted field.
     */
    boolean isCorrupted();

    void setFirmware(FwVersion version);

    /**
     * Feeds both lastCollectionDate inside the status attributes and lastUploadDate in the spot
     * status.
     */
    Date getLastCollectionDate();

    void setUnit(SpotData.SpotPeriod period);

    FirmwareModel getModel();

    FwVersion getFirmware();

    SpotType getType();

    void setCorrupted(boolean corrupted);

    void setBatteryLevel(Integer batteryLevel);

    void setAxisY(ComponentType componentType);

    Float getRpm();

    void setMac(String mac);

    void setAxisX(ComponentType componentType);

    void setDyid(String dyid);

    SensorLimit getAlert();

    boolean isPendingSync();

    ComponentType getAxisY();

    void setDynamicRange(DynamicRange range);

    /**
     * LogPayload treats a non-null X axis as the cue to also read the Y and Z axes.
     */
    ComponentType getAxisX();

    void setModel(FirmwareModel model);

    String getName();

    String getName2();
}
