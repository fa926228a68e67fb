/*
 * Lists question kinds with the JSON names Gson uses for them, and parses loosely written names
 * back to constants.
 */
package app.answer;

import logging.Logger;
import com.google.gson.annotations.SerializedName;

public enum QuestionType {
    @SerializedName("default")
    DEFAULT,
    @SerializedName("multipleChoices")
    MULTIPLE_CHOICES,
    @SerializedName("easel")
    EASEL,
    @SerializedName("roll")
    ROLL,
    @SerializedName("manualMeasurement")
    MANUAL_MEASUREMENT;

    public static QuestionType fromString(String questionType) {
        for (QuestionType type : values()) {
            // Underscores are dropped and the match ignores case, so "manualMeasurement" selects
            // MANUAL_MEASUREMENT. A null or unknown name logs an error and returns DEFAULT.
            if (type.name().replaceAll("_", "").equalsIgnoreCase(questionType)) {
                return type;
            }
        }
        Logger.error("Type not found");
        return DEFAULT;
    }
}
