/*
 * Encodes which of the three axes are active as a three-bit value, with X as 1, Y as 2 and Z as 4,
 * so each constant's value is the sum of its axes. fromAxis builds that sum from three flags and
 * fromInt maps it back to a constant. The getters answer for one axis each by listing the
 * constants that include it, so ACTIVE_ASYNC_NONE returns false for all three.
 */
package solutions.dynamox.ble.dynaApi;

public enum ActiveAxis {
    ACTIVE_ASYNC_NONE(0),
    ACTIVE_X(1),
    ACTIVE_Y(2),
    ACTIVE_XY(3),
    ACTIVE_Z(4),
    ACTIVE_XZ(5),
    ACTIVE_YZ(6),
    ACTIVE_XYZ(7);

    private final int value;

    ActiveAxis(int value) {
        this.value = value;
    }

    public static ActiveAxis fromInt(int value) {
        // Default for any value outside 0 to 7, so -1 or 8 yields ACTIVE_XYZ instead of an error.
        var axis = ActiveAxis.ACTIVE_XYZ;
        switch (value) {
            case 0:
                axis = ActiveAxis.ACTIVE_ASYNC_NONE;
                break;
            case 1:
                axis = ActiveAxis.ACTIVE_X;
                break;
            case 2:
                axis = ActiveAxis.ACTIVE_Y;
                break;
            case 3:
                axis = ActiveAxis.ACTIVE_XY;
                break;
            case 4:
                axis = ActiveAxis.ACTIVE_Z;
                break;
            case 5:
                axis = ActiveAxis.ACTIVE_XZ;
                break;
            case 6:
                axis = ActiveAxis.ACTIVE_YZ;
                break;
            case 7:
                axis = ActiveAxis.ACTIVE_XYZ;
        }
        return axis;
    }

    public static ActiveAxis fromAxis(boolean x, boolean y, boolean z) {
        // Example: x and z set gives 1 + 4 = 5, which is ACTIVE_XZ.
        return fromInt((x ? 1 : 0) + (y ? 2 : 0) + (z ? 4 : 0));
    }

    public int getValue() {
        return value;
    }

    public boolean getX() {
        return this.equals(ACTIVE_X)  || this.equals(ACTIVE_XY) || this.equals(ACTIVE_XZ) || this.equals(ACTIVE_XYZ);
    }

    public boolean getY() {
        return this.equals(ACTIVE_Y) || this.equals(ACTIVE_XY) || this.equals(ACTIVE_YZ) || this.equals(ACTIVE_XYZ);
    }

    public boolean getZ() {
        return this.equals(ACTIVE_Z) || this.equals(ACTIVE_YZ) || this.equals(ACTIVE_XZ) || this.equals(ACTIVE_XYZ);
    }
}
