/*
 * An image view whose height is forced to its measured width.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height spec is ignored; the width chosen by the normal measure pass is used for both
        // sides.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
