/*
 * Maps every set onto the whole view using the data's x range and the left axis' y range; unlike
 * the library, it draws no axes, labels, grid or offsets, and the touch and zoom settings change
 * nothing drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart: draws each data set as a polyline over the data's
 * x/y range, and the left axis' limit lines across the view.
 */
public class LineChart extends Chart<ChartData<ILineDataSet>> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(ChartData<ILineDataSet> data) {
        super.setData(data);
        if (data != null) axisLeft.calculate(data.getYMin(), data.getYMax());
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Multiplies the current scale; this stand-in keeps the scale but always draws the full range. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
    }

    public void fitScreen() {
        scaleX = 1f;
        scaleY = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data the library draws its no-data text, but this stub leaves the view blank.
        if (mData == null || mData.getEntryCount() == 0) return;
        float width = getWidth();
        float height = getHeight();
        float xMin = mData.getXMin();
        float xSpan = Math.max(mData.getXMax() - xMin, 1e-6f);
        float yMin = axisLeft.getAxisMinimum();
        float ySpan = Math.max(axisLeft.getAxisMaximum() - yMin, 1e-6f);
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            Entry previous = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (previous != null) {
                    canvas.drawLine((previous.getX() - xMin) / xSpan * width, height - (previous.getY() - yMin) / ySpan * height,
                            (e.getX() - xMin) / xSpan * width, height - (e.getY() - yMin) / ySpan * height, paint);
                }
                previous = e;
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            // Limit lines keep the last set's stroke width, whereas the library uses each limit
            // line's own width and also draws its label.
            paint.setColor(line.getLineColor());
            float y = height - (line.getLimit() - yMin) / ySpan * height;
            canvas.drawLine(0, y, width, y, paint);
        }
    }
}
