/*
 * Binds a SpotSelectionListener to the spot list screen. The empty icon is shown only while the
 * listener's isEmpty() ObservableBoolean is true, and clicks on the help text go back to the
 * listener's onViewClick. setSpots sets bit 0x2, a change of the observed boolean sets bit 0x1
 * through onFieldChange, and invalidateAll sets bit 0x4. executeBindings re-reads only what those
 * bits require. One ClickListener instance is kept and re-pointed at the current listener rather
 * than created on every pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;
import app.spectral.SpotSelectionListener;

@SuppressWarnings("unchecked")
public class SpotListBinding extends FragmentSpotListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have no binding expression but are still collected by resource id, at indices 3
     * and 4 of the values array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.help_text, 3);
        sViewsWithIds.put(R.id.spot_list, 4);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private SpotListBinding.ClickListener clickListener;
    private long dirtyFlags = -1L;

    public SpotListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the total number of views gathered from root into the array that the private
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemList((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeItemList(ObservableBoolean ReadOnlyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setSpots((SpotSelectionListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSpots(SpotSelectionListener spots) {
        this.spots = spots;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field / local fields
        int hintVisibility = 0;
        ObservableBoolean itemListIsEmpty = null;
        boolean isItemListEmpty = false;
        SpotSelectionListener spotsPresenter = spots;
        // runtime value
        SpotListBinding.ClickListener spotsPresenterOnHintClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The listener depends only on the spots object, so it is rebuilt only for bit 0x2 or
            // 0x4. For example, a value change alone sets 0x1, and 0x1 & 0x6 = 0, so helpText
            // keeps its listener.
            if ((dirtyFlags & 0x6L) != 0 && spotsPresenter != null) {

                // reuse one listener bound to spots
                spotsPresenterOnHintClickAndroidViewViewOnClickListener = clickListener;
                if (spotsPresenterOnHintClickAndroidViewViewOnClickListener == null) {
                    spotsPresenterOnHintClickAndroidViewViewOnClickListener = new ClickListener();
                    clickListener = spotsPresenterOnHintClickAndroidViewViewOnClickListener;
                }
                // Re-points the shared instance at the current spots object, so helpText always
                // gets the same listener object.
                spotsPresenterOnHintClickAndroidViewViewOnClickListener = spotsPresenterOnHintClickAndroidViewViewOnClickListener.withPresenter(spotsPresenter);
            }

            if (spotsPresenter != null) {
                // read spots.isEmpty()
                itemListIsEmpty = spotsPresenter.isEmpty();
            }
            // Also runs when itemListIsEmpty is null, which drops the observer on the previous
            // object's boolean; a non-null boolean is observed as local field 0.
            updateRegistration(0, itemListIsEmpty);

            if (itemListIsEmpty != null) {
                // read spots.isEmpty().get()
                isItemListEmpty = itemListIsEmpty.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isItemListEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read spots.isEmpty().get() ? View.VISIBLE : View.GONE
            hintVisibility = isItemListEmpty ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null spots object the local listener stays null, so this call removes any
            // earlier listener from helpText.
            this.helpText.setOnClickListener(spotsPresenterOnHintClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If spots is null, isItemListEmpty stays false and the icon is GONE.
            this.emptyIcon.setVisibility(hintVisibility);
        }
    }

    private SpotListBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 1
                , (TextView) values[3]
                , (ImageView) values[1]
                , (TextView) values[2]
                , (RecyclerView) values[4]
        );
        // initialize views
        this.helpText.setTag(null);
        this.rootLayout = (ConstraintLayout) values[0];
        this.rootLayout.setTag(null);
        this.emptyIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards each click, with the clicked view, to the one presenter it holds.
     */
    public static class ClickListener implements View.OnClickListener {
        private SpotSelectionListener presenter;

        public ClickListener withPresenter(SpotSelectionListener presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter, so a caller can pass the result straight to
            // setOnClickListener to clear the listener.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            presenter.onViewClick(arg0);
        }
    }
}
