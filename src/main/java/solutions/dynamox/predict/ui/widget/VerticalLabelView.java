/*
 * Draws one line of text turned 90° counter-clockwise, reading from bottom to top. onMeasure gets
 * the text bounds and swaps them, so text height sets the width and text width sets the height.
 * onDraw then translates and rotates the canvas. Text and size setters request a new layout; the
 * colour setter only redraws.
 */
package solutions.dynamox.predict.ui.widget;

import solutions.dynamox.predict.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;


public class VerticalLabelView extends View {
    private TextPaint textPaint;
    private String text = "";
    /**
     * The font ascent, which is negative because it lies above the baseline. It is updated during
     * measuring and used in onDraw.
     */
    private int textAscent;
    private final Rect textBounds = new Rect();

    public VerticalLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalLabelView);

        CharSequence s = a.getString(0);
        if (s != null) {
            setText(s.toString());
        }

        setTextColor(a.getColor(1, Color.BLACK));

        int textSize = a.getDimensionPixelOffset(2, 0);
        // A missing or zero size keeps the 15 px default set in initPaint.
        if (textSize > 0) {
            setTextSize(textSize);
        }

        a.recycle();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15);
        textPaint.setColor(0xFF000000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Runs after the View constructor has read XML padding, so this 3 px padding replaces it.
        setPadding(3, 3, 3, 3);
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Refreshed on every measure, so onDraw uses the ascent of the current text size.
        textAscent = (int) textPaint.ascent();
        int padding = getPaddingTop() + getPaddingBottom();
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        else {
            // The height is the text width plus top and bottom padding, so 80 px of text gives 86
            // px. AT_MOST clamps this to the spec.
            result = textBounds.width() + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // An extra 5 px is added, so 11 px high text with the default padding gives a width of 22.
        int padding = getPaddingLeft() + getPaddingRight() + 5;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        else {
            result = textBounds.height() + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The padding axes are swapped because of the rotation. With paddingTop 3 and ascent -14
        // the baseline lies at x 17. With 80 px of text and paddingLeft 3 the centre lies at y 43.
        // After rotating -90° the centred text runs from y 83 up to y 3.
        float yPos = getPaddingLeft() + (textBounds.width() / 2F);
        canvas.translate(getPaddingTop() - textAscent, yPos);
        canvas.rotate(-90);
        canvas.drawText(text, 0, 0, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // text defaults to empty, because text.length() is called on it.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // the view is rotated, so the text's height gives the width and vice versa
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }
}
