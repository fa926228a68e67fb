/*
 * Holds five values that are set once in the constructor and exposed only through getters, so an
 * instance never changes after creation. Gson maps each field to the JSON key in its
 * @SerializedName, and @Expose keeps all five for a Gson configured to serialize only exposed
 * fields.
 */
package solutions.dynamox.predict.spectral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpectralConfig {

    @Expose
    @SerializedName("samples")
    private final int samples;

    @Expose
    @SerializedName("samplingRate")
    private final int samplingRate;

    @Expose
    @SerializedName("duration")
    private final double duration;

    @Expose
    @SerializedName("axis")
    private final AxisMask axis;

    @Expose
    @SerializedName("autoRange")
    private final boolean autoRange;

    /**
     * Stores the arguments as given, with no range checks; duration is not derived from samples
     * and samplingRate, and axis may be null.
     */
    public SpectralConfig(int samples, int samplingRate, double duration, AxisMask axis, boolean autoRange) {
        this.samples = samples;
        this.samplingRate = samplingRate;
        this.duration = duration;
        this.axis = axis;
        this.autoRange = autoRange;
    }


    public AxisMask getAxis() {
        return axis;
    }

    public double getDuration() {
        return duration;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public int getSamples() {
        return samples;
    }

    public boolean isAutoRange() {
        return autoRange;
    }
}
