/*
 * Kinds of entries in the route hierarchy, each tied to a display string resource, with the JSON
 * names Gson uses. The predicates sort them into three groups: machine, subset and component are
 * assets; spot and checklist are elements; the plural spots and checklists are groupers. route is
 * in none of these groups.
 */
package solutions.dynamox.predict.sensitive;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

public enum EntityType {

    @SerializedName("route") route(R.string.route),
    @SerializedName("machine") machine(R.string.machine),
    @SerializedName("subset") subset(R.string.subset),
    @SerializedName("component") component(R.string.component),
    @SerializedName("checklists") checklists(R.string.checklist_grouper),
    @SerializedName("checklist") checklist(R.string.checklist),
    @SerializedName("spots") spots(R.string.spots_grouper),
    @SerializedName("spot") spot(R.string.spot);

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

    /**
     * Groupers hold child records that are loaded separately by their server id; the search and
     * adherence code both branch on this check.
     */
    public boolean isGrouper() {
        return (this.equals(spots) || this.equals(checklists));
    }
}
