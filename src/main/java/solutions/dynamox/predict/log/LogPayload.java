/*
 * Builds the JSON body for a log upload. Gson serializes the @Expose fields: the spot id, a
 * spotStatus map, the measurements list and a corrupted flag. The Log2 constructor first copies
 * the log's attributes into statusInfo. It then places that map under spotStatus, next to the
 * pending-sync flag and the upload date. Both maps are created on first write, and every put drops
 * null values, so a missing attribute is left out instead of being sent as null.
 */
package solutions.dynamox.predict.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.measuring.MeasurementRecord;
import solutions.dynamox.predict.spot.SpotSensorFlags;
import solutions.dynamox.predict.support.rest.BaseModel;

import dates.DateUtils;

public class LogPayload extends BaseModel {

    @Expose
    @SerializedName("spotId")
    private String spotId;
    @Expose
    @SerializedName("spotStatus")
    private Map<String, Object> spotStatus;
    private Map<String, Object> statusInfo;
    @Expose
    @SerializedName("measurements")
    private List<MeasurementRecord> measurements = new ArrayList<>();
    @Expose
    @SerializedName("corrupted")
    protected Boolean corrupted;
    private boolean pendingSync;
    private Date lastUploadDate;

    /**
     * Leaves spotStatus and statusInfo null, and measurements as an empty list.
     */
    public LogPayload() {
    }

    /**
     * Created on first use, so a payload with no status entries keeps spotStatus null.
     */
    private Map<String, Object> spotStatusMap() {
        if (spotStatus == null) {
            spotStatus = new HashMap<>();
        }
        return spotStatus;
    }

    private Map<String, Object> statusInfoMap() {
        if (statusInfo == null) {
            statusInfo = new HashMap<>();
        }
        return statusInfo;
    }

    private void addAttributes(Log2 log) {
        if (log.getAlertStatus() != null) {
            putAttribute("alertStatus", log.getAlertStatus());
        }
        // putAttribute skips nulls, so an unset battery level, rpm, name and so on is simply
        // absent from the map.
        putAttribute("batteryLevel", log.getBatteryLevel());
        putAttribute("lastCollectionDate", DateUtils.toServerDate(log.getLastCollectionDate()));
        putAttribute("dyid", log.getDyid());
        putAttribute("mac", log.getMac());
        putAttribute("name", log.getName());
        putAttribute("rpm", log.getRpm());
        putAttribute("type", log.getType());
        putAttribute("model", log.getModel());
        // Always a new non-null object, so statusInfo exists once this method has run.
        putAttribute("activeSensors", new SpotSensorFlags(log.isAccelerometerEnabled(), log.isVelocityEnabled(), log.isTemperatureEnabled()));
        if (log.getFirmware() != null) {
            putAttribute("firmwareVersion", log.getFirmware().format());
        }
        // The unit is sent as its enum constant name, and the interval is sent only when a unit is
        // present.
        if (log.getUnit() != null) {
            putAttribute("interval", log.getInterval());
            putAttribute("unit", log.getUnit().name());
        }
        // Only the X axis is null-checked. Each axis label is sent as its lower-cased enum name.
        if (log.getAxisX() != null) {
            putAttribute("labelAxisX", log.getAxisX().name().toLowerCase());
            putAttribute("labelAxisY", log.getAxisY().name().toLowerCase());
            putAttribute("labelAxisZ", log.getAxisZ().name().toLowerCase());
        }
        if(log.getDynamicRange() != null) {
            // Sent as the integer returned by toInt().
            putAttribute("dynamicRangeInG", log.getDynamicRange().toInt());
        }
        if(log.getAlert() != null) {
            putAttribute("alert", log.getAlert());
        }
    }

    private void putStatus(String key, Object value) {
        if (value != null) {
            spotStatusMap().put(key, value);
        }
    }

    private void putAttribute(String key, Object value) {
        if (value != null) {
            statusInfoMap().put(key, value);
        }
    }

    /**
     * Order matters: addAttributes must fill statusInfo before it is placed under "status".
     */
    public LogPayload(Log2 log, List<MeasurementRecord> measurements) {
        addAttributes(log);
        corrupted = log.isCorrupted();
        pendingSync = log.isPendingSync();
        lastUploadDate = DateUtils.toServerDate(log.getLastCollectionDate());
        // The pending-sync flag is boxed into a non-null Boolean, so this key is always present.
        // The upload date is dropped if toServerDate returns null.
        putStatus("pendingSyncToDatalogger", pendingSync);
        putStatus("lastUploadDate", lastUploadDate);
        // The collected spot attributes are nested under "status"
        putStatus("status", statusInfo);
        // Keeps the caller's list itself, replacing the default empty list.
        this.measurements = measurements;
    }
}
