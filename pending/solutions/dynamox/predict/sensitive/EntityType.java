package solutions.dynamox.predict.sensitive;

import serialization.SerializedValue;

import solutions.dynamox.predict.R;

/**
 * Constant names equal their serialized strings. A type belongs to at most one of the asset,
 * element and grouper groups, and route belongs to none.
 */
public enum EntityType {

    @SerializedValue("route") route(R.string.route),
    @SerializedValue("machine") machine(R.string.machine),
    @SerializedValue("subset") subset(R.string.subset),
    @SerializedValue("component") component(R.string.component),
    @SerializedValue("checklists") checklists(R.string.checklist_grouper),
    @SerializedValue("checklist") checklist(R.string.checklist),
    @SerializedValue("spots") spots(R.string.spots_grouper),
    @SerializedValue("spot") spot(R.string.spot);

    private final int res;

    EntityType(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }

    public boolean isAsset() {
        return (this.equals(component) || this.equals(subset) || this.equals(machine));
    }

    public boolean isElement() {
        return (this.equals(spot) || this.equals(checklist));
    }

    public boolean isGrouper() {
        return (this.equals(spots) || this.equals(checklists));
    }
}
