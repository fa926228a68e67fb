/*
 * Keeps the data, description, legend, marker and gesture listener as plain fields; unlike the
 * library, nothing here draws the description, legend or marker, calls the gesture listener, or
 * animates.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Stand-in for MPAndroidChart's Chart (the library is not served): a View that holds its chart
 * data, description, legend, marker and gesture listener. Subclasses draw the data plainly.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private OnChartGestureListener gestureListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.calcMinMax();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart draws nothing until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /** No animation: the chart is redrawn at once. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        invalidate();
    }
}
