/*
 * Three-flag axis selection that Gson writes under the keys x, y and z. It converts to and from
 * the spot ActiveAxis model and the BLE AxisSelection enum, and both factories fall back to all
 * three axes on null input.
 */
package solutions.dynamox.predict.spectral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.ActiveAxis;

public class AxisMask {

    @Expose
    @SerializedName("x")
    private final boolean xAxis;

    @Expose
    @SerializedName("y")
    private final boolean yAxis;

    @Expose
    @SerializedName("z")
    private final boolean zAxis;

    /**
     * Package-private, so code outside this package builds masks only through fromSpot or
     * fromAxis.
     */
    AxisMask(boolean x, boolean y, boolean z) {
        xAxis = x;
        yAxis = y;
        zAxis = z;
    }

    public static AxisMask fromSpot(ActiveAxis axis) {
        if (axis != null) {
            return new AxisMask(axis.getX(), axis.getY(), axis.getZ());
        }
        return new AxisMask(true, true, true);
    }

    public static AxisMask fromAxis(AxisSelection axis) {
        if (axis != null) {
            switch (axis) {
                case All:
                    return new AxisMask(true, true, true);
                case X:
                    return new AxisMask(true, false, false);
                case Y:
                    return new AxisMask(false, true, false);
                case Z:
                    return new AxisMask(false, false, true);
            }
        }
        // Reached on null and on any enum value that the switch does not name.
        return new AxisMask(true, true, true);
    }

    /**
     * One enum value can hold a single axis or all of them, so mixed masks collapse. The first set
     * flag in x, y, z order wins unless all three are set: y and z set gives Y, and no flag set
     * gives All.
     */
    public AxisSelection toAxis() {
        if (xAxis && yAxis && zAxis) {
            return AxisSelection.All;
        } else if (xAxis) {
            return AxisSelection.X;
        } else if (yAxis) {
            return AxisSelection.Y;
        } else if (zAxis) {
            return AxisSelection.Z;
        }
        return AxisSelection.All;
    }

    public ActiveAxis toSpot() {
        return ActiveAxis.getValue(xAxis, yAxis, zAxis);
    }
}
