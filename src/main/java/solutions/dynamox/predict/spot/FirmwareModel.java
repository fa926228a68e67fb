/*
 * Lists the firmware models a device can report. Each model has a label resource and a Gson JSON
 * name. The model maps both ways to the BLE library's FwVersion.VersionType. Each model has one
 * matching version type, so fromFwVersion and toDynaFw undo each other.
 */
package solutions.dynamox.predict.spot;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.R;

public enum FirmwareModel {
    /**
     * Gson reads and writes these constants by the quoted names, not by the constant names.
     */
    @com.google.gson.annotations.SerializedName("legacy") LEGACY(R.string.model_legacy),
    @com.google.gson.annotations.SerializedName("default") DEFAULT(R.string.model_default),
    @com.google.gson.annotations.SerializedName("async") ASYNC(R.string.model_async),
    @com.google.gson.annotations.SerializedName("highFrequency") HIGH_FREQUENCY(R.string.model_high_freq),
    @com.google.gson.annotations.SerializedName("rechargeable") RECHARGEABLE(R.string.model_adjustable);

    private final int resId;

    FirmwareModel(int resId) {
        this.resId = resId;
    }

    /**
     * Reads only versionType. Any type not listed here falls back to LEGACY.
     */
    public static FirmwareModel fromFwVersion(FwVersion fwVersion) {
        switch (fwVersion.versionType) {
            case Legacy:
                return LEGACY;
            case Base:
                return DEFAULT;
            case Async:
                return ASYNC;
            case HighFreq:
                return HIGH_FREQUENCY;
            case AdjustableFreq:
                return RECHARGEABLE;
            default:
                return LEGACY;

        }
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns true for two models. DynamicRange uses this result to choose its high-frequency
     * labels.
     */
    public boolean isHighFreq() {
        return equals(HIGH_FREQUENCY) || equals(RECHARGEABLE);
    }

    /**
     * Inverse of fromFwVersion. For example, RECHARGEABLE becomes AdjustableFreq, and
     * AdjustableFreq maps back to RECHARGEABLE.
     */
    public FwVersion.VersionType toDynaFw() {
        switch (this) {
            case LEGACY:
                return FwVersion.VersionType.Legacy;
            case DEFAULT:
                return FwVersion.VersionType.Base;
            case ASYNC:
                return FwVersion.VersionType.Async;
            case HIGH_FREQUENCY:
                return FwVersion.VersionType.HighFreq;
            case RECHARGEABLE:
                return FwVersion.VersionType.AdjustableFreq;
            default:
                return FwVersion.VersionType.Legacy;
        }
    }
}
