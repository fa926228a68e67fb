/*
 * Failure kinds an inspection can record, each with a display string resource and two flags saying
 * whether it applies to rolls and to easels. Gson maps them through the SerializedName strings, so
 * those strings must stay unchanged for stored or received data to map back.
 */
package solutions.dynamox.predict.sensitive;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

public enum FailureType {

    /**
     * MISSING and BENT are the only kinds flagged for both; OVERHEATED through DIRTY are
     * roll-only, and LOOSE through CRACKED are easel-only.
     */
    @SerializedName("missing") MISSING(R.string.missing, true, true),
    @SerializedName("bent") BENT(R.string.bent, true, true),
    @SerializedName("overheated") OVERHEATED(R.string.overheated, true, false),
    @SerializedName("brokenBearing") BROKEN_BEARING(R.string.brokenBearing, true, false),
    @SerializedName("brokenHousing") BROKEN_HOUSING(R.string.brokenHousing, true, false),
    @SerializedName("wornHousing") WORN_HOUSING(R.string.wornHousing, true, false),
    @SerializedName("brokenShaft") BROKEN_SHAFT(R.string.brokenShaft, true, false),
    @SerializedName("noise") NOISE(R.string.noise, true, false),
    @SerializedName("seized") SEIZED(R.string.seized, true, false),
    @SerializedName("dirty") DIRTY(R.string.dirty, true, false),
    @SerializedName("loose") LOOSE(R.string.loose, false, true),
    @SerializedName("worn") WORN(R.string.worn, false, true),
    @SerializedName("broken") BROKEN(R.string.broken, false, true),
    @SerializedName("seizedSelfAligningBase") SEIZED_SELF_ALIGNING_BASE(R.string.seized_self_aligning_base, false, true),
    @SerializedName("cracked") CRACKED(R.string.cracked, false, true);

    private final int stringRes;
    private final boolean isRoll;
    private final boolean isEasel;

    /**
     * The arguments run in the order resource id, roll flag, easel flag; swapping the two flags
     * moves a failure to the other part type.
     */
    FailureType(int stringRes, boolean isRoll, boolean isEasel) {
        this.stringRes = stringRes;
        this.isRoll = isRoll;
        this.isEasel = isEasel;
    }

    public int getStringRes() {
        return stringRes;
    }

    public boolean isEasel() {
        return isEasel;
    }

    public boolean isRoll() {
        return isRoll;
    }
}
