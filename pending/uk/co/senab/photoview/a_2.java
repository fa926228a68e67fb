/*
 * Handles double taps and confirmed single taps on an image by reading values from the c_2 held in
 * p and calling back into it. A double tap compares C() with y() and x() and passes the chosen
 * target with the tap point to Z(). A single tap is reported either as a fraction of the rectangle
 * from q() or as raw coordinates to B().
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class a_2 implements GestureDetector.OnDoubleTapListener {

    private c_2 p;


    public a_2(c_2 photoView) {
        this.a(photoView);
    }

    public void a(c_2 photoView) {
        this.p = photoView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (p == null) {
            return false;
        }

        try {
            float scale = p.C();
            float x = ev.getX();
            float y = ev.getY();

            // This forms a three-way cycle: below y() goes to y(), from y() up to below x() goes
            // to x(), and anything at or above x() goes to z().
            if (scale < p.y()) {
                p.Z(p.y(), x, y, true);
            } else if (scale >= p.y() && scale < p.x()) {
                p.Z(p.x(), x, y, true);
            } else {
                p.Z(p.z(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.p == null) {
            return false;
        }

        ImageView imageView = p.u();

        if (null != p.A()) {
            final RectF displayRect = p.q();

            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {

                    // This normalises the tap within the rectangle; for example, x 150 in a rect
                    // starting at 100 with width 200 gives 0.25.
                    final float xResult = (x - displayRect.left)
                            / displayRect.width();
                    final float yResult = (y - displayRect.top)
                            / displayRect.height();

                    p.A().a(imageView, xResult,
                            yResult);
                    // Returning here skips B(), which runs only when A() or q() is null or the tap
                    // misses the rectangle.
                    return true;
                } else {
                    p.A().b();
                }
            }
        }

        // Pass the tap position to the view tap listener, if one is set
        if (p.B() != null) {
            p.B().a(imageView, e.getX(), e.getY());
        }

        return false;
    }
}
