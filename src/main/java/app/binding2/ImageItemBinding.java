/*
 * Abstract base for an image item binding, holding the image URL and the click listener that a
 * subclass applies when it rebinds.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    protected String imageUrl;

    protected View.OnClickListener clickListener;

    protected ImageItemBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
