/*
 * Extends the base gauge to recolour the pointer by rising warning and danger thresholds, when
 * colouring is enabled. It can also apply the same colour to a text view found by id in its
 * parent. Its own attributes replace defaultColor and set the thresholds, which static setters can
 * change later.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import solutions.dynamox.predict.R;

public class VelocityGauge extends BaseGauge {
    private float dangerThreshold;
    private float warningThreshold;
    private boolean colorEnabled;

    public VelocityGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    /**
     * Id of a text view to search for in the parent; -1 means none. This initializer runs after
     * the base constructor.
     */
    private int valueViewId = -1;
    private TextView valueView2 = null;

    public static void setWarningThreshold(VelocityGauge gauge, float threshold) {
        gauge.warningThreshold = threshold;
    }

    public static void setDangerThreshold(VelocityGauge gauge, float threshold) {
        gauge.dangerThreshold = threshold;
    }

    public static void setColorEnabled(VelocityGauge gauge, boolean enabled) {
        gauge.colorEnabled = enabled;
    }

    /**
     * Has the same effect as setColorEnabled.
     */
    public static void setColorEnabledState(VelocityGauge gauge, boolean colorEnabled) {
        gauge.colorEnabled = colorEnabled;
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VelocityGauge, defStyleAttr, defStyleRes);
        colorEnabled = a.getBoolean(2, false);
        warningThreshold = a.getFloat(0, 0);
        dangerThreshold = a.getFloat(1, 0);
        // Replaces the colour read by the base class; it applies to later setValue calls.
        defaultColor = a.getColor(4, Color.CYAN);
        valueViewId = a.getResourceId(3, -1);
        a.recycle();
    }

    private int resolveColor(int id) {
        return getResources().getColor(id);
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        if (colorEnabled) {
            // Danger is tested first. With warning 5 and danger 10: 12 is danger, 7 is warning and
            // 3 is default.
            if (value >= dangerThreshold) {
                setGaugeColor(resolveColor(R.color.colorDanger));
            }
            else if (value >= warningThreshold)
                setGaugeColor(resolveColor(R.color.colorWarning));
            else setGaugeColor(defaultColor);
            if (valueViewId != -1) {
                // Searched in the parent on every call, so the parent must be a View that contains
                // the target view.
                valueView2 = ((View) getParent()).findViewById(valueViewId);
                if (valueView2 != null) {
                    if (value >= dangerThreshold) {
                        valueView2.setTextColor(resolveColor(R.color.colorDanger));
                    }
                    else if (value >= warningThreshold)
                        valueView2.setTextColor(resolveColor(R.color.colorWarning));
                    else valueView2.setTextColor(defaultColor);
                }
            }
        }
    }
}
