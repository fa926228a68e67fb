/*
 * Holds one dynamic range per axis, built from range objects, three ints or the first three
 * entries of a list, and answers which range applies to a given axis selection.
 */
package solutions.dynamox.predict.spot;

import java.util.List;

import solutions.dynamox.predict.ble.AxisSelection;

public class AxisValues {
    private final DynamicRange xValue;
    private final DynamicRange yValue;
    private final DynamicRange zValue;

    public AxisValues(DynamicRange xValue, DynamicRange yValue, DynamicRange zValue) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.zValue = zValue;
    }

    public AxisValues(int x, int y, int z) {
        this.xValue = DynamicRange.fromInt(x);
        this.yValue = DynamicRange.fromInt(y);
        this.zValue = DynamicRange.fromInt(z);
    }

    /**
     * Reads indexes 0, 1 and 2 as x, y and z, so the list needs at least three entries or get
     * throws.
     */
    public AxisValues(List<Integer> values) {
        this(values.get(0), values.get(1), values.get(2));
    }

    public DynamicRange valueFor(AxisSelection axis) {
        switch (axis) {
            case X:
                return this.xValue;
            case Y:
                return this.yValue;
            case Z:
                return this.zValue;
            // Any selection other than X, Y or Z, such as All, gets the largest of the three
            // ranges.
            default:
                return this.max();
        }
    }

    public DynamicRange max() {
        // Compares the int forms, so ints 2, 8 and 4 give 8, which fromInt turns back into a
        // range.
        int m = Math.max(Math.max(this.xValue.toInt(), this.yValue.toInt()), this.zValue.toInt());
        return DynamicRange.fromInt(m);
    }

    public DynamicRange getX() {
        return this.xValue;
    }

    public DynamicRange getY() {
        return this.yValue;
    }
}
