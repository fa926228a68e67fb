/*
 * JSON body for creating or updating a machine on the server, built from a MachineEntity. Form
 * values travel in the metadata map under the keys rpm, power, address, geo, model, class and
 * rolls. The getters read them back and fall back to defaults when a key is missing or holds
 * another type. The geo map is kept as a field and placed in metadata under the key geo.
 */
package solutions.dynamox.predict.machine;

import android.location.Location;

import app.machine.MachineEntity;

import app.machine2.MachineClass;
import app.machine2.MachineType;

import app.attachments.MapLocations;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import logging.Logger;

import solutions.dynamox.predict.support.rest.BaseModel;

import app.workspace.WorkspaceTree;

public class MachinePayload extends BaseModel {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Every payload is sent with type asset, whatever the entity's kind.
     */
    @Expose
    @SerializedName("type")
    private final String type = "asset";
    @Expose
    @SerializedName("parentId")
    private final String parentId;
    @Expose
    @SerializedName("tree")
    private final WorkspaceTree tree = new WorkspaceTree();
    @Expose
    @SerializedName("metadata")
    private Map<String, Object> metadata = new HashMap<>();
    @Expose
    @SerializedName("version")
    private String version;
    /**
     * This field carries no annotations. It reaches the body only through the metadata entry it is
     * stored under.
     */
    private Map<String, Double> geo = new HashMap<>();

    public MachinePayload(MachineEntity machine) {
        // remoteId is inherited from BaseModel and takes the entity's server id.
        remoteId = machine.getServerId();
        name = machine.getName();
        description = machine.getSerial();
        // A top-level machine (kind 0) hangs from its code when one is set, else from its owner
        // workspace's server id. A subset or component hangs from its parent's server id.
        if (machine.getKind() == 0) { // machine
            parentId = machine.getCode() == null ? machine.getOwner().getServerId() : machine.getCode();
        } else {
            parentId = machine.getParent().getServerId();
        }
        fillFromMachine(machine);
    }

    /**
     * putMetadata skips nulls, so an absent value leaves no key. geo is always put, and it is an
     * empty map when the entity has no location.
     */
    private void fillFromMachine(MachineEntity machine) {
        putMetadata("rpm", machine.getRating());
        putMetadata("power", machine.getAccuracy());
        putMetadata("address", machine.getNotes());
        setLocation(machine.getLocation());
        putMetadata("geo", geo);
        putMetadata("model", machine.getType());
        putMetadata("class", machine.getState());
        putMetadata("rolls", machine.getPosition());
    }

    @SuppressWarnings("unused")
    public String getAddress() {
        // A missing key returns null. A non-string value throws ClassCastException, which is
        // logged and returned as an empty string.
        try {
            return (String) getMetadata().get("address");
        } catch (Exception e) {
            Logger.error(e);
            return "";
        }
    }

    public int getChildCount() {
        return tree.getDepthAsset();
    }

    @SuppressWarnings("unused")
    public String getDescription() {
        return description;
    }


    @SuppressWarnings("unused")
    public Location getLocation() {
        // The raw geo entry goes to MapLocations. A missing entry is passed as null.
        return MapLocations.toLocation((Map) getMetadata().get("geo"));
    }

    @SuppressWarnings("unused")
    public MachineClass getMachineClass() {
        // A missing class key throws on toString and yields MachineClass.None, as does any
        // exception from findByName.
        try {
            return MachineClass.findByName(getMetadata().get("class").toString());
        } catch (Exception e) {
            return MachineClass.None;
        }
    }

    @SuppressWarnings("unused")
    public MachineType getMachineType() {
        try {
            return MachineType.findByName(getMetadata().get("model").toString());
        } catch (Exception e) {
            return MachineType.None;
        }
    }

    @SuppressWarnings("unused")
    public String getParentId() {
        return parentId;
    }

    protected Map<String, Object> getMetadata() {
        if (metadata == null) {
            metadata = new HashMap<>();
        }
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getTreeRef() {
        return tree.getParentId();
    }

    Float getPower() {
        // The value is expected to be a Double, as numbers read from JSON are. A missing key,
        // another type or a null map returns null here, while getRolls returns 0 in the same
        // cases.
        try {
            return ((Double) metadata.get("power")).floatValue();
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getRolls() {
        try {
            return ((Double) metadata.get("rolls")).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    Float getRpm() {
        try {
            return ((Double) metadata.get("rpm")).floatValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null location leaves both geo and its metadata entry unchanged. Otherwise both are
     * replaced with a fresh map holding lat and lng.
     */
    public void setLocation(Location inputLocation) {
        if (inputLocation != null) {
            geo = new HashMap<>();
            geo.put("lat", inputLocation.getLatitude());
            geo.put("lng", inputLocation.getLongitude());
            putMetadata("geo", geo);
        }
    }

    /**
     * A null value never removes or overwrites an existing key.
     */
    protected void putMetadata(String key, Object value) {
        if (value != null) {
            getMetadata().put(key, value);
        }
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
