package app.attachments;

import android.content.Context;
import android.widget.TextView;

import solutions.dynamox.predict.R;

public class MarkerTextView extends t3.h_2 {

    /**
     * Only the three-argument constructor can set compact.
     */
    boolean compact = false;
    /**
     * Field initializers run after the superclass constructor, so these lookups see the views it
     * set up. A missing id gives null.
     */
    private final TextView bottomLabel = findViewById(R.id.bottonContent);
    private final TextView topLabel = findViewById(R.id.topContent);

    public MarkerTextView(final Context context, int layoutResource) {
        super(context, layoutResource);
    }


    @Override // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    public void a(final u3.j_2 e, final w3.c_2 highlight) {

        // Change content
        if (e instanceof u3.g_2) {

            u3.g_2 ce = (u3.g_2) e;
            bottomLabel.setText("" + c4.i_2.h(ce.h(), 2, true));
        } else if (compact) {

            topLabel.setText("Y: " + c4.i_2.h(e.c(), 2, true));
            // Once hidden in compact mode, bottomLabel is never made visible again by this class.
            bottomLabel.setVisibility(GONE);

        } else {

            bottomLabel.setText("X: " + c4.i_2.h(e.g(), 1, true));
            topLabel.setText("Y: " + c4.i_2.h(e.c(), 2, true));
        }

        super.a(e, highlight);
    }

    @Override
    public c4.e_2 getOffset() {
        // Shifts the marker left by half its width and up by its full height.
        return new c4.e_2(-(getWidth() / 2), -getHeight());
    }

    public MarkerTextView(final Context context, int layoutResource, boolean compact) {
        super(context, layoutResource);
        this.compact = compact;
    }
}
