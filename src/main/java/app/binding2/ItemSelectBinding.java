/*
 * Binds a NumberedItem to one row: the number text, a click listener on the root layout, and a
 * background color and text visibility that follow the item's expanded state. setItem (or
 * setVariable with id 60) sets bit 0x1 in dirtyFlags and requests a rebind. executeBindings then
 * copies and clears the flags under the lock, reads the item once and writes all four view
 * properties together. The constructor ends with invalidateAll, which forces the first full pass.
 */
package app.binding2;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checklist.NumberedItem;
import solutions.dynamox.predict.R;

@SuppressWarnings("unchecked")
public class ItemSelectBinding extends RollNumberItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll replaces it;
     * bit 0x1 means a new item and bit 0x2 means a full rebind.
     */
    private long dirtyFlags = -1L;

    public ItemSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 3 views from root into the array that the private constructor reads as 0 root
        // layout, 1 background view and 2 number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observable fields, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setItem((NumberedItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(NumberedItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing the flags under one lock means a setItem that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }

        // field / local fields
        View.OnClickListener numberOnClick = null;
        NumberedItem itemIsExpanded = item;
        int colorViewColorBlack87ColorColorPrimaryTransparent = 0;
        int hintVisibility = 0;
        String itemGetNumberText = null;
        boolean isItem = false;

        // Mask 0x3 covers both the item bit and the full-rebind bit. For example, after
        // invalidateAll 2 & 3 = 2, so even a null item resets the views to null text, no listener,
        // a transparent background and visible text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (itemIsExpanded != null) {
                // read item.getNumberText()
                itemGetNumberText = itemIsExpanded.getNumberText();
                // read item.isExpanded()
                isItem = itemIsExpanded.getExpanded();
                // read item.getOnClick()
                numberOnClick = itemIsExpanded.getOnClick();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isItem) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read item.isExpanded() ? @color/colorBlack87 : @color/colorPrimaryTransparent
            colorViewColorBlack87ColorColorPrimaryTransparent = ViewDataBinding.getColorFromResource(this.backgroundView, isItem ? R.color.colorBlack87 : R.color.colorPrimaryTransparent);
            // read item.isExpanded() ? View.GONE : View.VISIBLE
            hintVisibility = isItem ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackground needs a Drawable, so the resolved color is wrapped first: colorBlack87
            // when expanded, colorPrimaryTransparent otherwise.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(colorViewColorBlack87ColorColorPrimaryTransparent));
            this.rootLayout.setOnClickListener(numberOnClick);
            TextViewBindingAdapter.setText(this.numberText, itemGetNumberText);
            // The number text is GONE while the item is expanded and VISIBLE otherwise.
            this.numberText.setVisibility(hintVisibility);
        }
    }

    private ItemSelectBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 0
                , (View) values[1]
                , (TextView) values[2]
        );
        // initialize views
        this.backgroundView.setTag(null);
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // Runs last, after the fields are assigned, so the first pass sees flag 2 and fills every
        // view.
        invalidateAll();
    }
}
