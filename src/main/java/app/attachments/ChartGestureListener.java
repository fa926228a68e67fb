/*
 * Zoom reset for one line chart: on a double tap, fitScreen brings back the chart's unzoomed,
 * unpanned view of all its data.
 */
package app.attachments;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Only a double tap acts on the chart. Every other gesture callback does nothing.
 */
public class ChartGestureListener implements com.github.mikephil.charting.listener.OnChartGestureListener {

    /**
     * Kept only so fitScreen can be called on it; none of the callbacks read the motion events.
     */
    private final LineChart chart;


    /**
     * The chart that a double tap resets.
     */
    public ChartGestureListener(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartScale(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartFling(MotionEvent me, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        chart.fitScreen();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }
}
