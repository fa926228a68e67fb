package solutions.dynamox.predict.sensitive;

import serialization.SerializedValue;

/**
 * Serialized as "rolls" or "default". Changing either string stops stored values from reading
 * back.
 */
public enum RollMode {
    @SerializedValue("rolls") ROLLS,
    @SerializedValue("default") DEFAULT
}
