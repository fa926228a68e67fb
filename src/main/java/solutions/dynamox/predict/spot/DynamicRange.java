/*
 * Enumerates four dynamic ranges, each with a string id, an integer value of 2, 4, 8 or 16, and
 * two label resources. One label is used for high-frequency firmware and the other for all
 * remaining firmware. Ranges can be looked up by int or by id and converted back to an int. The
 * spinner list pairs each label, picked by firmware model, with its range.
 */
package solutions.dynamox.predict.spot;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import solutions.dynamox.predict.R;

import app.ui.SpinnerItem;

public enum DynamicRange {
    RANGE_2G("2g", R.string.dynamic_range_2g, R.string.dynamic_range_2g_hf),
    RANGE_4G("4g", R.string.dynamic_range_4g, R.string.dynamic_range_4g_hf),
    RANGE_8G("8g", R.string.dynamic_range_8g, R.string.dynamic_range_8g_hf),
    RANGE_16G("16g", R.string.dynamic_range_16g, R.string.dynamic_range_16g_hf);

    final String id;
    final int resTCA;
    final int resHF;

    DynamicRange(String id, int resTCA, int resHF) {
        this.id = id;
        this.resTCA = resTCA;
        this.resHF = resHF;
    }

    /**
     * Never fails. Any value other than 16, 4 or 2 falls to the default, so 0, 8 and 32 all give
     * RANGE_8G.
     */
    public static DynamicRange fromInt(int dynamicRange) {
        switch (dynamicRange) {
            case 16:
               return RANGE_16G;
            case 4:
                return RANGE_4G;
            case 2:
                return RANGE_2G;
            default:
                return RANGE_8G;
        }
    }

    /**
     * Matches the id exactly and case-sensitively, so "8G" throws while "8g" returns RANGE_8G.
     */
    public static DynamicRange getById(String id) {
        for (DynamicRange range : DynamicRange.values()) {
            if (range.id.equals(id)) {
                return range;
            }
        }
        throw new IllegalArgumentException(String.format("Id '%s' not found", id));
    }

    /**
     * Items follow declaration order, 2g to 16g, and each label is read through getRes for the
     * given firmware model.
     */
    public static List<SpinnerItem> toSpinnerList(Context context, FirmwareModel fwModel) {
        List<SpinnerItem> items = new ArrayList<>();
        for (DynamicRange val : values())
            items.add(new SpinnerItem(context.getString(val.getRes(fwModel)), val));
        return items;
    }

    public String getId() {
        return id;
    }

    /**
     * Chooses resHF when the model reports high frequency (HIGH_FREQUENCY or RECHARGEABLE); every
     * other model gets resTCA.
     */
    public int getRes(FirmwareModel fwModel) {
        return getRes(fwModel.isHighFreq());
    }

    public int getRes(boolean isHighFreq) {
        return isHighFreq ? resHF : resTCA;
    }

    public int toInt() {
        switch (this) {
            case RANGE_16G:
                return 16;
            case RANGE_4G:
                return 4;
            case RANGE_2G:
                return 2;
            default:
                return 8;
        }
    }

    /**
     * Unlike fromInt, this throws for a value that no range produces, so 32 fails here but gives
     * RANGE_8G through fromInt.
     */
    public static DynamicRange getById(int dynamicRange) {
        for (DynamicRange range : DynamicRange.values()) {
            if(range.toInt() == dynamicRange) return range;
        }
        throw new IllegalArgumentException(String.format("Id '%s' not found", dynamicRange));
    }
}
