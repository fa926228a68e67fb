/*
 * Binds one AlternativeBanner item to a row: its click listener on the root, the alternative
 * slug's string resource as the title, and its criticism text with a visibility. setItem stores
 * the banner and sets dirty bit 0x1, and invalidateAll sets 0x4. executeBindings swaps the flags
 * out under the lock and refreshes the listener, title and criticism together when either bit is
 * set. setVariable accepts one variable id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.answer.Alternative;
import androidx.databinding.adapters.TextViewBindingAdapter;
import checklist.AlternativeBanner;

public class HintItemBinding extends RollPositionItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView criticismText;
    /**
     * Dirty bits. The value starts at -1 (all bits set), but the constructor's invalidateAll
     * narrows it to 0x4; every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HintItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a four-slot array, which the private
        // constructor indexes as 0 the root layout, 1 the LinearLayout passed up, 2 the title and
        // 3 the criticism view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HintItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is 0 and onFieldChange
        // returns false for any input.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // The binding tags are cleared once the views are found, and setRootTag then ties the root
        // view back to this binding.
        this.root.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.criticismText = (android.widget.TextView) bindings[3];
        this.criticismText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass set every view even if setItem is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id is routed to setItem; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (43 == variableId) {
            setItem((AlternativeBanner) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable AlternativeBanner Variable) {
        this.banner = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then schedules a rebind
        // rather than touching the views here.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item!criticism
        java.lang.String itemCriticism = null;
        // field visibility visibilityGone
        int itemCriticismTrueVisibilityGone = 0;
        // field item!onClickListener
        android.view.View.OnClickListener itemOnClickListener = null;
        // field item!alternative!slug!stringRes
        int itemAlternativeSlugStringRes = 0;
        // field boolean value
        boolean itemCriticismBoolean = false;
        // field item!alternative!slug
        solutions.dynamox.predict.sensitive.RollPosition itemAlternativeSlug = null;
        // field item!alternative
        Alternative itemAlternative = null;
        // field item
        AlternativeBanner item = this.banner;
        // 0x5 combines the item bit 0x1 and the invalidate bit 0x4. With a null item every value
        // keeps its default, so the row gets a null listener, a null title and null criticism
        // text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemAlternative = item.getAlternative();
                itemOnClickListener = item.getOnClickListener();
                itemCriticism = item.getCriticism();
            }

            // read item!criticism != ""
            itemCriticismBoolean = !"".equals(itemCriticism);
            // A missing alternative gives a null slug, which then becomes string resource 0.
            itemAlternativeSlug = ((itemAlternative) != (null) ? itemAlternative.getSlug() : (solutions.dynamox.predict.sensitive.RollPosition)null);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCriticismBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Zero marks "no resource": the title assignment below turns it into null text instead
            // of calling getText(0).
            itemAlternativeSlugStringRes = (itemAlternativeSlug != null) ? itemAlternativeSlug.getStringRes() : 0;
            // the criticism text is hidden when it is empty
            itemCriticismTrueVisibilityGone = ((itemCriticismBoolean) ? (0) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.root.setOnClickListener(itemOnClickListener);
            // Example: a slug whose getStringRes returns a nonzero id gets its text from the title
            // view's own context, while an id of 0 clears the title.
            this.titleText.setText(itemAlternativeSlugStringRes != 0 ? this.titleText.getContext().getText(itemAlternativeSlugStringRes) : null);
            TextViewBindingAdapter.setText(this.criticismText, itemCriticism);
            // Only a criticism equal to "" gives GONE; any other value, null included, leaves the
            // view at 0 (VISIBLE).
            this.criticismText.setVisibility(itemCriticismTrueVisibilityGone);
        }
    }
}
