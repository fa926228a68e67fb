/*
 * Two roll modes, read and written by Gson as "rolls" and "default".
 */
package solutions.dynamox.predict.sensitive;

import com.google.gson.annotations.SerializedName;

public enum RollMode {
    @SerializedName("rolls") ROLLS,
    @SerializedName("default") DEFAULT
}
