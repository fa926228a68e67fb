/*
 * Draws one line chart of a spot's logged measurements and picks temperature, velocity or
 * acceleration by chartType. newInstance stores the spot, samples and type. onCreateView inflates
 * the binding, onViewCreated finds the LineChart and styles it in setupChart, and the visible-hint
 * path then calls the matching show method. The velocity and acceleration paths split samples into
 * X, Y and Z series, add only the series whose bit is set in axisMask, and bind the three chips to
 * handlers that send an analytics event, change a bit through toggleAxis and redraw. Each show
 * method rebuilds the chart data and the left-axis limit lines from scratch.
 */
package solutions.dynamox.predict.log;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;

import app.binding2.ChartFragmentBinding;

import app.attachments.ChartGestureListener;
import app.attachments.MarkerTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.SensorType;
import solutions.dynamox.predict.measuring.MeasurementSample;
import solutions.dynamox.predict.measuring.MetricType;
import solutions.dynamox.predict.measuring.MonitoringActivity;
import solutions.dynamox.predict.spot.SpotData;

import app.binding.ViewUtils;

/**
 * Plots the temperature, velocity and acceleration logs of a spot.
 */
public class LogChartFragment extends Fragment {

    private MonitoringActivity activity;
    /**
     * Null until onViewCreated runs; setUserVisibleHint checks it so that hints arriving before
     * the view exists draw nothing.
     */
    private LineChart chart;
    private ChartFragmentBinding binding;
    /**
     * Static, so every instance shares this formatter; it turns a sample timestamp into a
     * day/month hour:minute axis label.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm");

    public enum ChartType {
        TEMPERATURE,
        VELOCITY,
        ACCELERATION
    }

    private SpotData spot;
    /**
     * Set by newInstance and reassigned by each show method; toggleAxis reads it to decide which
     * chart to redraw.
     */
    private ChartType chartType;
    // visible axes as bit flags: X = 1, Y = 1 << 4, Z = 1 << 8
    private int axisMask;
    /**
     * For the vibration charts the samples are read in consecutive groups of three, and each group
     * shares one x index.
     */
    private List<MeasurementSample> measurements;

    /**
     * Defaults: an empty list makes every show method return at once, and 273 is 1 + 16 + 256, so
     * all three axis bits start set.
     */
    public LogChartFragment() {
        measurements = Collections.emptyList();
        chartType = ChartType.TEMPERATURE;
        axisMask = 273;
    }

    /**
     * Writes the fields directly on the new instance; the constructor's defaults apply to axisMask
     * only.
     */
    public static LogChartFragment newInstance(SpotData spot,
                                               List<MeasurementSample> measurements,
                                               ChartType chartType) {
        LogChartFragment fragment = new LogChartFragment();
        fragment.spot = spot;
        fragment.measurements = measurements;
        fragment.chartType = chartType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the object from getActivity() to be a MonitoringActivity, because the axis
        // handlers use its analytics.
        activity = (MonitoringActivity) getActivity();
        // The title stays empty until a show method sets it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logs, container, false);
        binding.setTitle("");
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The chart has to be found before setupChart styles it and before any show method touches
        // it.
        chart = (LineChart) ViewUtils.findChildView(view, R.id.logs);
        setupChart();
        // A hint delivered while chart was still null was only stored, so it is replayed here to
        // draw the chart now that the view exists.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a hidden page is not drawn, and before onViewCreated there
        // is no chart to draw into.
        if (isVisibleToUser && chart != null) {
            switch (chartType) {
                case ACCELERATION:
                    showAccelerationChart();
                    break;
                case VELOCITY:
                    showVelocityChart();
                    break;
                case TEMPERATURE:
                    showTemperatureChart();
                    break;
            }
        }
    }

    /**
     * A labelId of 0 gives the data set no label, which the temperature chart relies on. The color
     * argument is a color resource id and is resolved to a color value here.
     */
    private LineDataSet createLineDataSet(List<Entry> entries, int labelId, int color) {
        String label = labelId == 0 ? null : getString(labelId);
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setLineWidth(2f);
        dataSet.setCircleColor(android.R.color.transparent);
        dataSet.setDrawCircles(false);
        dataSet.setColor(getResources().getColor(color));
        return dataSet;
    }

    /**
     * When exceeded is true, the exceeded_threshold drawable becomes the point's icon; both
     * vibration charts pass measurement.isAsync() as that flag.
     */
    private Entry createEntry(float x, float y, boolean exceeded) {
        Drawable drawable = null;
        if (exceeded) drawable = getResources().getDrawable(R.drawable.exceeded_threshold);
        return new Entry(x, y, drawable);
    }

    private LimitLine createLimitLine(float limit, String label) {
        return new LimitLine(limit, label);
    }

    /**
     * True only when every bit of the argument is set in the field; for example, with X and Z
     * shown (1 + 256 = 257), 257 & 16 is 0, so Y is hidden.
     */
    private boolean isAxisEnabled(int axisMask) {
        return (this.axisMask & axisMask) == axisMask;
    }

    /**
     * Each chip handler follows the same three steps: send an analytics event naming the axis and
     * the spot, switch the chip's close icon, then change the axis bit, which redraws the chart.
     */
    private void onAccelXCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "X")
                .putString("Spot", spot.getName()));
        binding.chipOne.setCloseIconVisible(false);
        // The close icon is hidden here, so the chip's next tap goes through onAccelXClicked,
        // which sets the bit again.
        toggleAxis(false, 1);
    }

    private void onAccelXClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "X")
                .putString("Spot", spot.getName()));
        binding.chipOne.setCloseIconVisible(true);
        toggleAxis(true, 1);
    }

    private void onAccelYCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Y")
                .putString("Spot", spot.getName()));
        binding.chipTwo.setCloseIconVisible(false);
        toggleAxis(false, 1 << 4);
    }

    private void onAccelYClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Y")
                .putString("Spot", spot.getName()));
        binding.chipTwo.setCloseIconVisible(true);
        toggleAxis(true, 1 << 4);
    }

    private void onAccelZCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Z")
                .putString("Spot", spot.getName()));
        binding.chipThree.setCloseIconVisible(false);
        toggleAxis(false, 1 << 8);
    }

    private void onAccelZClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Z")
                .putString("Spot", spot.getName()));
        binding.chipThree.setCloseIconVisible(true);
        toggleAxis(true, 1 << 8);
    }

    private void onVelZCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Z")
                .putString("Spot", spot.getName()));
        binding.chipThree.setCloseIconVisible(false);
        toggleAxis(false, 1 << 8);
    }

    private void onVelZClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Z")
                .putString("Spot", spot.getName()));
        binding.chipThree.setCloseIconVisible(true);
        toggleAxis(true, 1 << 8);
    }

    private void onVelXCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "X")
                .putString("Spot", spot.getName()));
        binding.chipOne.setCloseIconVisible(false);
        toggleAxis(false, 1);
    }

    private void onVelXClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "X")
                .putString("Spot", spot.getName()));
        binding.chipOne.setCloseIconVisible(true);
        toggleAxis(true, 1);
    }

    private void onVelYCloseClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Y")
                .putString("Spot", spot.getName()));
        binding.chipTwo.setCloseIconVisible(false);
        toggleAxis(false, 1 << 4);
    }

    private void onVelYClicked(View view) {
        activity.analytics.send(new AnalyticsEvent("Spot Axis Change Request")
                .putString("Axis", "Y")
                .putString("Spot", spot.getName()));
        binding.chipTwo.setCloseIconVisible(true);
        toggleAxis(true, 1 << 4);
    }

    /**
     * Rebuilds the acceleration chart from the ACCELERATION_X, _Y and _Z samples, with absolute
     * values and one legend entry per visible axis.
     */
    private void showAccelerationChart() {
        // With no samples the previous chart, title and chip listeners are all left as they were.
        if (measurements.isEmpty()) return;
        chartType = ChartType.ACCELERATION;
        ChartData<ILineDataSet> lineData = new LineData();
        List<Entry> entriesX = new ArrayList<>();
        List<Entry> entriesY = new ArrayList<>();
        List<Entry> entriesZ = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        binding.setTitle(getString(R.string.hint_acceleration_rms_and_unit));
        binding.setShowChart(true);
        // The listeners are rebound on every redraw, so the chips call the acceleration handlers
        // while this chart is shown and the velocity handlers after showVelocityChart.
        binding.chipOne.setOnCloseIconClickListener(this::onAccelXCloseClicked);
        binding.chipOne.setOnClickListener(this::onAccelXClicked);
        binding.chipTwo.setOnCloseIconClickListener(this::onAccelYCloseClicked);
        binding.chipTwo.setOnClickListener(this::onAccelYClicked);
        binding.chipThree.setOnCloseIconClickListener(this::onAccelZCloseClicked);
        binding.chipThree.setOnClickListener(this::onAccelZClicked);
        for (int i = 0; i < measurements.size(); i++) {
            MeasurementSample measurement = measurements.get(i);
            // Integer division gives the three samples of one group the same x position; for
            // example, i = 0, 1, 2 map to 0 and i = 3, 4, 5 map to 1.
            int index = i / 3;
            if (measurement.metric.equals(MetricType.ACCELERATION_X)) {
                // Math.abs plots the magnitude only, so a negative reading is drawn as positive.
                entriesX.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
                // A label is added only for X samples. Label k therefore belongs to x = k only
                // while every group of three holds exactly one X sample.
                labels.add(dateFormat.format(measurement.getTimestamp()));
            } else if (measurement.metric.equals(MetricType.ACCELERATION_Y)) {
                entriesY.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
            } else if (measurement.metric.equals(MetricType.ACCELERATION_Z)) {
                entriesZ.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
            }
        }
        // The entries of a hidden axis are still collected but never reach the chart.
        if (isAxisEnabled(1)) {
            lineData.addDataSet(createLineDataSet(entriesX, spot.getActiveThreshold().getRes(), R.color.colorVibrationX));
        }
        if (isAxisEnabled(1 << 4)) {
            lineData.addDataSet(createLineDataSet(entriesY, spot.getCriticalThreshold().getRes(), R.color.colorVibrationY));
        }
        if (isAxisEnabled(1 << 8)) {
            lineData.addDataSet(createLineDataSet(entriesZ, spot.getPendingThreshold().getRes(), R.color.colorVibrationZ));
        }
        // Clearing first drops the previous data sets, so toggling an axis really removes its
        // line.
        chart.clear();
        // Limit lines belong to the left axis and stay there after clear(), so they are removed
        // here to keep them from piling up on each redraw.
        chart.getAxisLeft().removeAllLimitLines();
        // Limit lines are drawn only when the spot's limits exist and are for the same sensor type
        // as this chart.
        if (spot.getLimits() != null && spot.getLimits().getSensorType() == SensorType.ACCELERATION) {
            LimitLine A1Max = createLimitLine(spot.getLimits().getA1Max(), getString(R.string.a1max));
            A1Max.setLineColor(Color.YELLOW);
            chart.getAxisLeft().addLimitLine(A1Max);
            LimitLine A2Max = createLimitLine(spot.getLimits().getA2Max(), getString(R.string.a2max));
            A2Max.setLineColor(Color.RED);
            chart.getAxisLeft().addLimitLine(A2Max);
        }
        // The formatter turns each integer x into the label at that list position; a granularity
        // of 1 stops zooming from producing fractional x values that have no label.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        chart.getXAxis().setGranularity(1f);
        chart.getLegend().setEnabled(true);
        chart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        chart.getLegend().setTextSize(14f);
        chart.setData(lineData);
        chart.invalidate();
    }

    private void showTemperatureChart() {
        // The temperature chart plots every sample in order, whatever its metric, as one unlabeled
        // line.
        if (measurements.isEmpty()) return;
        ChartData<ILineDataSet> lineData = new LineData();
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        chartType = ChartType.TEMPERATURE;
        binding.setTitle(getString(R.string.hint_temperature_and_unit));
        // Unlike the vibration charts, this path sets showChart to false and binds no chip
        // listeners.
        binding.setShowChart(false);
        for (int i = 0; i < measurements.size(); i++) {
            MeasurementSample measurement = measurements.get(i);
            // Here each sample gets its own x index i, keeps its sign and carries no exceeded
            // icon.
            entries.add(new Entry(i, measurement.getValue().floatValue()));
            labels.add(dateFormat.format(measurement.getTimestamp()));
        }
        // Passing 0 leaves the single data set unlabeled, which is why the legend is switched off
        // below.
        lineData.addDataSet(createLineDataSet(entries, 0, R.color.colorTemperature));
        chart.clear();
        chart.getAxisLeft().removeAllLimitLines();
        // Temperature limits add both a lower and an upper line for each level, A1 in yellow and
        // A2 in red, while the vibration charts draw only the maxima.
        if (spot.getLimits() != null && spot.getLimits().getSensorType() == SensorType.TEMPERATURE) {
            LimitLine A1Min = createLimitLine(spot.getLimits().getA1Min(), getString(R.string.a1min));
            A1Min.setLineColor(Color.YELLOW);
            LimitLine A1Max = createLimitLine(spot.getLimits().getA1Max(), getString(R.string.a1max));
            A1Max.setLineColor(Color.YELLOW);
            chart.getAxisLeft().addLimitLine(A1Min);
            chart.getAxisLeft().addLimitLine(A1Max);
            LimitLine A2Min = createLimitLine(spot.getLimits().getA2Min(), getString(R.string.a2min));
            A2Min.setLineColor(Color.RED);
            LimitLine A2Max = createLimitLine(spot.getLimits().getA2Max(), getString(R.string.a2max));
            A2Max.setLineColor(Color.RED);
            chart.getAxisLeft().addLimitLine(A2Min);
            chart.getAxisLeft().addLimitLine(A2Max);
        }
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        chart.getXAxis().setGranularity(1f);
        chart.getLegend().setEnabled(false);
        chart.setData(lineData);
        chart.invalidate();
    }

    private void showVelocityChart() {
        // Same steps as showAccelerationChart, but reading the VelocityX, VelocityY and VelocityZ
        // metrics.
        if (measurements.isEmpty()) return;
        chartType = ChartType.VELOCITY;
        ChartData<ILineDataSet> lineData = new LineData();
        List<Entry> entriesX = new ArrayList<>();
        List<Entry> entriesY = new ArrayList<>();
        List<Entry> entriesZ = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        binding.setTitle(getString(R.string.hint_velocity_rms_and_unit));
        binding.setShowChart(true);
        binding.chipOne.setOnCloseIconClickListener(this::onVelXCloseClicked);
        binding.chipOne.setOnClickListener(this::onVelXClicked);
        binding.chipTwo.setOnCloseIconClickListener(this::onVelYCloseClicked);
        binding.chipTwo.setOnClickListener(this::onVelYClicked);
        binding.chipThree.setOnCloseIconClickListener(this::onVelZCloseClicked);
        binding.chipThree.setOnClickListener(this::onVelZClicked);
        for (int i = 0; i < measurements.size(); i++) {
            MeasurementSample measurement = measurements.get(i);
            // As in the acceleration chart, each group of three consecutive samples shares one x
            // index, and only X samples add a label.
            int index = i / 3;
            if (measurement.metric.equals(MetricType.VelocityX)) {
                entriesX.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
                labels.add(dateFormat.format(measurement.getTimestamp()));
            } else if (measurement.metric.equals(MetricType.VelocityY)) {
                entriesY.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
            } else if (measurement.metric.equals(MetricType.VelocityZ)) {
                entriesZ.add(createEntry(index, Math.abs(measurement.getValue().floatValue()), measurement.isAsync()));
            }
        }
        if (isAxisEnabled(1)) {
            lineData.addDataSet(createLineDataSet(entriesX, spot.getActiveThreshold().getRes(), R.color.colorVibrationX));
        }
        if (isAxisEnabled(1 << 4)) {
            lineData.addDataSet(createLineDataSet(entriesY, spot.getCriticalThreshold().getRes(), R.color.colorVibrationY));
        }
        if (isAxisEnabled(1 << 8)) {
            lineData.addDataSet(createLineDataSet(entriesZ, spot.getPendingThreshold().getRes(), R.color.colorVibrationZ));
        }
        chart.clear();
        chart.getAxisLeft().removeAllLimitLines();
        if (spot.getLimits() != null && spot.getLimits().getSensorType() == SensorType.VELOCITY) {
            LimitLine A1Max = createLimitLine(spot.getLimits().getA1Max(), getString(R.string.a1max));
            A1Max.setLineColor(Color.YELLOW);
            chart.getAxisLeft().addLimitLine(A1Max);
            LimitLine A2Max = createLimitLine(spot.getLimits().getA2Max(), getString(R.string.a2max));
            A2Max.setLineColor(Color.RED);
            chart.getAxisLeft().addLimitLine(A2Max);
        }
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        chart.getXAxis().setGranularity(1f);
        chart.getLegend().setEnabled(true);
        chart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        chart.getLegend().setTextSize(14f);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * Runs once per view, before any show method, and sets the axis, gesture and marker options
     * that the show methods leave alone.
     */
    private void setupChart() {
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(45f);
        // The x axis starts at 0, which is the first sample's index.
        chart.getXAxis().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setOnChartGestureListener(new ChartGestureListener(chart));
        MarkerView mv = new MarkerTextView(this.getContext(),
                R.layout.custom_marker_view, true);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    /**
     * Keeps axisMask in step with the chips and then redraws the vibration chart that is currently
     * shown.
     */
    private void toggleAxis(boolean active, int axis) {
        if (active) {
            this.axisMask = this.axisMask | axis;
        } else {
            // XOR flips the bit instead of clearing it, so this branch turns an axis off only
            // while its bit is set.
            this.axisMask = this.axisMask ^ axis;
        }
        // There is no TEMPERATURE case: while the temperature chart is shown, a toggle changes
        // only the mask.
        switch (chartType) {
            case ACCELERATION:
                showAccelerationChart();
                break;
            case VELOCITY:
                showVelocityChart();
                break;
        }
    }
}
