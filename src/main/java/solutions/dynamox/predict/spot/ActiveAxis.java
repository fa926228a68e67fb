/*
 * Maps each combination of enabled x, y and z axes to a constant. Each constant carries the
 * matching BLE-layer axis value and a string resource for its label. The serialized names let Gson
 * read and write the lowercase axis letters. getValue picks a constant from three flags, and getX,
 * getY and getZ read the flags back through the wrapped BLE value.
 */
package solutions.dynamox.predict.spot;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

public enum ActiveAxis {
    @SerializedName("none")
    NONE(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_ASYNC_NONE, R.string.none),
    @SerializedName("x")
    X(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_X, R.string.x_axis),
    @SerializedName("y")
    Y(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_Y, R.string.y_axis),
    @SerializedName("xy")
    XY(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_XY, R.string.xy_axis),
    @SerializedName("z")
    Z(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_Z, R.string.z_axis),
    @SerializedName("xz")
    XZ(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_XZ, R.string.xz_axis),
    @SerializedName("yz")
    YZ(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_YZ, R.string.yz_axis),
    @SerializedName("xyz")
    XYZ(solutions.dynamox.ble.dynaApi.ActiveAxis.ACTIVE_XYZ, R.string.xyz_axis);

    /**
     * The BLE-layer value that the per-axis getters and toDynaAsyncAxis delegate to.
     */
    private final solutions.dynamox.ble.dynaApi.ActiveAxis mAxis;
    private final int res;

    ActiveAxis(solutions.dynamox.ble.dynaApi.ActiveAxis axis, int res) {
        this.mAxis = axis;
        this.res = res;
    }

    /**
     * Tests the widest combinations first so a narrower case never takes a fuller match. For
     * example, (true, false, true) skips XYZ and XY and returns XZ, and all false falls through to
     * NONE.
     */
    public static ActiveAxis getValue(boolean x, boolean y, boolean z) {
        if (x && y && z) {
            return XYZ;
        }
        if (x && y) {
            return XY;
        }
        if (x && z) {
            return XZ;
        }
        if (y && z) {
            return YZ;
        }
        if (x) {
            return X;
        }
        if (y) {
            return Y;
        }
        if (z) {
            return Z;
        }
        return NONE;
    }

    public int getResId() {
        return this.res;
    }

    public boolean getX() {
        return this.mAxis.getX();
    }

    public boolean getY() {
        return this.mAxis.getY();
    }

    public boolean getZ() {
        return this.mAxis.getZ();
    }

    public solutions.dynamox.ble.dynaApi.ActiveAxis toDynaAsyncAxis() {
        return this.mAxis;
    }
}
