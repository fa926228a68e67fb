/*
 * Chart marker that writes the highlighted entry into two labels and sits centred above the
 * touched point. Candle entries show their high in the bottom label; compact markers show only Y
 * and hide the bottom label; other entries show X to one decimal and Y to two.
 */
package app.attachments;

import android.content.Context;
import android.widget.TextView;

import solutions.dynamox.predict.R;

public class MarkerTextView extends com.github.mikephil.charting.components.MarkerView {

    boolean compact = false;
    /**
     * Looked up during field initialisation, which runs after the superclass constructor has
     * received the layout, so that layout must contain both ids.
     */
    private final TextView bottomLabel = findViewById(R.id.bottonContent);
    private final TextView topLabel = findViewById(R.id.topContent);

    public MarkerTextView(final Context context, int layoutResource) {
        super(context, layoutResource);
    }


    @Override // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    public void refreshContent(final com.github.mikephil.charting.data.Entry e, final com.github.mikephil.charting.highlight.Highlight highlight) {

        // Change content
        if (e instanceof com.github.mikephil.charting.data.CandleEntry) {

            com.github.mikephil.charting.data.CandleEntry ce = (com.github.mikephil.charting.data.CandleEntry) e;
            bottomLabel.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh(), 2, true));
        } else if (compact) {

            topLabel.setText("Y: " + com.github.mikephil.charting.utils.Utils.formatNumber(e.getY(), 2, true));
            bottomLabel.setVisibility(GONE);

        } else {

            bottomLabel.setText("X: " + com.github.mikephil.charting.utils.Utils.formatNumber(e.getX(), 1, true));
            topLabel.setText("Y: " + com.github.mikephil.charting.utils.Utils.formatNumber(e.getY(), 2, true));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height; for example, a 120 by
        // 60 view gets offset (-60, -60).
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }

    public MarkerTextView(final Context context, int layoutResource, boolean compact) {
        super(context, layoutResource);
        this.compact = compact;
    }
}
