/*
 * Immutable float pair that Gson reads and writes as min and max; nothing checks that min is at
 * most max. clone builds a new Range from the same two values without calling super.clone.
 */
package solutions.dynamox.predict.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Range implements Cloneable {

    @Expose
    @SerializedName("min")
    public final float min;
    @Expose
    @SerializedName("max")
    public final float max;

    public Range(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static Range of(float min, float max) {
        return new Range(min, max);
    }

    @Override
    public Range clone() {
        return Range.of(this.min, this.max);
    }
}
