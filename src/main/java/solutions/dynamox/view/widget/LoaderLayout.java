/*
 * Builds its own centred column of progress bar, message and button in code, and shows or hides
 * them through setState. Each state change sets the visibility of the whole layout and then
 * notifies the single listener. setAction reapplies the current state, so the button can appear at
 * once.
 */
package solutions.dynamox.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An overlay that shows a progress indicator and a message while something loads, and the message
 * with a retry action when it failed. States: 0 hidden (content shown), 1 loading, 2 error.
 */
public class LoaderLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    private final ProgressBar progress;
    private final TextView message;
    private final Button action;
    /**
     * The layout starts in the content state, so the overlay stays gone until a caller sets
     * another state.
     */
    private int state = STATE_CONTENT;

    public LoaderLayout(Context context) {
        this(context, null);
    }

    public LoaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        action = new Button(context);
        // The button shows the platform OK text; setAction changes only its listener.
        action.setText(android.R.string.ok);
        column.addView(progress);
        column.addView(message);
        column.addView(action);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(STATE_CONTENT);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    /**
     * Any int is accepted. A value other than the three constants hides the progress bar and the
     * button but keeps the overlay visible.
     */
    public void setState(int state) {
        this.state = state;
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // The button shows only in the error state, and only once a listener is set. An error
        // without an action shows just the message.
        action.setVisibility(state == STATE_ERROR && action.hasOnClickListeners() ? VISIBLE : GONE);
        // The listener is called even when the state is unchanged, as when setAction reapplies it.
        if (stateListener != null) stateListener.onStateChanged();
    }

    /** Told after every state change. */
    public interface OnStateChangedListener {
        void onStateChanged();
    }

    private OnStateChangedListener stateListener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public int getState() {
        return state;
    }

    /** The action offered in the error state (e.g. retry). */
    public void setAction(View.OnClickListener listener) {
        action.setOnClickListener(listener);
        // Reapplying the current state makes a listener set during the error state show the button
        // immediately.
        setState(state);
    }
}
