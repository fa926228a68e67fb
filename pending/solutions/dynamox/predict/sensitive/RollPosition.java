package solutions.dynamox.predict.sensitive;

import serialization.SerializedValue;

import solutions.dynamox.predict.R;

/**
 * Roll positions with their display strings. The SerializedValue strings are the stored names, so
 * changing one stops existing data from mapping to its constant.
 */
public enum RollPosition {

    @SerializedValue("left_side") LEFT_SIDE(R.string.left_side),
    @SerializedValue("right_side") RIGHT_SIDE(R.string.right_side),
    @SerializedValue("central") CENTRAL(R.string.central),
    @SerializedValue("flat_single_roll") FLAT_SINGLE_ROLL(R.string.flat_single_roll),
    @SerializedValue("flat") FLAT(R.string.flat),
    @SerializedValue("left_side_in_v") LEFT_SIDE_IN_V(R.string.left_side_in_v),
    @SerializedValue("right_side_in_v") RIGHT_SIDE_IN_V(R.string.right_side_in_v),
    @SerializedValue("easel") EASEL(R.string.easel),
    @SerializedValue("charge") CHARGE(R.string.charge),
    /**
     * Stored as "return", not "return_roll".
     */
    @SerializedValue("return") RETURN_ROLL(R.string.return_roll);

    private final int stringRes;

    RollPosition(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
