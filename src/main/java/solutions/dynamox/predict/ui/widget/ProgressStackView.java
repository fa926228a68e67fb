/*
 * Draws stacked progress rings. setModels or setSliceColors supply the rings and set each model's
 * callback to redraw, so any model change repaints the view. onDraw sizes the rings from the
 * smaller side of the view so they all fit. animateProgress and setSliceColors expect an index, or
 * array lengths, that match the models.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric progress arcs, one ring per SliceModel (outermost first): a background arc of the
 * full sweep in the model's rank colour and a foreground arc of value percent of it in its colour.
 */
public class ProgressStackView extends View {
    private static final float START_ANGLE = 135f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SliceModel> models = new ArrayList<>();
    /**
     * One sweep is shared by every ring. Starting at 135 degrees, the default 270 ends at 45
     * degrees and leaves a gap at the bottom.
     */
    private float sweepAngle = 270f;
    private float drawWidth;

    public ProgressStackView(Context context) {
        this(context, null);
    }

    public ProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The default diameter is 100 dp, converted to pixels.
        drawWidth = 100 * getResources().getDisplayMetrics().density;
    }

    public List<SliceModel> getModels() {
        return models;
    }

    public void setModels(List<SliceModel> models) {
        // The list is copied, so later changes to the caller's list do not change the rings. Each
        // model's callback is set to repaint this view.
        this.models = new ArrayList<>(models);
        for (SliceModel model : this.models) model.setCallback(this::redraw);
        invalidate();
    }

    /** One slice per entry of colors; a slice keeps its value when it already exists. */
    public void setSliceColors(String[] colors, String[] backgroundColors) {
        List<SliceModel> next = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            // Example: with 2 existing models and 3 colors, slices 0 and 1 keep their values and
            // slice 2 starts at 0. backgroundColors must be at least as long as colors, and
            // parseColor throws on text it cannot read.
            float value = i < models.size() ? models.get(i).getValue() : 0f;
            next.add(new SliceModel(String.valueOf(i), value, Color.parseColor(backgroundColors[i]), Color.parseColor(colors[i])));
        }
        setModels(next);
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        setSweepAngle((float) sweepAngle);
    }

    /** The diameter of the outermost ring, in pixels. */
    public void setDrawWidthDimension(float drawWidth) {
        this.drawWidth = drawWidth;
        requestLayout();
        invalidate();
    }

    public void animateProgress(float from, float to, int index) {
        SliceModel model = models.get(index);
        // Cancelling first stops a running animation, so the restart begins from the new start
        // value.
        model.getAnimator().cancel();
        model.getAnimator().setFloatValues(from, to);
        model.getAnimator().start();
    }

    public void animateSlice(float from, float to, int index) {
        animateProgress(from, to, index);
    }

    /**
     * Returns kotlin Unit so the method fits the Kotlin function type that setCallback takes.
     */
    private kotlin.Unit redraw() {
        invalidate();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) drawWidth;
        // resolveSize keeps the wanted diameter unless the parent's measure spec limits it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        // The radius is split into 2n+1 bands. For 2 rings on a 300 px view the stroke is 150/5 =
        // 30 px, and the rings sit at insets 30 and 90, leaving 30 px between their strokes.
        float stroke = size / 2f / (models.size() * 2 + 1);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < models.size(); i++) {
            SliceModel model = models.get(i);
            float inset = stroke * (2 * i + 1);
            model.getBounds().set(inset, inset, size - inset, size - inset);
            paint.setColor(model.getRank());
            canvas.drawArc(model.getBounds(), START_ANGLE, sweepAngle, false, paint);
            paint.setColor(model.getColor());
            // value is a percent of the sweep: 50 draws half of it, which is 135 degrees with the
            // default sweep.
            canvas.drawArc(model.getBounds(), START_ANGLE, sweepAngle * model.getValue() / 100f, false, paint);
        }
    }
}
