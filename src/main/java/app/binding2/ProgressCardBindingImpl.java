/*
 * Updates a card's title, click target, status icon, subtitle row, signal icon, percent label and
 * two progress bars from an IxriNoItemViewModel. It does so when the model is replaced or when one
 * of its two observable ints changes. Only count and signal are registered as observables. Spot,
 * status icon, subtitle, started flag and click listener are read again only on setViewModel or
 * invalidateAll; scan state is also re-read when count changes. executeBindings splits the work by
 * mask: 0xc for model-level values, 0xd for count and scan state, and 0xe for the signal icon.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ixrino.IxriNoItemViewModel;
import ixrino.ScanState;
import app.attachments.BindingAdapters;
import solutions.dynamox.predict.BR;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.SpotData;

/**
 * Binds one IxriNoItemViewModel to a card: spot name, status icon, subtitle visibility,
 * signal icon, click listener and two progress bars. Bits: 0x1 count, 0x2 signal, 0x4 view model,
 * 0x8 full rebind.
 */
public class ProgressCardBindingImpl extends MassCollectorSpotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // progressStatus is located by id at slot 9, after the tagged views at slots 0 to 8.
        sViewsWithIds.put(R.id.progressStatus, 9);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ProgressBar firstProgressBar;
    @NonNull
    private final ProgressBar secondProgressBar;

    public ProgressCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, whose order must match the casts below; bindings[0] is the card
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are tracked: local field 0 is viewModel.count and local field 1 is
        // viewModel.signal.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        // The two progress bars are private to this class, so only executeBindings sets them.
        this.firstProgressBar = (ProgressBar) bindings[6];
        this.firstProgressBar.setTag(null);
        this.secondProgressBar = (ProgressBar) bindings[8];
        this.secondProgressBar.setTag(null);
        this.iconLeft.setTag(null);
        this.statusIcon.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with 0x8. That bit lies inside masks 0xc, 0xd
        // and 0xe, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the binding id notified by setViewModel
        if (60 == variableId) {
            setViewModel((IxriNoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IxriNoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 also falls in all three masks, so a new model re-reads every property and moves
            // both registrations to the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration: 0 is count and 1 is
        // signal.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressObservable(ObservableInt ViewModelProgressCount, int fieldId) {
        // Only a whole-object notification (BR._all, as sent by ObservableInt.set) marks count
        // dirty; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusObservable(ObservableInt ViewModelSignal, int fieldId) {
        // Marks only the signal group (0xe) dirty; the progress bars and the label are left
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are taken and cleared under the lock. Bits above 0x8 are then set only on this
            // local copy, to record which side of each condition was chosen, and they never reach
            // mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSpotGetName = null;
        SpotData viewModelSpot = null;
        ScanState viewModelScanState = null;
        int viewModelStatusIcon = 0;
        String viewModelSubTitle = null;
        ObservableInt viewModelProgressCount = null;
        boolean viewModelIsStarted = false;
        View.OnClickListener viewModelClickListener = null;
        int viewModelIsStartedVISIBLEGONE = 0;
        int viewModelSubTitleVISIBLEGONE = 0;
        IxriNoItemViewModel viewModel = this.viewModel;
        boolean viewModelProgressCountScanStateDOWNLOADING = false;
        String viewModelPercentText = null;
        int viewModelProgressCountGet = 0;
        int viewModelSignalGet = 0;
        ObservableInt viewModelSignal = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null model these stay at their defaults: null name and listener, status
                // icon 0, a hidden status icon and a hidden subtitle row.
                if (viewModel != null) {
                    // read viewModel.spot
                    viewModelSpot = viewModel.getSpot();
                    // read viewModel.getStatusIcon()
                    viewModelStatusIcon = viewModel.getStatusIcon();
                    // read viewModel.getSubTitle()
                    viewModelSubTitle = viewModel.getSubTitle();
                    // read viewModel.isStarted()
                    viewModelIsStarted = viewModel.isStarted();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
                if(viewModelIsStarted) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                if (viewModelSpot != null) {
                    // read viewModel.spot.getName()
                    viewModelSpotGetName = viewModelSpot.getName();
                }

                // read viewModel.getSubTitle() != null
                boolean viewModelSubTitleNotNull = (viewModelSubTitle) != (null);
                // read viewModel.isStarted() ? View.VISIBLE : View.GONE
                viewModelIsStartedVISIBLEGONE = ((viewModelIsStarted) ? (View.VISIBLE) : (View.GONE));
                // The value row is shown only when getSubTitle returns non-null, so an empty
                // string still shows it.
                if(viewModelSubTitleNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read viewModel.getSubTitle() != null ? View.VISIBLE : View.GONE
                viewModelSubTitleVISIBLEGONE = ((viewModelSubTitleNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // scanState is re-read here even when only count changed, because mask 0xd
                // includes bit 0x1.
                if (viewModel != null) {
                    // read viewModel.scanState
                    viewModelScanState = viewModel.getScanState();
                    // read viewModel.count
                    viewModelProgressCount = viewModel.getCount();
                }
                // Registers for count changes on the current model, or drops the old listener when
                // count or the model is null.
                updateRegistration(0, viewModelProgressCount);

                // read viewModel.scanState == ScanState.DOWNLOADING
                viewModelProgressCountScanStateDOWNLOADING = (viewModelScanState) == (ScanState.DOWNLOADING);
                if(viewModelProgressCountScanStateDOWNLOADING) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }

                if (viewModelProgressCount != null) {
                    // read viewModel.count.get()
                    viewModelProgressCountGet = viewModelProgressCount.get();
                }
                // Formats the count, or 0 when it is missing, into R.string.simple_percent_sufix
                // using labelText's resources. The text is built on every count pass, even when
                // the label ends up hidden.
                viewModelPercentText = this.labelText.getResources().getString(R.string.simple_percent_sufix, Integer.valueOf(viewModelProgressCountGet));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.signal
                    viewModelSignal = viewModel.getSignal();
                }
                // Moves the signal listener to the current model's field, or removes it when there
                // is none.
                updateRegistration(1, viewModelSignal);

                if (viewModelSignal != null) {
                    // read viewModel.signal.get()
                    viewModelSignalGet = viewModelSignal.get();
                }
            }
        }

        // while downloading, a positive count shows the progress and a zero count shows the second bar
        boolean viewModelProgressCountGetInt0 = (dirtyFlags & 0x20L) != 0 && viewModelProgressCountGet > 0;
        // Bit 0x800 is set only when this pass read scanState as DOWNLOADING, so without a count
        // pass both flags start false. Example: while DOWNLOADING, a count of 42 makes the first
        // flag true, a count of 0 makes this one true, and a negative count makes neither true.
        boolean viewModelProgressCountGetEquals0 = (dirtyFlags & 0x800L) != 0 && viewModelProgressCountGet == 0;
        int viewModelProgressCountGetInt0VISIBLEGONE = 0;
        int viewModelProgressCountGetEquals0VISIBLEGONE = 0;
        if ((dirtyFlags & 0xdL) != 0) {
            // Outside DOWNLOADING, both bars and the label end up GONE whatever the count.
            if (!viewModelProgressCountScanStateDOWNLOADING) {
                viewModelProgressCountGetInt0 = false;
            }
            if (!viewModelProgressCountScanStateDOWNLOADING) {
                viewModelProgressCountGetEquals0 = false;
            }
            if(viewModelProgressCountGetInt0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if(viewModelProgressCountGetEquals0) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            viewModelProgressCountGetInt0VISIBLEGONE = ((viewModelProgressCountGetInt0) ? (View.VISIBLE) : (View.GONE));
            viewModelProgressCountGetEquals0VISIBLEGONE = ((viewModelProgressCountGetEquals0) ? (View.VISIBLE) : (View.GONE));
        }
        // Model-level views change only when the model is replaced or on a full rebind, not when
        // count or signal changes.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSpotGetName);
            this.container.setOnClickListener(viewModelClickListener);
            BindingAdapters.setImageResource(this.statusIcon, viewModelStatusIcon);
            this.statusIcon.setVisibility(viewModelIsStartedVISIBLEGONE);
            this.valueText.setVisibility(viewModelSubTitleVISIBLEGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The first bar always receives the count, even while it is GONE. The label shares
            // that bar's visibility, so the percent text shows only while downloading with a
            // positive count; the second bar covers the zero case.
            this.firstProgressBar.setProgress(viewModelProgressCountGet);
            this.firstProgressBar.setVisibility(viewModelProgressCountGetInt0VISIBLEGONE);
            this.secondProgressBar.setVisibility(viewModelProgressCountGetEquals0VISIBLEGONE);
            TextViewBindingAdapter.setText(this.labelText, viewModelPercentText);
            this.labelText.setVisibility(viewModelProgressCountGetInt0VISIBLEGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The signal value is passed straight through as the image argument; it is 0 when the
            // model or its signal is null.
            BindingAdapters.setImageResource(this.iconLeft, viewModelSignalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.signal
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
