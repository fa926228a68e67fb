/*
 * Touch listener that forwards every event to a GestureDetector and turns flings into four
 * direction callbacks. The dominant axis of movement picks the callback. The vertical callbacks do
 * nothing unless a subclass overrides them.
 */
package solutions.dynamox.predict.machine;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener {

    final GestureDetector detector;

    public SwipeListener(Context context){
        detector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result is returned as the touch result, so the view keeps receiving the
        // gesture while the detector consumes it.
        return detector.onTouchEvent(motionEvent);
    }

    // Horizontal swipes have no default handling and must be overridden
    public void onSwipeRight() { throw null; }
    public void onSwipeLeft() { throw null; }
    public void onSwipeUp() { }
    public void onSwipeDown() { }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A fling must travel more than 100 pixels along its dominant axis and move faster than
         * 100 pixels per second on that axis.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true from onDown is what lets the detector go on to report the fling;
            // returning false would drop the gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = motionEvent2.getY() - motionEvent1.getY();
                float diffX = motionEvent2.getX() - motionEvent1.getX();
                // Example: diffX 150, diffY -40 and velocityX 300 pick the horizontal branch and
                // pass both thresholds, and diffX > 0 calls onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
                // Set whenever no exception occurs, even if the thresholds were not met, so a
                // short fling is still reported as handled.
                result = true;
            } catch (Exception e) {
                // An exception thrown by a callback is printed and the fling is reported as not
                // handled.
                e.printStackTrace();
            }
            return result;
        }
    }
}
