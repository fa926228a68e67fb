/*
 * Lacks the library's line width, dash and label position settings.
 */
package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's LimitLine: a labelled value drawn across the chart. */
public class LimitLine extends ComponentBase {

    private final float limit;
    private final String label;
    private int lineColor = 0xFFED5B5B;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }
}
