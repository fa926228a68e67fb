/*
 * Contract for a persisted machine record on top of EntityModel, covering descriptive text,
 * measurement values, a classification and placement. Each machine has an owning Workspace and may
 * point at a parent MachineEntity.
 */
package app.machine;

import android.location.Location;

import app.machine2.MachineClass;
import app.machine2.MachineType;
import app.model2.EntityModel;
import app.workspace.Workspace;

public interface MachineEntity extends EntityModel {

    void setLocation(Location location);

    void setSortOrder(int order);

    void setOwner(Workspace workspace);

    Location getLocation();

    String getNotes();

    int getPosition();

    /**
     * MachineListItem.iconForType reads this value: 1 and 2 pick the sub-asset and component
     * icons, and any other value picks the machine icon.
     */
    int getKind();

    MachineEntity getParent();

    void setRating(Float rating);

    void setName3(String name2);

    Workspace getOwner();

    void setKind(int kind);

    void setNotes(String notes);

    Float getRating();

    void setSerial(String serial);

    String getName();

    MachineType getType();

    void setAccuracy(Float accuracy);

    void setModel(String model);

    void setParent(MachineEntity findById);

    void setType(MachineType type);

    Float getAccuracy();

    String getCode();

    void setState(MachineClass state);

    String getSerial();

    MachineClass getState();
}
