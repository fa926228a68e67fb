/*
 * A vertical LinearLayout that inflates its own layout into itself and fills the label view from
 * the styled label attribute; setLabel replaces that text later.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ViewUtils;


import solutions.dynamox.predict.R;

public class LabeledLayout extends LinearLayout {
    private TextView labelView;

    public LabeledLayout(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so initialisation runs once in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(LinearLayout.VERTICAL);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledLayout, defStyleAttr,
                defStyleRes);
        String label = a.getString(0);

        inflate(getContext(), R.layout.custom_labeled_layout, this);

        labelView = ViewUtils.findChildView(this, R.id.label);
        // A missing or empty attribute keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        a.recycle();
    }

    public LabeledLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }
}
