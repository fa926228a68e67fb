/*
 * Gson-mapped measure group with a slug, a name and unit strings; only units is readable, and it
 * is null when the JSON has no units.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeasureGroup {

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("units")
    private List<String> units;

    public List<String> getUnits() {
        return units;
    }
}
