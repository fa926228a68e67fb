/*
 * Binds a MachineInfoFragment.InfoViewModel to a form screen. A workspace name LiveData and three
 * ObservableBooleans (view-only state, empty-workspace flag, workspace-selected flag) drive texts,
 * visibility, an action icon and three click listeners. Each observable is registered as local
 * field 0 to 3, and its change sets one dirty bit (0x1, 0x2, 0x4, 0x8); setInfo sets 0x10 and
 * invalidateAll sets 0x20. executeBindings reads the bits once under the lock and recomputes only
 * the values whose masks overlap them. It then writes only the views tied to those same masks.
 */
package app.binding2;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.machine2.MachineInfoFragment;
import solutions.dynamox.predict.R;

@SuppressWarnings("unchecked")
public class SubareaFormBinding extends FragmentInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The input fields and their labels have no binding expressions but are gathered by id into
     * indices 10 to 17, so the superclass constructor receives them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.label_name, 10);
        sViewsWithIds.put(R.id.edt_name, 11);
        sViewsWithIds.put(R.id.label_description, 12);
        sViewsWithIds.put(R.id.edt_description, 13);
        sViewsWithIds.put(R.id.label_address, 14);
        sViewsWithIds.put(R.id.edt_address, 15);
        sViewsWithIds.put(R.id.label_location, 16);
        sViewsWithIds.put(R.id.edt_location, 17);
    }
    // views
    private final ConstraintLayout layoutBottom;
    private final CardView cardView;
    /**
     * Bits 0x1 to 0x8 follow the four observed fields, 0x10 the info variable and 0x20 a full
     * rebind. Starting at -1 keeps hasPendingBindings true until invalidateAll sets 32.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout layoutTop;

    public SubareaFormBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 18 views: indices 0 to 9 are the layout's bound views and 10 to 17 come through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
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
            // 32 is 0x20, a bit that falls inside every mask executeBindings tests, so the next
            // pass recomputes and writes everything.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the ids given to the registration calls in executeBindings: 0 name
        // LiveData, 1 view-only state, 2 empty-workspace flag, 3 workspace-selected flag.
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeDescription((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeAddress((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLocation((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Reached for local field 3, which is registered with getWorkspaceSelected(). fieldId 0 sets
     * bit 0x8; any other id returns false without a rebind.
     */
    private boolean onChangeLocation(ObservableBoolean ReadOnlyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 2, which is registered with getEmptyWorkspaceVisible(); sets bit
     * 0x4.
     */
    private boolean onChangeAddress(ObservableBoolean ReadOnlyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 1, which is registered with getViewOnlyState(); sets bit 0x2.
     */
    private boolean onChangeDescription(ObservableBoolean ReadOnlyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 0, the workspace name LiveData. Bit 0x1 feeds the title through mask
     * 0x31 and the subtitle through mask 0x39.
     */
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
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
        // Only variable id 60 is accepted; other ids return false so the caller knows the value
        // was not taken.
        if (60 == variableId) {
            setInfo((MachineInfoFragment.InfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setInfo(MachineInfoFragment.InfoViewModel infoViewModel) {
        this.info = infoViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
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
        int viewsVisibility = 0;
        String workspaceTitle = null;
        String workspaceSubtitle = null;
        MachineInfoFragment.InfoViewModel infoViewModel = info;
        View.OnClickListener onRemoveClickListener = null;
        Drawable iconActionDrawable = null;
        View.OnClickListener onSelectClickListener = null;
        View.OnClickListener onGeoClickListener = null;
        int actionVisibility = 0;
        int hintVisibility = 0;
        LiveData workspaceNameLiveData = null;
        ObservableBoolean observableBooleanViewOnlyState = null;
        boolean isViewOnly = false;
        boolean isWorkspaceSelected = false;
        int hintVisibility_0 = 0;
        ObservableBoolean observableBooleanEmptyWorkspaceVisible = null;
        boolean isEmptyWorkspace = false;

        // 0x3f is the union of all six input bits; when none is set, the whole derivation block is
        // skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The name is re-read on a name change, a new info object or a full rebind. When info
            // is null, registering null stops observing the old LiveData.
            if ((dirtyFlags & 0x31L) != 0) {

                if (infoViewModel != null) {
                    // read info.getWorkspaceName()
                    workspaceNameLiveData = infoViewModel.getWorkspaceName();
                }
                updateLiveDataRegistration(0, workspaceNameLiveData);

                if (workspaceNameLiveData != null) {
                    // read info.getWorkspaceName().getValue()
                    workspaceTitle = (String) workspaceNameLiveData.getValue();
                }
            }
            // The listeners depend only on the info object, so a field change alone (bits 0x1 to
            // 0x8) never rebinds them.
            if ((dirtyFlags & 0x30L) != 0) {

                if (infoViewModel != null) {
                    // read info.getOnRemoveWorkspaceClick()
                    onRemoveClickListener = infoViewModel.getOnRemoveWorkspaceClick();
                    // read info.getOnSelectWorkspaceClick()
                    onSelectClickListener = infoViewModel.getOnSelectWorkspaceClick();
                    // read info.getOnGeoLocationClick()
                    onGeoClickListener = infoViewModel.getOnGeoLocationClick();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (infoViewModel != null) {
                    // read info.getViewOnlyState()
                    observableBooleanViewOnlyState = infoViewModel.getViewOnlyState();
                }
                // Registered as local field 1; a change of the boolean sets bit 0x2, which
                // satisfies mask 0x32 on the next pass.
                updateRegistration(1, observableBooleanViewOnlyState);

                if (observableBooleanViewOnlyState != null) {
                    // read info.getViewOnlyState().get()
                    isViewOnly = observableBooleanViewOnlyState.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (isViewOnly) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read viewOnlyState ? View.VISIBLE : View.GONE
                viewsVisibility = isViewOnly ? View.VISIBLE : View.GONE;
            }
            // For the empty-workspace flag, true shows layoutTop and hides layoutBottom and false
            // does the reverse, so exactly one of the two is visible.
            if ((dirtyFlags & 0x34L) != 0) {

                if (infoViewModel != null) {
                    // read info.getEmptyWorkspaceVisible()
                    observableBooleanEmptyWorkspaceVisible = infoViewModel.getEmptyWorkspaceVisible();
                }
                updateRegistration(2, observableBooleanEmptyWorkspaceVisible);

                if (observableBooleanEmptyWorkspaceVisible != null) {
                    // read info.getEmptyWorkspaceVisible().get()
                    isEmptyWorkspace = observableBooleanEmptyWorkspaceVisible.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (isEmptyWorkspace) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read emptyWorkspaceVisible ? View.GONE : View.VISIBLE
                hintVisibility_0 = isEmptyWorkspace ? View.GONE : View.VISIBLE;
                // read emptyWorkspaceVisible ? View.VISIBLE : View.GONE
                hintVisibility = isEmptyWorkspace ? View.VISIBLE : View.GONE;
            }
            // Mask 0x39 includes the name bit because the subtitle depends on both the selected
            // flag and the name. The local variable is reused here for the workspace-selected
            // boolean, which is registered as field 3.
            if ((dirtyFlags & 0x39L) != 0) {

                if (infoViewModel != null) {
                    // read info.getWorkspaceSelected()
                    observableBooleanViewOnlyState = infoViewModel.getWorkspaceSelected();
                }
                updateRegistration(3, observableBooleanViewOnlyState);

                if (observableBooleanViewOnlyState != null) {
                    // read info.getWorkspaceSelected().get()
                    isWorkspaceSelected = observableBooleanViewOnlyState.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (isWorkspaceSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x39L) != 0) {
                    if (isWorkspaceSelected) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // The icon and action visibility ignore the name, so they test 0x38. For example,
                // a name change alone (0x1) enters the block above through 0x39 but skips the
                // drawable lookup, since 0x1 & 0x38 = 0.
                if ((dirtyFlags & 0x38L) != 0) {
                    // read workspaceSelected ? @drawable/ic_refresh_double_arrow : @drawable/ic_add
                    iconActionDrawable = AppCompatResources.getDrawable(this.photo.getContext(), isWorkspaceSelected ? R.drawable.ic_refresh_double_arrow : R.drawable.ic_add);
                    // read workspaceSelected ? View.VISIBLE : View.GONE
                    actionVisibility = isWorkspaceSelected ? View.VISIBLE : View.GONE;
                }
            }
        }
        // 0x2000 is set above only when the 0x39 block finds the workspace selected. The name is
        // then read here so the subtitle has it even when the 0x31 block did not run, as for a
        // change of the selected flag alone (0x8 & 0x31 = 0).
        if ((dirtyFlags & 0x2000L) != 0) {

            if (infoViewModel != null) {
                // read info.getWorkspaceName()
                workspaceNameLiveData = infoViewModel.getWorkspaceName();
            }
            updateLiveDataRegistration(0, workspaceNameLiveData);

            if (workspaceNameLiveData != null) {
                // read info.getWorkspaceName().getValue()
                workspaceTitle = (String) workspaceNameLiveData.getValue();
            }
        }
        // When selected, the subtitle repeats the workspace name; otherwise it is the
        // label_select_subarea string. With a null info, isWorkspaceSelected stays false and the
        // label is shown.
        if ((dirtyFlags & 0x39L) != 0) {

            // read workspaceSelected ? workspaceTitle : titleView.getResources().getString(R.string.label_select_subarea)
            workspaceSubtitle = isWorkspaceSelected ? workspaceTitle : this.statusText.getResources().getString(R.string.label_select_subarea);
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // closeButton gets the geo-location listener, qrCode the remove listener and layoutTop
            // the select listener; a null info passes null and clears all three.
            this.closeButton.setOnClickListener(onGeoClickListener);
            this.qrCode.setOnClickListener(onRemoveClickListener);
            this.layoutTop.setOnClickListener(onSelectClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // photo shows ic_refresh_double_arrow when a workspace is selected and ic_add
            // otherwise; qrCode is visible only while a workspace is selected.
            ImageViewBindingAdapter.setImageDrawable(this.photo, iconActionDrawable);
            this.qrCode.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // headerText and cardView are visible only in the view-only state.
            this.headerText.setVisibility(viewsVisibility);
            this.cardView.setVisibility(viewsVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.layoutTop.setVisibility(hintVisibility);
            this.layoutBottom.setVisibility(hintVisibility_0);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // versionText shows the workspace name as it stands, which is null while the LiveData
            // holds no value or info is null.
            TextViewBindingAdapter.setText(this.versionText, workspaceTitle);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, workspaceSubtitle);
        }
    }

    private SubareaFormBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 4
                , (AppCompatImageButton) values[9]
                , (EditText) values[15]
                , (EditText) values[13]
                , (EditText) values[17]
                , (EditText) values[11]
                , (ImageView) values[4]
                , (ImageView) values[6]
                , (TextView) values[14]
                , (TextView) values[12]
                , (TextView) values[16]
                , (TextView) values[10]
                , (TextView) values[1]
                , (ScrollView) values[0]
                , (TextView) values[8]
                , (TextView) values[5]
        );
        // initialize views
        this.closeButton.setTag(null);
        this.photo.setTag(null);
        this.qrCode.setTag(null);
        this.headerText.setTag(null);
        // cardView and the two constraint layouts are held in this class rather than the
        // superclass; their tags are cleared like those of the other bound views.
        this.cardView = (CardView) values[2];
        this.cardView.setTag(null);
        this.layoutTop = (ConstraintLayout) values[3];
        this.layoutTop.setTag(null);
        this.layoutBottom = (ConstraintLayout) values[7];
        this.layoutBottom.setTag(null);
        this.scrollView.setTag(null);
        this.versionText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees flag 32 and writes
        // every view.
        invalidateAll();
    }
}
