package solutions.dynamox.predict.spot;

/**
 * Immutable once built. The constructor takes the flags in the order acceleration, velocity,
 * temperature.
 */
public class SpotSensorFlags {
    @m8.a_2
    @m8.c_2("acceleration")
    private final boolean acceleration;
    @m8.a_2
    @m8.c_2("velocity")
    private final boolean velocity;
    @m8.a_2
    @m8.c_2("temperature")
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
