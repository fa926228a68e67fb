package app.attachments;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Only g acts on the chart. Every other gesture callback does nothing.
 */
public class ChartGestureListener implements z3.c_2 {

    private final LineChart chart;


    /**
     * The chart that g acts on.
     */
    public ChartGestureListener(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public void a(MotionEvent me, z3.b_2.a_2 lastPerformedGesture) {

    }

    @Override
    public void b(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void c(MotionEvent me, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void d(MotionEvent me) {

    }

    @Override
    public void e(MotionEvent me, z3.b_2.a_2 lastPerformedGesture) {

    }

    @Override
    public void f(MotionEvent me) {

    }

    @Override
    public void g(MotionEvent me) {
        chart.C();
    }

    @Override
    public void h(MotionEvent me, float dX, float dY) {

    }
}
