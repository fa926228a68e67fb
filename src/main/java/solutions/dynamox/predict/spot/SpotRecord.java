/*
 * Holds the server form of a spot. The constructor flattens a SpotData into fixed fields plus
 * free-form settings and metadata maps, and the getters read those maps back, many by re-parsing
 * an entry with Gson. Most getters catch any failure and return a fixed default, so a missing or
 * malformed setting yields a value rather than an exception. getAlert, getDynamicRangeInG, getUnit
 * and the label getters have no such catch. The map accessors recreate a map that deserialization
 * left null.
 */
package solutions.dynamox.predict.spot;

import com.google.gson.Gson;

import dates.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import logging.Logger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.limits.EnableLevel;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.spectral.AxisMask;
import solutions.dynamox.predict.spectral.SpectralConfig;
import solutions.dynamox.predict.support.rest.BaseModel;

import app.workspace.WorkspaceTree;

public class SpotRecord extends BaseModel {
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("firmwareVersion")
    private String firmwareVersion = "";
    @Expose
    @SerializedName("settings")
    private Map<String, Object> settings = new HashMap<>();
    @Expose
    @SerializedName("metadata")
    private Map<String, Object> metadata = new HashMap<>();
    @Expose
    @SerializedName("tree")
    private WorkspaceTree tree = new WorkspaceTree();
    @Expose
    @SerializedName("status")
    private Map<String, Object> status = new HashMap<>();
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("dyid")
    private final String dyid;
    @Expose
    @SerializedName("mac")
    private final String mac;
    @Expose
    @SerializedName("pendingSyncToDatalogger")
    private final boolean pendingSync;
    /**
     * Local form of the upload date, kept beside lastUploadDate, which holds the DateUtils server
     * form. getLastUploadDate fills it lazily from the server form.
     */
    private Date uploadDate;
    @Expose
    @SerializedName("lastUploadDate")
    private Date lastUploadDate;

    /**
     * remoteId is inherited from BaseModel. When connection, category or timestamp is null,
     * firmwareVersion stays empty, the tree gets no parent id, and both dates stay null.
     */
    public SpotRecord(SpotData spot) {
        this.remoteId = spot.getServerId();
        this.name = spot.getName();
        this.dyid = spot.getDescription();
        this.mac = spot.getCode();
        if (spot.getConnection() != null) {
            this.firmwareVersion = spot.getConnection().format();
        }
        if (spot.getCategory() != null) {
            this.tree.setParentId(spot.getCategory().getServerId());
        }

        // Copies the spot's enabled flag; SpotSync writes it back with setEnabled.
        this.pendingSync = spot.isEnabled();
        if (spot.getTimestamp() != null) {
            this.uploadDate = spot.getTimestamp();
            this.lastUploadDate = DateUtils.toServerDate(this.uploadDate);
        }
        this.putSettingsAll(spot);
        this.putMachineInfo(spot);
    }

    /**
     * Both values go through putMetadata, so a null threshold or type leaves its key out. The type
     * is stored as the lowercased enum name, which SpotSync reads back with SpotType.fromName.
     */
    private void putMachineInfo(SpotData spot) {
        this.putMetadata("rpm", spot.getThreshold());
        if (spot.getType() != null) {
            this.putMetadata("type", spot.getType().name().toLowerCase());
        }
    }

    /**
     * Every value goes through putSetting, which skips nulls, so absent optional parts leave their
     * keys out. The axis labels are lowercased enum names that ComponentType.getByName matches
     * ignoring case when reading them back.
     */
    private void putSettingsAll(SpotData spot) {
        if (spot.getKind() != null) {
            this.putSetting("dynamicRangeInG", spot.getKind().toInt());
        }
        this.putSetting("interval", spot.getPosition());
        this.putSetting("unit", spot.getPeriod().name());
        this.putSetting("labelAxisX", spot.getActiveThreshold().name().toLowerCase());
        this.putSetting("labelAxisY", spot.getCriticalThreshold().name().toLowerCase());
        this.putSetting("labelAxisZ", spot.getPendingThreshold().name().toLowerCase());
        // SpotSync reads these three flags back through isXActive, isYActive and isZActive as
        // muted, favorite and locked.
        this.putSetting("activeSensors", new SpotSensorFlags(spot.isMuted(), spot.isLocked(), spot.isFavorite()));
        this.putSetting("model", spot.getRule());

        var count = spot.getCount();
        var rate = spot.getSortOrder();
        var axis = AxisMask.fromAxis(spot.getDevice());
        var autoRange = spot.isHighlighted();
        // Multiplying by 1.0 makes the division floating point: 4096 samples at a rate of 2048
        // give 2.0. A rate of zero gives a length of zero instead of being divided by.
        var length = rate == 0 ? 0 : 1.0d * spot.getCount() / spot.getSortOrder();
        // Stored as a one-element array; the spectral getters read element 0.
        this.putSetting("spectralSettings", new SpectralConfig[]{new SpectralConfig(count, rate, length, axis, autoRange)});
        this.putSetting("accTH", spot.getValue());
        this.putSetting("asyncAxis", AxisMask.fromSpot(spot.getMode()));
        if (spot.getLimits() != null) {
            this.putSetting("alert", spot.getLimits());
        }
    }

    /**
     * Recreates the map when deserialization left it null, so putSetting and the getters that call
     * this never see null.
     */
    protected Map<String, Object> getSettingsMap() {
        if (this.settings == null)
            this.settings = new HashMap<>();
        return this.settings;
    }

    public WorkspaceTree getTree() {
        return this.tree;
    }

    public String getType() {
        return (String) this.metadata.get("type");
    }

    /**
     * Turns the stored entry back into text and parses it as SpotSensorFlags. A missing entry or
     * unparseable text lands in the catch, which gives false here while isYActive and isZActive
     * default to true.
     */
    public boolean isXActive() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.getSettingsMap().get("activeSensors").toString(), SpotSensorFlags.class);
            return settings.getAcceleration();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isYActive() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.getSettingsMap().get("activeSensors").toString(), SpotSensorFlags.class);
            return settings.getTemperature();
        } catch (Exception e) {
            return true;
        }
    }

    public boolean isZActive() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.getSettingsMap().get("activeSensors").toString(), SpotSensorFlags.class);
            return settings.getVelocity();
        } catch (Exception e) {
            return true;
        }
    }

    public boolean isPendingSync() {
        return this.pendingSync;
    }

    /**
     * Reads autoRange from the first spectral config. A null map, missing entry, empty array or
     * parse failure all give false.
     */
    public boolean isSpectralFlag() {
        try {
            var gson = new Gson();
            var flag = gson.fromJson(this.settings.get("spectralSettings").toString(), SpectralConfig[].class);
            return flag[0].isAutoRange();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drops null values, so a metadata key is either absent or non-null.
     */
    protected void putMetadata(String key, Object value) {
        if (value != null)
            this.getMetadataMap().put(key, value);
    }

    protected void putSetting(String key, Object value) {
        if (value != null)
            this.getSettingsMap().put(key, value);
    }

    public void setTree(WorkspaceTree tree) {
        this.tree = tree;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The cast only works when the value is a Double, which Gson yields for JSON numbers. A
     * missing key or any other type returns 0.
     */
    public double getAccTH() {
        try {
            return (double) this.settings.get("accTH");
        } catch (Exception e) {
            return 0D;
        }
    }

    /**
     * There is no catch here, so a missing alert entry or unparseable text throws; SpotSync turns
     * that into a default limit through valueOr. A null source or enable level is filled with All
     * and NONE. A null sensor type discards the parsed alert for a fresh temperature limit.
     */
    public SensorLimit getAlert() {
        var gson = new Gson();
        var alert = gson.fromJson(this.getSettingsMap().get("alert").toString(), SensorLimit.class);
        if (alert.getSource() == null) {
            alert.setSource(AxisSelection.All);
        }
        if (alert.getEnableLevel() == null) {
            alert.setEnableLevel(EnableLevel.NONE);
        }
        if (alert.getSensorType() == null) {
            return new SensorLimit(SensorType.TEMPERATURE);
        }
        return alert;
    }

    /**
     * Parses the stored entry as an AxisMask and converts it; any failure yields XYZ, with all
     * axes active.
     */
    public ActiveAxis getAsyncAxis() {
        try {
            var gson = new Gson();
            return gson.fromJson(this.getSettingsMap().get("asyncAxis").toString(), AxisMask.class).toSpot();
        } catch (Exception e) {
            return ActiveAxis.XYZ;
        }
    }

    public String getLabelAxisX() {
        return (String) this.settings.get("labelAxisX");
    }

    public String getLabelAxisY() {
        return (String) this.settings.get("labelAxisY");
    }

    public String getLabelAxisZ() {
        return (String) this.settings.get("labelAxisZ");
    }

    public String getDyid() {
        return this.dyid;
    }

    /**
     * Throws when the key is absent, because toString is called on null; SpotSync catches this and
     * uses RANGE_8G.
     */
    public String getDynamicRangeInG() {
        return this.getSettingsMap().get("dynamicRangeInG").toString();
    }

    /**
     * Empty or null text and parse failures both give null; only parse failures are logged.
     */
    public FwVersion getFirmware() {
        try {
            if (this.firmwareVersion == null || this.firmwareVersion.isEmpty()) {
                return null;
            }
            return FwVersion.parse(this.firmwareVersion);
        } catch (Exception e) {
            Logger.warn(e);
            return null;
        }
    }

    /**
     * Returns the first config's sampling rate. SpotSync stores it as the sort order, the field
     * the constructor read the rate from, so the value round-trips.
     */
    public int getSpectralLength() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.settings.get("spectralSettings").toString(), SpectralConfig[].class);
            return settings[0].getSamplingRate();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the first config's sample count, which SpotSync writes back to the spot's count;
     * failures give 0.
     */
    public int getSpectralOffset() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.settings.get("spectralSettings").toString(), SpectralConfig[].class);
            return settings[0].getSamples();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any failure, including a missing config or a null axis inside it, gives All.
     */
    public AxisSelection getSpectralSensor() {
        try {
            var gson = new Gson();
            var settings = gson.fromJson(this.settings.get("spectralSettings").toString(), SpectralConfig[].class);
            return settings[0].getAxis().toAxis();
        } catch (Exception e) {
            return AxisSelection.All;
        }
    }

    /**
     * Converts the server form once and caches it in uploadDate. A record built from a spot
     * already has uploadDate set, so it is returned as is.
     */
    public Date getLastUploadDate() {
        if (this.uploadDate == null && this.lastUploadDate != null) {
            this.uploadDate = DateUtils.fromServerDate(this.lastUploadDate);
        }
        return this.uploadDate;
    }

    public String getMac() {
        return this.mac;
    }

    protected Map<String, Object> getMetadataMap() {
        if (this.metadata == null)
            this.metadata = new HashMap<>();
        return this.metadata;
    }

    /**
     * The model is stored as a string and parsed as JSON into FirmwareModel. A missing key, a
     * non-string value or a parse failure gives LEGACY.
     */
    public FirmwareModel getModel() {
        try {
            var model = (String) this.settings.get("model");
            if (model != null) {
                var gson = new Gson();
                return gson.fromJson(model, FirmwareModel.class);
            }
        } catch (Exception ignored) {
        }

        return FirmwareModel.LEGACY;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Gson reads JSON numbers as Double, so the cast works on deserialized records. A missing key
     * or any other type yields null.
     */
    public Float getRpm() {
        try {
            return ((Double) this.metadata.get("rpm")).floatValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Defaults to 5 when the interval is missing or not a number.
     */
    public int getInterval() {
        return (int) this.getLong("interval", 5);
    }

    /**
     * Falls back to MINUTE only when the key is absent. A present value that is not a SpotPeriod
     * name makes valueOf throw.
     */
    public SpotData.SpotPeriod getUnit() {
        var period = SpotData.SpotPeriod.MINUTE.name();
        if (getSettingsMap().containsKey("unit")) {
            period = (String) getSettingsMap().get("unit");
        }
        return SpotData.SpotPeriod.valueOf(period);
    }

    protected long getLong(String key, long defaultValue) {
        try {
            var data = getSettingsMap().get(key);
            // A Double is truncated with longValue, so 5.0 gives 5. Other values are parsed from
            // their text, and null or unparseable text returns the default.
            return data instanceof Double ? ((Double) data).longValue() : Long.parseLong(Objects.requireNonNull(data).toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
