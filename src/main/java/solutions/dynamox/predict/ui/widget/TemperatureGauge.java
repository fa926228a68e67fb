/*
 * Extends the base gauge to recolour the pointer by whether the value falls outside a danger or
 * warning range, when colouring is enabled. The bounds come from XML attributes or from the static
 * setters that take a Range.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;


import solutions.dynamox.predict.R;
import solutions.dynamox.predict.util.Range;

public class TemperatureGauge extends BaseGauge {

    private float dangerMax;

    private float dangerMin;

    public TemperatureGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the base constructor has already called setValue with colorEnabled still
        // false, so the initial value is not coloured.
        initAttributes(attrs, 0, 0);
    }

    private boolean colorEnabled;

    public static void setColorEnabled(TemperatureGauge gauge, boolean enabled) {
        gauge.colorEnabled = enabled;
    }

    private float warningMin;

    private float warningMax;

    /**
     * A null range keeps the previous bounds. New bounds take effect on the next setValue.
     */
    public static void setDangerRange(TemperatureGauge gauge, Range range) {
        if(range != null) {
            gauge.dangerMin = range.min;
            gauge.dangerMax = range.max;
        }
    }

    public static void setWarningRange(TemperatureGauge gauge, Range range) {
        if(range != null) {
            gauge.warningMin = range.min;
            gauge.warningMax = range.max;
        }
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.TemperatureGauge, defStyleAttr, defStyleRes);
        colorEnabled = arr.getBoolean(4, false);
        warningMin = arr.getFloat(1, 0f);
        warningMax = arr.getFloat(0, 0f);
        dangerMin = arr.getFloat(3, 0f);
        dangerMax = arr.getFloat(2, 0f);
        arr.recycle();
    }

    private int resolveColor(int color) {
        return getResources().getColor(color);
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
        if (colorEnabled) {
            // Danger is checked first, at or beyond either danger bound, then warning. With
            // warning 10..40 and danger 0..50: 45 is warning, 55 is danger and 25 is default. With
            // every bound at its default 0, every value counts as danger.
            if (value >= dangerMax || value <= dangerMin) {
                setGaugeColor(resolveColor(R.color.colorDanger));
            }
            else if (value <= warningMin || value >= warningMax)
                setGaugeColor(resolveColor(R.color.colorWarning));
            else setGaugeColor(defaultColor);
        }
    }
}
