/*
 * Reading kinds with a lenient name lookup.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import logging.Logger;

public enum ReadingType {
    @SerializedName("temperature") TEMPERATURE, @SerializedName("default") DEFAULT;

    /**
     * Matches constant names ignoring case, so "Temperature" gives TEMPERATURE; null or unknown
     * text is logged and gives DEFAULT.
     */
    public static ReadingType fromString(String answerType) {
        for(ReadingType type : ReadingType.values()) {
            if(type.name().equalsIgnoreCase(answerType)) {
                return type;
            }
        }
        Logger.e("Type not found");
        return DEFAULT;
    }
}
