/*
 * Binds a screen built on PredictFragmentBinding to a SpotDownloadViewModel's progress, label and
 * download state. It also hosts an included scan_progress_bar layout as a nested
 * ProgressOverlayBinding. The constructor resolves 16 views, hands them to the parent, links the
 * nested binding and calls invalidateAll. setViewModel marks bit 0x2 and requests a rebind.
 * executeBindings then reads progress, state and label together, shows the add or save button by
 * state, and always finishes by running the nested binding. invalidateAll and hasPendingBindings
 * both reach into that nested binding too.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

public class ScanProgressBinding extends PredictFragmentBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Sixteen slots are allocated. Slot 1 (rootLayout) contains the included scan_progress_bar
		// layout, whose binding is placed at slot 6.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
		sIncludes.setIncludes(
			1,
			new String[] {"scan_progress_bar"},
			new int[] {6},
			new int[] {solutions.dynamox.predict.R.layout.scan_progress_bar});
		sViewsWithIds = new android.util.SparseIntArray();
		// Ids for the views found without binding tags, mapped to slots 7 to 15.
		sViewsWithIds.put(solutions.dynamox.predict.R.id.headerPrimary, 7);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.statusIcon, 8);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.titleContainer, 9);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txtTitle, 10);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.upButton, 11);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.reloadButton, 12);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.closeButton, 13);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.recyclerSpots, 14);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.bottomContainer, 15);
	}
	// views
	private final android.widget.RelativeLayout rootLayout;

	public ScanProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills 16 entries and creates the included layout's binding at slot 6 from
		// sIncludes.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private ScanProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the observable-slot count. Arguments follow the parent constructor's parameter
		// order, which fixes which inherited field (container, addButton, progressBar, saveButton,
		// titleText, toolbar and the others) refers to which slot.
		super(bindingComponent, root, 1
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.appcompat.widget.AppCompatButton) bindings[5]
			, (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (android.widget.ProgressBar) bindings[3]
			, (androidx.recyclerview.widget.RecyclerView) bindings[14]
			, (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
			, (app.binding2.ProgressOverlayBinding) bindings[6]
			, (androidx.appcompat.widget.AppCompatButton) bindings[4]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.TextView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
			, (android.widget.TextView) bindings[10]
			, (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
			);
		this.container.setTag(null);
		this.addButton.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.progressBar.setTag(null);
		// Makes this binding the container of the included one. Its rebind requests are then
		// routed through this binding, and its pending work runs from executeBindings below.
		setContainedBinding(this.toolbar);
		this.saveButton.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit. 0x4 falls inside the 0x6 mask tested in executeBindings,
                // so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own flags, so a full refresh must invalidate it separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the nested one has work, even when its own flags
        // are clear.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemStatus((app.binding2.ProgressOverlayBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 on a whole-object change (fieldId 0) from slot 0 and returns true, so the base
     * class schedules a rebind. Any other fieldId returns false and schedules nothing.
     */
    private boolean onChangeItemStatus(app.binding2.ProgressOverlayBinding ItemStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only this variable id, the one setViewModel notifies. Other ids return false.
        if (60 == variableId) {
            setViewModel((ixrino.SpotDownloadViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ixrino.SpotDownloadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is the viewModel bit. Together with the all bit 0x4 it forms the 0x6 mask that
            // gates every read and write in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so changes arriving mid-pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ixrino.SpotDownloadViewModel viewModel = this.viewModel;
        ixrino.DownloadState viewModelState = null;
        int viewModelProgress = 0;
        java.lang.String viewModelLabel = null;
        int addButtonVisibility = 0;
        int saveButtonVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // Progress, state and label are plain getters, not registered observables. They
                // are read again only when the model is set or everything is invalidated.
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }

                // A null model leaves state null, which counts as not downloading. The result is
                // progress 0, a null label, the add button GONE and the save button VISIBLE. With
                // state DOWNLOADING the two visibilities swap.
                boolean downloading = viewModelState == ixrino.DownloadState.DOWNLOADING;
                // records which branch was taken in the local copy of the flags only
                dirtyFlags |= downloading ? 0x20L : 0x40L;
                dirtyFlags |= downloading ? 0x10L : 0x8L;
                // the add button shows while downloading, the save button otherwise
                addButtonVisibility = downloading ? android.view.View.VISIBLE : android.view.View.GONE;
                saveButtonVisibility = downloading ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Uses the same mask as the read block, so the views are written only when the model was
        // set or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            this.addButton.setVisibility(addButtonVisibility);
            // The value is passed unchanged, and ProgressBar clamps it to its own minimum and
            // maximum.
            this.progressBar.setProgress(viewModelProgress);
            this.saveButton.setVisibility(saveButtonVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
        }
        // Runs outside the mask, so the nested binding does its pending work on every pass, even
        // when none of this binding's views changed.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressOverlay
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
        flags 3-6 (0x8L-0x40L): state branches taken in executeBindings
    flag mapping end*/
}
