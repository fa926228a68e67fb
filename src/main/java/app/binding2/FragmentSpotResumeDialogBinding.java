/*
 * A data binding for the spot summary. Each setter stores one value, ORs its own bit into the
 * dirty flags under the binding's lock and requests a rebind; executeBindings later copies every
 * stored value into its view. Any nonzero flag set rewrites all views, so the bits record only
 * that something changed, not what. Views arrive by slot: 0 is the root, 1 to 15 are tagged views,
 * and 16 to 28 are found by id through the static table. Nothing goes through setVariable, so
 * values must come in through the typed setters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.spot.adjustments.SpotResumeDialog.SpotResumeViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.SensorType;

/**
 * Binds the spot summary shown before a spot is saved: one text view per summary value, the
 * limit row only when a limit is set, the spot number row by spotCount (a View visibility), and
 * the three section toggles of the selection state. Bits 0x1..0x2000 follow the setters in
 * declaration order, 0x4000 is a full rebind.
 */
public class FragmentSpotResumeDialogBinding extends SpotResumeDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the id-found views are listed here; their slots 16 to 28 follow the tagged slots 1 to
     * 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.resume_preview_container, 16);
        sViewsWithIds.put(R.id.resume_image_preview, 17);
        sViewsWithIds.put(R.id.resume_info_parent_layout, 18);
        sViewsWithIds.put(R.id.resume_info_layout, 19);
        sViewsWithIds.put(R.id.resume_data_container, 20);
        sViewsWithIds.put(R.id.resume_machine_type_layout, 21);
        sViewsWithIds.put(R.id.resume_button_exit, 22);
        sViewsWithIds.put(R.id.resume_button_analyze, 23);
        sViewsWithIds.put(R.id.resume_constraint_container, 24);
        sViewsWithIds.put(R.id.resume_rpm_container, 25);
        sViewsWithIds.put(R.id.resume_reference_container, 26);
        sViewsWithIds.put(R.id.resume_footer_layout, 27);
        sViewsWithIds.put(R.id.resume_nested_scroll_view, 28);
    }

    private final ConstraintLayout rootLayout;
    private final TextView spotNumText;
    private final TextView txtMachineTypeText;
    private final TextView machineNameText;
    private final TextView txtLimitText;
    private final TextView repAxisText;
    private final TextView powerText1;
    private final TextView titleText;
    private final TextView selectionView;
    private final LinearLayout spotNumContainer;
    private final LinearLayout limitLayout;
    private String spotSubtitle;
    /**
     * -1 marks every bit, so a pass is pending before any setter runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSpotResumeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the slot count: the root, 15 tagged views and 13 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentSpotResumeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, so each index here must match
        // that order and the view type expected there, not the layout's order.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[17],
                (TextView) bindings[1],
                (LinearLayout) bindings[18],
                (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[20],
                (TextView) bindings[3],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[12],
                (AppCompatImageButton) bindings[22],
                (AppCompatImageButton) bindings[13],
                (ImageButton) bindings[15],
                (AppCompatImageButton) bindings[14],
                (AppCompatButton) bindings[23],
                (ConstraintLayout) bindings[24],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[26],
                (TextView) bindings[5],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[11],
                (NestedScrollView) bindings[28],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ten tagged views are also kept in private fields. The other five, from linkText on, are
        // reached through inherited fields and have their tags cleared below.
        this.spotNumText = (TextView) bindings[1];
        this.spotNumText.setTag(null);
        this.txtMachineTypeText = (TextView) bindings[2];
        this.txtMachineTypeText.setTag(null);
        this.machineNameText = (TextView) bindings[3];
        this.machineNameText.setTag(null);
        this.txtLimitText = (TextView) bindings[4];
        this.txtLimitText.setTag(null);
        this.repAxisText = (TextView) bindings[5];
        this.repAxisText.setTag(null);
        this.powerText1 = (TextView) bindings[6];
        this.powerText1.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.selectionView = (TextView) bindings[10];
        this.selectionView.setTag(null);
        this.spotNumContainer = (LinearLayout) bindings[11];
        this.spotNumContainer.setTag(null);
        this.limitLayout = (LinearLayout) bindings[12];
        this.limitLayout.setTag(null);
        this.linkText.setTag(null);
        this.bodyText.setTag(null);
        this.editButton.setTag(null);
        this.optionsButton.setTag(null);
        this.infoButton.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the views are written once even if no setter is ever
        // called.
        invalidateAll();
    }

    public static FragmentSpotResumeDialogBinding inflate(android.view.LayoutInflater inflater) {
        // The superclass result is cast, so this throws ClassCastException unless that inflate
        // produced this class.
        return (FragmentSpotResumeDialogBinding) SpotResumeDialogBinding.inflate(inflater);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending setter bits. This loses nothing, since executeBindings
            // rewrites every view for any nonzero flags.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so calls by id always return false and change nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSpotNumber(String spotNumber) {
        // Shown in spotNumText on the next pass.
        this.spotNumber = spotNumber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSpotTitle(String spotTitle) {
        // Shown in txtMachineTypeText on the next pass.
        this.spotTitle = spotTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setMachineName(String machineName) {
        // Shown in machineNameText on the next pass.
        this.machineName = machineName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLimit(SensorType limit) {
        // Only whether limit is null is used; it decides the limit row's visibility.
        this.limit = limit;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setRpmText(String rpmText) {
        // Shown in repAxisText on the next pass.
        this.rpmText = rpmText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setPowerText(String powerText) {
        // Shown in powerText1 on the next pass.
        this.powerText = powerText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setRangeText(String rangeText) {
        // Shown in linkText on the next pass.
        this.rangeText = rangeText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setStatusText(String statusText) {
        // Shown in bodyText on the next pass.
        this.statusText = statusText;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setDateText(String dateText) {
        // Shown in titleText on the next pass.
        this.dateText = dateText;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setSelectionState(SpotResumeViewModel selectionState) {
        // Supplies the click listeners of the edit, options and info buttons.
        this.selectionState = selectionState;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setSpotCount(int spotCount) {
        // Passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        this.spotCount = spotCount;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    @Override
    public void setTimeText(String timeText) {
        // Shown in txtLimitText on the next pass.
        this.timeText = timeText;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        requestRebind();
    }

    @Override
    public void setSelectionText(String selectionText) {
        // Shown in selectionView on the next pass.
        this.selectionText = selectionText;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        requestRebind();
    }

    public String getSpotSubtitle() {
        return spotSubtitle;
    }

    @Override
    public void setSpotSubtitle(String spotSubtitle) {
        // Stored in this class's own field, unlike the other values, and read back through
        // getSpotSubtitle.
        this.spotSubtitle = spotSubtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setter running during the pass sets a fresh
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // A pass with nothing pending returns early; otherwise all views are rewritten, whichever
        // bits were set.
        if (dirtyFlags == 0) {
            return;
        }
        // Read once, so all three listeners come from the same state object.
        SpotResumeViewModel state = this.selectionState;
        TextViewBindingAdapter.setText(this.spotNumText, spotNumber);
        TextViewBindingAdapter.setText(this.txtMachineTypeText, spotTitle);
        TextViewBindingAdapter.setText(this.machineNameText, machineName);
        TextViewBindingAdapter.setText(this.txtLimitText, timeText);
        TextViewBindingAdapter.setText(this.repAxisText, rpmText);
        TextViewBindingAdapter.setText(this.powerText1, powerText);
        TextViewBindingAdapter.setText(this.linkText, rangeText);
        TextViewBindingAdapter.setText(this.bodyText, statusText);
        TextViewBindingAdapter.setText(this.titleText, dateText);
        TextViewBindingAdapter.setText(this.selectionView, selectionText);
        // Any SensorType shows the limit row; null hides it with GONE, so the row takes no space.
        this.limitLayout.setVisibility(limit != null ? View.VISIBLE : View.GONE);
        this.spotNumContainer.setVisibility(spotCount);
        // With no selection state, each toggle button gets a null listener, which also removes the
        // one set by an earlier state.
        this.editButton.setOnClickListener(state != null ? state.toggleAdjustments : null);
        this.optionsButton.setOnClickListener(state != null ? state.toggleParametrization : null);
        this.infoButton.setOnClickListener(state != null ? state.toggleAlerts : null);
    }
}
