/*
 * Immutable set of three flags for acceleration, velocity and temperature. Gson serializes them
 * under the quoted JSON names. Because each field is marked with Expose, the fields are also kept
 * when Gson is set to include only exposed fields.
 */
package solutions.dynamox.predict.spot;

public class SpotSensorFlags {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("acceleration")
    private final boolean acceleration;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("velocity")
    private final boolean velocity;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("temperature")
    private final boolean temperature;


    public SpotSensorFlags(boolean acceleration, boolean velocity, boolean temperature) {
        this.acceleration = acceleration;
        this.velocity = velocity;
        this.temperature = temperature;
    }

    public boolean getAcceleration() {
        return acceleration;
    }

    public boolean getTemperature() {
        return temperature;
    }

    public boolean getVelocity() {
        return velocity;
    }
}
