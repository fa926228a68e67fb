/*
 * Lists the component directions a sensor axis can be labelled with. Each has a string resource
 * for display and a fixed name used when storing and reading the label.
 */
package solutions.dynamox.predict.spot;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import solutions.dynamox.predict.R;

import app.ui.SpinnerItem;

public enum ComponentType {
    AXIAL(R.string.axial, "AXIAL"),
    RADIAL(R.string.radial, "RADIAL"),
    HORIZONTAL(R.string.horizontal, "HORIZONTAL"),
    VERTICAL(R.string.vertical, "VERTICAL"),
    TANGENTIAL(R.string.tangential, "TANGENTIAL");

    final int res;
    final String name;

    ComponentType(int res, String name) {
        this.res = res;
        this.name = name;
    }

    /**
     * Builds one spinner entry per constant in declaration order, pairing the localized label with
     * the constant itself.
     */
    public static List<SpinnerItem> toSpinnerList(Context context) {
        List<SpinnerItem> spinnerItems = new ArrayList<>();
        for (ComponentType item : values()) {
            spinnerItems.add(new SpinnerItem(context.getString(item.res), item));
        }

        return spinnerItems;
    }

    /**
     * Matches ignoring case, so "radial" finds RADIAL. An unknown name or null throws
     * IllegalStateException instead of returning null.
     */
    public static ComponentType getByName(String string) {
        for (ComponentType item : values()) {
            if (item.name.equalsIgnoreCase(string)) {
                return item;
            }
        }
        throw new IllegalStateException(string + " not found!");
    }

    public String getName() {
        return this.name;
    }

    public int getRes() {
        return res;
    }
}
