/*
 * Enumerates sensor payload kinds by a byte code and decodes codes back with fromInt. It also
 * relates kinds to FFT axes and to the individual sensors a combined kind includes. Unknown codes
 * become Invalid.
 */
package dyna.signal;

public enum SensorDataType {

    Temperature(1),
    TempHumidity(3),
    TempVel(5),
    TempAcc(9),
    TempVelAcc(13),
    AccelerationFFTX(12),
    AccelerationFFTY(20),
    AccelerationFFTZ(36),
    AccelerationFFTAll(60),
    Invalid(0);
    /**
     * Stored as a byte; every code is below 128, so each stays positive.
     */
    public final byte value;

    SensorDataType(int i) {
        value = (byte) i;
    }


    /**
     * The case labels are the hex forms of the constructor codes, so fromInt(x.value) returns x
     * for every constant. Invalid's 0 is not listed but falls through to Invalid anyway.
     */
    public static SensorDataType fromInt(int i) {
        switch (i) {
            case 0x01:
                return Temperature;
            case 0x03:
                return TempHumidity;
            case 0x05:
                return TempVel;
            case 0x09:
                return TempAcc;
            case 0x0D:
                return TempVelAcc;
            case 0x0C:
                return AccelerationFFTX;
            case 0x14:
                return AccelerationFFTY;
            case 0x24:
                return AccelerationFFTZ;
            case 0x3C:
                return AccelerationFFTAll;
        }
        return Invalid;
    }

    public boolean isFFT() {
        switch (this) {
            case AccelerationFFTX:
            case AccelerationFFTY:
            case AccelerationFFTZ:
            case AccelerationFFTAll:
                return true;
        }

        return false;
    }

    /**
     * fromFftAxis and getFftAxis invert each other for the four axes.
     */
    public static SensorDataType fromFftAxis(Axis axis) {
        switch (axis) {
            case X:
                return AccelerationFFTX;
            case Y:
                return AccelerationFFTY;
            case Z:
                return AccelerationFFTZ;
            case All:
                return AccelerationFFTAll;
        }

        return Invalid;
    }

    /**
     * Non-FFT kinds also give X, so check isFFT first when the kind may not be an FFT.
     */
    public Axis getFftAxis() {
        switch (this) {
            case AccelerationFFTX:
                return Axis.X;
            case AccelerationFFTY:
                return Axis.Y;
            case AccelerationFFTZ:
                return Axis.Z;
            case AccelerationFFTAll:
                return Axis.All;
        }

        return Axis.X;
    }

    /**
     * Only the combined temperature kinds can answer true; each FFT kind and Invalid return false
     * for every sensor type. For example, TempVelAcc has Temperature, Acceleration and Velocity
     * but not Humidity.
     */
    public boolean hasSensor(LoggerStatus.SensorType sensorType) {
        switch (sensorType) {
            case Temperature:
                switch (this) {
                    case Temperature:
                    case TempHumidity:
                    case TempVel:
                    case TempVelAcc:
                    case TempAcc:
                        return true;
                }
                break;
            case Humidity:
                switch (this) {
                    case TempHumidity:
                        return true;
                }
                break;
            case Acceleration:
                switch (this) {
                    case TempAcc:
                    case TempVelAcc:
                        return true;
                }
                break;
            case Velocity:
                switch (this) {
                    case TempVel:
                    case TempVelAcc:
                        return true;
                }
                break;
        }

        return false;
    }
}
