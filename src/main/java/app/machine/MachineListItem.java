/*
 * Row model for a machine list. It copies display data out of a MachineEntity, such as id, name,
 * creation time, kind and a matching icon, plus a status and its icon. It also carries the edit,
 * delete and details click handlers. create derives the status text from the entity's deleted
 * flag, and update re-reads the same entity to refresh the copied fields in place.
 */
package app.machine;

import android.content.Context;
import android.view.View;

import java.util.Date;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineStatus;

public class MachineListItem {

    private int iconRes;

    private  long machineId;
    private String name;
    private int type;
    private String statusText;
    /**
     * Filled from the entity's creation time, not from a modification time.
     */
    private Date lastModified;
    private solutions.dynamox.predict.machine.MachineStatus status;
    private int statusIcon;

    private View.OnClickListener editClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener detailsClickListener;
    /**
     * Final, unlike the other data fields: update never changes the section or the wrapped entity.
     */
    private final String sectionTitle;
    private final MachineEntity machine;

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getDetailsClickListener() {
        return detailsClickListener;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public int getType() {
        return type;
    }

    public long getMachineId() {
        return machineId;
    }

    public MachineEntity getMachine() {
        return machine;
    }

    public MachineStatus getStatus() {
        return status;
    }

    public View.OnClickListener getDeleteClickListener() {
        return deleteClickListener;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getEditClickListener() {
        return editClickListener;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getStatusIcon() {
        return statusIcon;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Deleted entities get R.string.sync and others R.string.modified, resolved through the
     * Context; status must be non-null because the constructor reads its icon.
     */
    public static MachineListItem create(MachineEntity machine, String sectionTitle,
                                         MachineStatus status, Context context) {
        return new MachineListItem(
                sectionTitle, context.getString(machine.isDeleted() ? R.string.sync : R.string.modified) , status, machine);
    }

    private MachineListItem(String sectionTitle, String statusText, MachineStatus status,
                            MachineEntity machine) {
        this.machineId = machine.getId();
        machine.getServerId();
        this.name = machine.getName();
        lastModified = machine.getCreatedAt();
        // Icon and type both come from getKind, so they always agree; kind 2, for example, gives
        // ic_component and type 2.
        iconRes = iconForType(machine.getKind());
        type = machine.getKind();
        this.statusText = statusText;
        this.status = status;
        statusIcon = status.getSpotStatusIcon();
        this.sectionTitle = sectionTitle;
        this.machine = machine;
    }

    /**
     * Package-private, like the edit setter, while the delete handler setter is public.
     */
    void setDetailsClickListener(View.OnClickListener detailsClickListener) {
        this.detailsClickListener = detailsClickListener;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Maps a machine kind to a drawable: 1 gives ic_sub_asset, 2 gives ic_component, and every
     * other value, including 0 and negatives, gives ic_machine.
     */
    public static int iconForType(int machineType) {
        switch (machineType) {
            case 1:
                return R.drawable.ic_sub_asset;
            case 2:
                return R.drawable.ic_component;

            default:
                return R.drawable.ic_machine;
        }
    }


    /**
     * Re-reads every derived field from the wrapped entity and takes the status text as given,
     * instead of choosing it from the deleted flag as create does; the section title and the click
     * handlers stay unchanged.
     */
    public void update(String lastModifiedText, MachineStatus status) {
        final long id = this.machine.getId();
        this.machineId = id;
        machine.getServerId();
        this.name = machine.getName();
        lastModified = machine.getCreatedAt();
        iconRes = iconForType(machine.getKind());
        type = machine.getKind();
        statusText = lastModifiedText;
        this.status = status;
        statusIcon = status.getSpotStatusIcon();
    }
}
