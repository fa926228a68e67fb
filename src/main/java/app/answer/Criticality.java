/*
 * Ranks answer criticality from p0 to p8; each constant carries its level, a color resource and a
 * text resource. Gson maps the constants to lowercase "pN" strings, and getStringByIndex,
 * fromString and getByPIndex convert between constants, those strings and numeric indexes.
 */
package app.answer;

import com.google.gson.annotations.SerializedName;
import logging.Logger;
import solutions.dynamox.predict.R;

public enum Criticality {

    @SerializedName("p0")
    P0(0, R.color.color_danger_light, R.string.criticism_P0),

    @SerializedName("p1")
    P1(1, R.color.color_success_light, R.string.criticism_P1),

    @SerializedName("p2")
    P2(2, R.color.color_warning_light, R.string.criticism_P2),

    @SerializedName("p3")
    P3(3, R.color.color_warning_light, R.string.criticism_P3),

    @SerializedName("p4")
    P4(4, R.color.color_danger_light, R.string.criticism_P4),

    @SerializedName("p5")
    P5(5, R.color.color_danger_light, R.string.criticism_P5),

    @SerializedName("p6")
    P6(6, R.color.color_success_light, R.string.criticism_P6),

    @SerializedName("p7")
    P7(7, R.color.color_success_light, R.string.criticism_P7),

    @SerializedName("p8")
    P8(8, R.color.color_success_light, R.string.criticism_P8);

    public final int level;
    public final int color;
    private final int criticismText;

    Criticality(final int level, final int color, final int criticismText) {
        this.level = level;
        this.color = color;
        this.criticismText = criticismText;
    }

    public int getColor() {
        return color;
    }

    /**
     * Builds the same "pN" string that Gson uses, for example "p4" for P4, so
     * fromString(c.getStringByIndex()) returns c.
     */
    public String getStringByIndex() {
        return "p" + level;
    }

    /**
     * Indexes by declaration order, which matches level for every constant, so 3 gives P3; an
     * index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public static Criticality getByPIndex(int index) {
        return values()[index];
    }

    public int getCriticismText() {
        return criticismText;
    }

    public int getLevel() {
        return level;
    }

    public static Criticality fromString(final String value) {
        // Matching is exact and lowercase, so "P1" logs and falls back to P0; a null value makes
        // the String switch throw NullPointerException.
        switch (value) {
            case "p0":
                return P0;
            case "p1":
                return P1;
            case "p2":
                return P2;
            case "p3":
                return P3;
            case "p4":
                return P4;
            case "p5":
                return P5;
            case "p6":
                return P6;
            case "p7":
                return P7;
            case "p8":
                return P8;
            default:
                Logger.log("Criticality not found, returning the default value.");
                return P0;
        }
    }
}
