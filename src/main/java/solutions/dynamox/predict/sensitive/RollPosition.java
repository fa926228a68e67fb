package solutions.dynamox.predict.sensitive;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

/**
 * Roll positions with their display strings. The SerializedName strings are the stored names, so
 * changing one stops existing data from mapping to its constant.
 */
public enum RollPosition {

    @SerializedName("left_side") LEFT_SIDE(R.string.left_side),
    @SerializedName("right_side") RIGHT_SIDE(R.string.right_side),
    @SerializedName("central") CENTRAL(R.string.central),
    @SerializedName("flat_single_roll") FLAT_SINGLE_ROLL(R.string.flat_single_roll),
    @SerializedName("flat") FLAT(R.string.flat),
    @SerializedName("left_side_in_v") LEFT_SIDE_IN_V(R.string.left_side_in_v),
    @SerializedName("right_side_in_v") RIGHT_SIDE_IN_V(R.string.right_side_in_v),
    @SerializedName("easel") EASEL(R.string.easel),
    @SerializedName("charge") CHARGE(R.string.charge),
    /**
     * Stored as "return", not "return_roll".
     */
    @SerializedName("return") RETURN_ROLL(R.string.return_roll);

    private final int stringRes;

    RollPosition(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
