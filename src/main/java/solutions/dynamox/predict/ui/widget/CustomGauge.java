/*
 * Draws a circular gauge: a background arc, then either a fixed-size pointer or a progress arc
 * filled with a diagonal gradient, then optional divider ticks. The constructor reads styled
 * attributes through the setters. Changing start, end or sweep recomputes degreesPerUnit. Each
 * value change runs a 1500 ms ValueAnimator that updates value and arcAngle and posts a redraw;
 * onDraw only reads those fields.
 */
package solutions.dynamox.predict.ui.widget;

import solutions.dynamox.predict.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;


public class CustomGauge extends View {
    private Paint paint;
    private RectF arcBounds;

    private ValueAnimator animator;

    private String strokeCap;
    private int strokeColor;
    private float strokeWidth;

    private int startAngle;
    private int sweepAngle;
    private int pointSize;
    private int pointStartColor;
    private int pointEndColor;

    private int value;
    private int startValue;
    private int endValue;
    /**
     * Degrees of arc per value unit. For example, a 270° sweep over 0..100 gives 2.7.
     */
    private double degreesPerUnit;

    private int dividerSweep;
    private boolean dividerDrawFirst;
    private boolean dividerDrawLast;
    private int dividerColor;
    private int dividerCount;
    private int dividerStep;

    /**
     * Canvas angle of the current value: startAngle + (value - startValue) * degreesPerUnit.
     */
    private int arcAngle;

    public CustomGauge(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.CustomGauge, 0, 0);
        setStrokeWidth(ta.getDimension(13, 10));
        setStrokeColor(ta.getColor(12, ContextCompat.getColor(c, android.R.color.darker_gray)));
        setStrokeCap(ta.getString(11));
        setStartAngle(ta.getInt(9, 0));
        setSweepAngle(ta.getInt(14, 360));
        setStartValue(ta.getInt(10, 0));
        setEndValue(ta.getInt(5, 1000));
        setPointSize(ta.getInt(7, 0));
        setPointStartColor(ta.getColor(8, ContextCompat.getColor(c, android.R.color.white)));
        setPointEndColor(ta.getColor(6, ContextCompat.getColor(c, android.R.color.white)));
        int dividerSize = ta.getInt(3, 0);
        setDividerColor(ta.getColor(0, ContextCompat.getColor(c, android.R.color.white)));
        int dividerStep = ta.getInt(4, 0);
        setDividerDrawFirst(ta.getBoolean(1, true));
        setDividerDrawLast(ta.getBoolean(2, true));

        updateScale();

        // divider
        if (dividerSize > 0) {
            // Integer division; this needs a non-zero dividerStep and a range of at least
            // dividerSize, or it divides by zero. For example, a 360° sweep over 0..1000 with size
            // 10 gives 360 / 100 = 3° per tick.
            dividerSweep = sweepAngle / ((Math.abs(endValue - startValue)) / dividerSize);
            // The local dividerStep hides the field here. A step of 10 gives 10 segments, and the
            // field then holds 360 / 10 = 36° between ticks.
            dividerCount = (100 / dividerStep);
            this.dividerStep = sweepAngle / dividerCount;
        }

        ta.recycle();

        initPaint();
    }

    private void updateScale() {
        // The sweep is taken as absolute but the range keeps its sign. Equal start and end values
        // make this a double division by zero, which does not throw.
        degreesPerUnit = ((double) Math.abs(sweepAngle)) / (endValue - startValue);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        if (!TextUtils.isEmpty(strokeCap)) {
            // Cap strings other than BUTT or ROUND leave the paint's default cap.
            if (strokeCap.equals("BUTT")) paint.setStrokeCap(Paint.Cap.BUTT);
            else if (strokeCap.equals("ROUND")) paint.setStrokeCap(Paint.Cap.ROUND);
        } else paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds = new RectF();

        // The first animated setValue starts from startValue as it stood at construction time.
        value = startValue;
        arcAngle = startAngle;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getEndValue() {
        return endValue;
    }

    public int getPointEndColor() {
        return pointEndColor;
    }

    public int getPointSize() {
        return pointSize;
    }

    public int getPointStartColor() {
        return pointStartColor;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getStartValue() {
        return startValue;
    }

    public String getStrokeCap() {
        return strokeCap;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Builds a square arc box, centred and inset by the stroke width so the stroke is not
        // clipped. For example, a 300x200 view with stroke 10 gives 280x180 available, size 180,
        // and a box from (60,10) to (240,190).
        float availableWidth = getWidth() - strokeWidth * 2;
        float availableHeight = getHeight() - strokeWidth * 2;
        float gaugeSize = Math.min(availableWidth, availableHeight);
        float arcRectLeft = availableWidth / 2 - gaugeSize / 2 + strokeWidth;
        float arcRectTop = availableHeight / 2 - gaugeSize / 2 + strokeWidth;
        float arcRectRight = availableWidth / 2 - gaugeSize / 2 + strokeWidth + gaugeSize ;
        float arcRectBottom = availableHeight / 2 - gaugeSize / 2 + strokeWidth + gaugeSize ;
        arcBounds.set(arcRectLeft, arcRectTop, arcRectRight, arcRectBottom);
        // draw default arc
        paint.setColor(strokeColor);
        paint.setShader(null);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        paint.setColor(pointStartColor);
        // Runs from pointEndColor at the bottom-right corner to pointStartColor at the top-left,
        // across the whole view.
        LinearGradient linearGradient = new LinearGradient(getWidth(), getHeight(), 0, 0, pointEndColor, pointStartColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        if (pointSize > 0) {
            // Pointer mode draws a pointSize-degree segment centred on arcAngle. Near the start it
            // is drawn from arcAngle instead, so it does not spill before startAngle. With size 10
            // and start 135, angle 138 draws 138..148 and angle 200 draws 195..205.
            if (arcAngle > startAngle + pointSize / 2) {
                canvas.drawArc(arcBounds, arcAngle - pointSize / 2, pointSize, false, paint);
            } else canvas.drawArc(arcBounds, arcAngle, pointSize, false, paint);
        } else {
            // Progress mode draws a 1° sliver at the start value so something stays visible.
            // Otherwise it fills from startAngle to arcAngle.
            if (value == startValue) canvas.drawArc(arcBounds, startAngle, 1, false, paint);
            else {
                int animationSweepAngle = arcAngle - startAngle;
                canvas.drawArc(arcBounds, startAngle, animationSweepAngle, false, paint);
            }
        }
        // Only positive when the divider size attribute was above zero. The shader is cleared so
        // the ticks are solid.
        if (dividerSweep > 0) {
            paint.setColor(dividerColor);
            paint.setShader(null);

            // With dividerCount 10 and both flags true, i runs 0..10 and draws 11 ticks. Leaving
            // out the first starts at 1, and leaving out the last stops at 9.
            int i = dividerDrawFirst ? 0 : 1;
            int counterLength = dividerDrawLast ? dividerCount + 1 : dividerCount;
            for (; i < counterLength; i++) {
                int dividerAngle = startAngle + (i * dividerStep);
                canvas.drawArc(arcBounds, dividerAngle, dividerSweep, false, paint);
            }
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerDrawFirst(boolean dividerDrawFirst) {
        this.dividerDrawFirst = dividerDrawFirst;
    }

    public void setDividerDrawLast(boolean dividerDrawLast) {
        this.dividerDrawLast = dividerDrawLast;
    }

    /**
     * This and the other scale setters do not recompute arcAngle or redraw, so the new scale shows
     * only on the next value update.
     */
    public void setEndValue(int endValue) {
        this.endValue = endValue;
        updateScale();
    }

    public void setPointEndColor(int pointEndColor) {
        this.pointEndColor = pointEndColor;
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public void setPointStartColor(int pointStartColor) {
        this.pointStartColor = pointStartColor;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        updateScale();
    }

    public void setStrokeCap(String strokeCap) {
        this.strokeCap = strokeCap;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        updateScale();
    }

    /**
     * Always animates.
     */
    public void setValue(int value) {
        setValueAnimated(value, true);
    }

    private void applyAnimatedValue(ValueAnimator animation) {
        // The animated float is rounded, while arcAngle is truncated by the int cast.
        value = Math.round((Float) animation.getAnimatedValue());
        arcAngle = (int) (startAngle + (value - startValue) * degreesPerUnit);
        postInvalidate();
    }

    public void setValueAnimated(int value, boolean animated) {
        // A running animation is cancelled, and the new one starts from the current, partly
        // animated value, so the pointer keeps moving from where it is.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animated) {
            animator = ValueAnimator.ofFloat(this.value, value);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1500);
            animator.addUpdateListener(this::applyAnimatedValue);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clears the reference once the animation finishes or is cancelled.
                    animator = null;
                }
            });
            animator.start();
        }
        else {
            // Jumps straight to the value with no animation.
            this.value = value;
            arcAngle = (int) (startAngle + (value - startValue) * degreesPerUnit);
            postInvalidate();
        }
    }
}
