/*
 * Roller and easel parts that can be chosen, each tied to a display string resource. Gson maps
 * each constant from its SerializedName string. Renaming a Java constant leaves the JSON name as
 * it is, but editing the string stops existing data from mapping to that constant.
 */
package solutions.dynamox.predict.sensitive;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

public enum RollerPart {

    @SerializedName("loading_guide_roller") LOADING_GUIDE_ROLLER(R.string.loading_guide_roller),
    @SerializedName("return_rollers") RETURN_ROLLERS(R.string.return_rollers),
    @SerializedName("load_rollers") LOAD_ROLLERS(R.string.load_rollers),
    @SerializedName("v_return_rollers") V_RETURN_ROLLERS(R.string.v_return_rollers),
    @SerializedName("auxiliary_roller") AUXILIARY_ROLLER(R.string.auxiliary_roller),
    @SerializedName("return_guide_roller") RETURN_GUIDE_ROLLER(R.string.return_guide_roller),
    @SerializedName("impact_rollers") IMPACT_ROLLERS(R.string.impact_rollers),
    @SerializedName("catenary_rollers") CATENARY_ROLLERS(R.string.catenary_rollers),
    @SerializedName("tension_roller") TENSION_ROLLER(R.string.tension_roller),
    @SerializedName("self_aligning_rollers_return") SELF_ALIGNING_ROLLERS_RETURN(R.string.self_aligning_rollers_return),
    @SerializedName("vertical_roll") VERTICAL_ROLL(R.string.vertical_roll),
    @SerializedName("self_aligning_load_rollers") SELF_ALIGNING_LOAD_ROLLERS(R.string.self_aligning_load_rollers),
    @SerializedName("impact_easel") IMPACT_EASEL(R.string.impact_easel),
    @SerializedName("cargo_easel") CARGO_EASEL(R.string.cargo_easel),
    @SerializedName("v_return_easel") V_RETURN_EASEL(R.string.v_return_easel),
    @SerializedName("flat_return_easel") FLAT_RETURN_EASEL(R.string.flat_return_easel),
    @SerializedName("easel_with_self_aligner") EASEL_WITH_SELF_ALIGNER(R.string.easel_with_self_aligner),
    @SerializedName("common_return_support_easel") COMMON_RETURN_SUPPORT_EASEL(R.string.common_return_support_easel),
    @SerializedName("transition_easel") TRANSITION_EASEL(R.string.transition_easel);

    /**
     * An R.string resource id, not the text itself; the caller resolves it to text in the device's
     * current locale.
     */
    private final int stringRes;

    RollerPart(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Returns the stored resource id unchanged; ordinal() follows declaration order, so reordering
     * constants changes ordinals, though Gson relies on the names.
     */
    public int getStringRes() {
        return stringRes;
    }
}
