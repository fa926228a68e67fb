package app.answer;

import logging.Logger;
import serialization.EnumValue;

/**
 * Each constant carries an EnumValue string used for serialisation.
 */
public enum QuestionType {
    @EnumValue("default")
    DEFAULT,
    @EnumValue("multipleChoices")
    MULTIPLE_CHOICES,
    @EnumValue("easel")
    EASEL,
    @EnumValue("roll")
    ROLL,
    @EnumValue("manualMeasurement")
    MANUAL_MEASUREMENT;

    /**
     * Compares the constant name, with underscores removed, case-insensitively, so
     * "multipleChoices" matches MULTIPLE_CHOICES. Null or unknown input is logged and yields
     * DEFAULT.
     */
    public static QuestionType fromString(String questionType) {
        for (QuestionType type : values()) {
            if (type.name().replaceAll("_", "").equalsIgnoreCase(questionType)) {
                return type;
            }
        }
        Logger.error("Type not found");
        return DEFAULT;
    }
}
