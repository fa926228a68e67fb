/*
 * Holds the alert settings for one sensor type: two bands, A1 and A2, each with a min and a max, a
 * trigger factor, the watched axis and an enable level, all exposed to Gson under short keys. The
 * axis is kept as an AxisMask and turned back into an AxisSelection by getSource, which the
 * summary getters reuse. Static helpers turn a physical limit into the single byte the sensor
 * stores. encodeValue picks the encoder for the type, and toPhysicalValue turns a byte back into a
 * value using the sensor's dynamic range.
 */
package solutions.dynamox.predict.limits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import logging.Logger;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spectral.AxisMask;
import solutions.dynamox.predict.spot.DynamicRange;

public class SensorLimit {
    /**
     * Final, so a limit never changes type; the subclass copies it through the full constructor.
     */
    @Expose
    @SerializedName("sensorType")
    private final SensorType sensorType;

    @Expose
    @SerializedName("enableLv")
    private EnableLevel enableLevel;

    @Expose
    @SerializedName("axis")
    private AxisMask axis;

    @Expose
    @SerializedName("a1min")
    private float a1Min;

    @Expose
    @SerializedName("a1max")
    private float a1Max;

    @Expose
    @SerializedName("a2min")
    private float a2Min;

    @Expose
    @SerializedName("a2max")
    private float a2Max;

    /**
     * Scales the encoding step for velocity and acceleration; temperature encoding ignores it.
     */
    @Expose
    @SerializedName("trigger")
    private int trigger;


    /**
     * The four bounds and the trigger keep their default of 0, the alert starts disabled, and all
     * axes are watched.
     */
    public SensorLimit(SensorType sensorType) {
        this.sensorType = sensorType;
        this.enableLevel = EnableLevel.NONE;
        this.axis = AxisMask.fromAxis(AxisSelection.All);
    }

    /**
     * Values are stored as given, with no ordering check between min and max; the axis is turned
     * into a mask here.
     */
    public SensorLimit(SensorType sensorType, float a1min, float a1max, float a2min, float a2max, int trigger, AxisSelection axis, EnableLevel enableLevel) {
        this.sensorType = sensorType;
        this.a1Min = a1min;
        this.a1Max = a1max;
        this.a2Min = a2min;
        this.a2Max = a2max;
        this.trigger = trigger;
        this.axis = AxisMask.fromAxis(axis);
        this.enableLevel = enableLevel;
    }

    public float getA1Max() {
        return a1Max;
    }

    public float getA1Min() {
        return a1Min;
    }

    public float getA2Max() {
        return a2Max;
    }

    public float getA2Min() {
        return a2Min;
    }

    public AxisSelection getSource() {
        return axis.toAxis();
    }

    public EnableLevel getEnableLevel() {
        return enableLevel;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    /** The alert page's name for the sensor type. */
    public SensorType getLimitType() { return sensorType; }

    /** The summary's names: the axis the alert watches, and the four limits in order. */
    public AxisSelection getCategory() { return getSource(); }
    public float getLimitOne() { return getA1Min(); }
    public float getLimitTwo() { return getA1Max(); }
    public float getLimitThree() { return getA2Min(); }
    public float getLimitFour() { return getA2Max(); }

    public int getTrigger() {
        return trigger;
    }

    public void setSource(AxisSelection axis) {
        this.axis = AxisMask.fromAxis(axis);
    }

    public void setEnableLevel(EnableLevel enableLevel) {
        this.enableLevel = enableLevel;
    }

    @Override
    public String toString() {
        // The trigger and the enable level are not part of this text.
        return "{ " + getSensorType() + ": " +
                getSource().name() + "; " +
                "A1min :" + getA1Min() + "; " +
                "A1Max: " + getA1Max() + "; " +
                "A2min: " + getA2Min() + "; " +
                "A2max: " + getA2Max() + " }";
    }

    // Encodes a physical limit value into a single byte (0..255) for the sensor
    public static int encodeValue(float value, int trigger, SensorType sensorType, boolean distanceMode1600) {
        // distanceMode1600 affects only velocity, and the trigger is passed to velocity and
        // acceleration only.
        switch (sensorType) {
            case VELOCITY:
                return encodeVelocity(value, trigger, distanceMode1600);
            case TEMPERATURE:
                return encodeTemperature(value);
            case ACCELERATION:
                return encodeAcceleration(value, trigger);
            default:
                return 0;
        }
    }

    // Converts an encoded byte back into its physical value
    public static float toPhysicalValue(int encodedValue, SensorType sensorType, DynamicRange range, boolean distanceMode1600) {
        switch (sensorType) {
            case VELOCITY:
                // Example, for a range whose toInt() is 16 in the 2048 mode: byte 128 gives
                // 128*16/128*9.8/2048*1000 = 76.5625.
                final int velXir = (int) (distanceMode1600 ? 1600 : 2048);
                return (float) ((encodedValue * range.toInt() * 1.0) / 128.0 * 9.8 / velXir * 1000);
            case TEMPERATURE:
                // Byte 0 maps to -46.85 and each step adds 175.72/256; byte 100 gives 68.64 -
                // 46.85 = 21.79.
                return (float) ((encodedValue * 175.72) / 256.0 - 46.85);
            case ACCELERATION:
                // Byte 128 equals the full range value, and 255 is just under twice it.
                return (float) (encodedValue * range.toInt() * 1.0 / 128.0);
            default:
                return encodedValue;
        }

    }

    public static int encodeVelocity(Number value, int trigger, boolean distance1600) {
        int encoded;

        // Example with trigger 2 in 1600 mode: the step is 0.096, so 4.8 encodes to 50.
        if (distance1600)
            encoded = Math.round((value.floatValue() - 0) / (trigger * 0.048f));
        else
            encoded = Math.round((value.floatValue() - 0) / (trigger * 0.037568627450980f));
        Logger.debug("VELO: " + value + "  - > " + encoded);
        // Clamps to 0..255: large quotients cap at 255 and negatives become 0. With trigger 0 the
        // division gives infinity, so positive values encode to 255 and zero or negative values to
        // 0.
        return encoded > 255 ? 255 : Math.max(encoded, 0) &0xFF;
    }

    public static int encodeAcceleration(Number value, int trigger) {
        // With trigger 1 the step is 0.007874016, so a value of 1.0 encodes to 127.
        int encoded = Math.round((value.floatValue() - 0) / (trigger * 0.007874016f));
        Logger.debug("ACC: " + value + "  - > " + encoded);
        return encoded > 255 ? 255 : Math.max(encoded, 0) &0xFF;
    }

    public static int encodeTemperature(Number value) {
        // Example: 25 gives (25 + 46.85) / 0.689098 ≈ 104.27, which rounds to 104.
        int encoded = Math.round((value.floatValue() - -46.85f) / 0.689098039215686f);
        // Results outside 0..255 are clamped, so anything colder than -46.85 encodes to 0.
        int clamped = Math.max(encoded > 255 ? 255 : encoded, 0);
        Logger.debug("TEMP: " + value + "  - > " + clamped);
        return clamped;
    }

}
