/*
 * Combines an arc gauge with label, value and unit text views inflated from a layout, and sets
 * them up from styled attributes. A value moves along two paths: it is cut to an int for the arc
 * and formatted as a float for the value text. Subclasses override setValue to recolour the
 * pointer through setGaugeColor, falling back to defaultColor. The static apply methods take the
 * gauge as their first argument, so they can be called with any instance from outside.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewUtils;

import java.util.Locale;


import solutions.dynamox.predict.R;

public class BaseGauge extends RelativeLayout {
    private TextView labelView;

    private CustomGauge gauge;

    protected int defaultColor;

    private TextView unitView;

    private TextView valueView;

    public BaseGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    /**
     * A null or empty label is ignored, so the text set from the XML attribute stays.
     */
    public static void applyLabel(BaseGauge gauge, CharSequence label) {
        if (!TextUtils.isEmpty(label)) {
            gauge.setLabel(label);
        }
    }

    public static void applyMaxValue(BaseGauge gauge, float value) {
        gauge.setMaxValue(value);
    }

    public static void applyUnit(BaseGauge gauge, CharSequence unit) {
        if (!TextUtils.isEmpty(unit)) {
            gauge.setUnit(unit);
        }
    }

    public static void applyValue(BaseGauge gauge, float value) {
        gauge.setValue(value);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attribute indices are positions in the BaseGauge styleable array, so they must follow
        // that array's declared order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseGauge, defStyleAttr, defStyleRes);
        String label = a.getString(0);
        String unit = a.getString(6);
        float startValue = a.getFloat(7, 10);
        float gaugeStartValue = a.getFloat(3, 0);
        float gaugeEndValue = a.getFloat(1, 100);
        int gaugeStroke = a.getColor(5, Color.GRAY);
        defaultColor = a.getColor(4, Color.CYAN);
        // Must be assigned before setValue runs below, because setValue calls format on it. The
        // field declaration further down has no initializer, so it does not reset this.
        valueFormatter = new DefaultValueFormatter();

        inflate(getContext(), R.layout.gauge_view, this);

        gauge = ViewUtils.findChildView(this, R.id.gauge);
        labelView = ViewUtils.findChildView(this, R.id.label);
        valueView = ViewUtils.findChildView(this, R.id.value);
        unitView = ViewUtils.findChildView(this, R.id.workspace);

        // The float bounds are truncated for the int-based arc, so 99.9 becomes 99.
        gauge.setStartValue((int) gaugeStartValue);
        gauge.setEndValue((int) gaugeEndValue);
        gauge.setStrokeColor(gaugeStroke);
        labelView.setText(label);
        unitView.setText(unit);
        // This runs inside the superclass constructor, so a subclass override of setValue runs
        // before the subclass reads its own attributes. It therefore sees its fields still at
        // their default values.
        setValue(startValue);
        // Recycled only after every attribute has been read.
        a.recycle();
    }

    /**
     * Both gradient ends get the same colour, so the pointer is drawn in one solid colour.
     */
    protected void setGaugeColor(int color) {
        gauge.setPointStartColor(color);
        gauge.setPointEndColor(color);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setMaxValue(float value) {
        gauge.setEndValue((int) value);
    }

    public void setUnit(CharSequence unit) {
        unitView.setText(unit);
    }

    /**
     * The arc gets the truncated int and animates to it, while the text shows the full float. For
     * example, 12.7 moves the arc to 12 and shows "12.70".
     */
    public void setValue(float value) {
        gauge.setValue((int) value);
        valueView.setText(valueFormatter.format(value));
    }

    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public interface ValueFormatter {
        String format(float value);
    }

    private static class DefaultValueFormatter implements ValueFormatter {
        public DefaultValueFormatter() {
        }

        @Override
        public String format(float value) {
            // Uses two decimals with the default locale, so the separator may be a comma, as in
            // "3,50".
            return String.format(Locale.getDefault(), "%.2f", value);
        }
    }
}
