/*
 * Binds one asset list row to an AssetPreviewViewModel, keeping the icon, title, remove-button
 * visibility and click handlers in step with the model's observable fields. Setting the item, or a
 * change in one of its observables, only marks a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose bits are set. While it reads the model it re-registers each observable in a numbered slot,
 * so a later change comes back through onFieldChange and marks the matching bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.asset.AssetPreviewViewModel;
import app.attachments.BindingAdapters;

public class AssetItemEditBinding extends AssetListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 5 of the bindings array is the view found by this id; indices 0 to 4 are filled
        // from views tagged in the layout.
        sViewsWithIds.put(solutions.dynamox.predict.R.id.img_edit_asset, 5);
    }

    private final CardView cardView;

    private final ConstraintLayout rootLayout;

    private final ImageButton imgEditAsset;

    /**
     * Bits are 0x1 for slot 0 (loading), 0x2 for slot 1 (editable), 0x4 for slot 2 (icon), 0x8 for
     * slot 3 (preview visible), 0x10 for slot 4 (title), 0x20 when the item is replaced and 0x40
     * for a full invalidate; -1 marks everything pending until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AssetItemEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-entry array, one entry per bound or id-carrying view, which the
        // private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AssetItemEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots (0 to 4) used by updateRegistration. Index 5 goes to
        // the base class's preview button parameter and, below, to imgEditAsset, while index 4
        // becomes editButton.
        super(bindingComponent, root, 5
                , (ImageView) bindings[2]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (TextView) bindings[3]
        );
        // Clearing the tags removes the markers that were used to find these views during mapping.
        this.image.setTag(null);
        this.editButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.imgEditAsset = (ImageButton) bindings[5];
        this.label.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass clears the flags; any later
            // item or field change sets it again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 0x40 alone; each mask tested in the first block of
            // executeBindings includes 0x40, so every one of those branches runs.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: slot 0 holds
        // item.getLoading(), 1 editable, 2 iconRes, 3 previewVisible and 4 titleData, whatever the
        // handler names suggest. Returning true tells the runtime that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemCount((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, meaning the observable's value as a whole, marks a bit; any other id returns
     * false and no rebind follows.
     */
    private boolean onChangeItemEnabled(ObservableBoolean ItemLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemTitle(ObservableField<String> ItemTitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemChecked(ObservableBoolean ItemPreviewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemSelected(ObservableBoolean ItemEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemCount(ObservableField<Integer> ItemIconRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the variable id this layout uses for item; any other id is rejected with false,
        // and a value of the wrong type under 60 fails the cast.
        if (60 == variableId) {
            setItem((AssetPreviewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(AssetPreviewViewModel item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Listeners on this binding hear about the new item before the rebind is requested.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change arriving during the
            // rest of this method sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AssetPreviewViewModel item = this.item;
        ObservableBoolean ItemPreviewVisible = null;
        String ItemTitleDataText = null;
        ObservableBoolean ItemLoading = null;
        boolean ItemChecked = false;
        int ItemFacadeIconRes = 0;
        View.OnClickListener ItemRemoveClickListener = null;
        View.OnClickListener ItemClickListener = null;
        ObservableField<Integer> ItemFacadeIconRes2 = null;
        boolean ItemPlaceholderVisibleBoolean = false;
        int ItemPlaceholderVisibleBooleanViewVISIBLEViewGONE = 0;
        View.OnClickListener ItemPreviewClickListener = null;
        boolean ItemEditableBoolean = false;
        ObservableBoolean ItemEditable = null;
        ObservableField<String> ItemTitleData = null;

        // 0x7f covers every input bit; the 0x80 branch sits outside this block because that bit is
        // only ever set inside it.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The listeners depend only on the item itself, so only 0x20 or 0x40 reloads them.
            if ((dirtyFlags & 0x60L) != 0) {
                if (item != null) {
                    // read item.removeClickListener
                    ItemRemoveClickListener = item.getRemoveClickListener();
                    // read item.clickListener
                    ItemClickListener = item.getClickListener();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (item != null) {
                    // read item.editable
                    ItemEditable = item.getEditable();
                    // read item.previewClickListener
                    ItemPreviewClickListener = item.getPreviewClickListener();
                }
                // Slot 1 is re-registered even when item is null, which drops the watch on the
                // previous observable; a missing editable then reads as false.
                updateRegistration(1, ItemEditable);

                ItemEditableBoolean = ItemEditable != null ? ItemEditable.get() : false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    // read item.iconRes
                    ItemFacadeIconRes2 = item.getIconRes();
                }
                updateRegistration(2, ItemFacadeIconRes2);

                Integer ItemFacadeIconRes2Integer = ItemFacadeIconRes2 != null ? ItemFacadeIconRes2.get() : null;
                // safeUnbox turns a null Integer into 0, so a missing icon passes resource id 0 to
                // setImageResource.
                ItemFacadeIconRes = ViewDataBinding.safeUnbox(ItemFacadeIconRes2Integer);
            }

            if ((dirtyFlags & 0x69L) != 0) {
                if (item != null) {
                    // read item.previewVisible
                    ItemPreviewVisible = item.getPreviewVisible();
                }
                updateRegistration(3, ItemPreviewVisible);

                // previewVisible picks one of two extra bits: true adds 0x100 and false adds 0x80,
                // and only 0x80 leads to loading being read below.
                ItemPlaceholderVisibleBoolean = ItemPreviewVisible != null ? ItemPreviewVisible.get() : false;
                if ((dirtyFlags & 0x69L) != 0) {
                    if (ItemPlaceholderVisibleBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (item != null) {
                    // read item.titleData
                    ItemTitleData = item.getTitleData();
                }
                updateRegistration(4, ItemTitleData);

                ItemTitleDataText = ItemTitleData != null ? ItemTitleData.get() : null;
            }
        }
        // loading is only read when the preview is not visible
        if ((dirtyFlags & 0x80L) != 0) {
            if (item != null) {
                // read item.loading
                ItemLoading = item.getLoading();
            }
            // Loading is watched in slot 0 only on passes where the preview is hidden.
            updateRegistration(0, ItemLoading);

            ItemChecked = ItemLoading != null ? ItemLoading.get() : false;
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Worked cases: previewVisible true gives ItemChecked true whatever loading holds;
            // previewVisible false with loading true also gives true; both false give false.
            if (ItemPlaceholderVisibleBoolean) {
                ItemChecked = true;
            }
            if ((dirtyFlags & 0x69L) != 0) {
                if (ItemChecked) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so editButton shows only while the preview is
            // visible or loading is true.
            ItemPlaceholderVisibleBooleanViewVISIBLEViewGONE = ItemChecked ? 0 : 8;
        }

        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setImageResource(this.image, ItemFacadeIconRes);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            this.editButton.setVisibility(ItemPlaceholderVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // editButton gets the remove listener, while the separate imgEditAsset view gets the
            // item's click listener.
            this.editButton.setOnClickListener(ItemRemoveClickListener);
            // The edit image opens the rename dialog.
            this.imgEditAsset.setOnClickListener(ItemClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Attaches the preview listener to the root row and sets its clickable state from
            // editable, so a false or missing editable leaves the row not clickable; this reruns
            // when the editable slot changes (0x2).
            ViewBindingAdapter.setOnClick(this.rootLayout, ItemPreviewClickListener, ItemEditableBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The title updates on 0x10, 0x20 or 0x40, and a null titleData gives null text.
            TextViewBindingAdapter.setText(this.label, ItemTitleDataText);
        }
    }
}
