/*
 * Turns six observable values of a WorkspaceViewModel into text on five labels and a title, and
 * sets a click listener on the spots container. The constructor resolves 47 views from the
 * inflated tree, using binding tags for the bound views and sViewsWithIds for the rest. It then
 * calls invalidateAll so the first frame is bound. Changes travel as bits in mDirtyFlags:
 * setViewModel and each observable's change callback OR in a bit, and requestRebind schedules
 * executeBindings. executeBindings swaps the flags to zero under the lock, reads only the values
 * whose bits are set, re-registers their observables and writes the matching views.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

	/**
	 * This layout has no included layouts, so mapBindings receives null here.
	 */
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id that carries no binding expression to its slot in the bindings array.
		// Slots 0 to 7 are left for the tagged views that do get bound, which mapBindings finds by
		// their binding tags instead.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(solutions.dynamox.predict.R.id.cardWorkspace, 8);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.cardMachines, 9);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.predictive_container, 10);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.predictive_data_container, 11);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.predictive_chart, 12);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_spots_title, 13);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.predictive_metrics, 14);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.predictive_title, 15);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.critical_color, 16);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.pending_color, 17);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.success_color, 18);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.progressPredictive, 19);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.divider_predictive, 20);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.layout_go_predictive, 21);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.img_arrow_predictive, 22);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.cardSensitive, 23);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.sensitive_container, 24);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.adherence_out_root, 25);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.adherence_out_root_text, 26);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.adherence_out_root_info, 27);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.sensitive_data_container, 28);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.sensitive_chart, 29);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_adherence, 30);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.sensitive_metrics, 31);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.sensitive_title, 32);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.late_color, 33);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_late, 34);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.open_color, 35);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_open, 36);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.justified_color, 37);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_justified, 38);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.realized_color, 39);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_done, 40);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.divider_sensitive, 41);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.layout_go_sensitive, 42);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.img_arrow_sensitive, 43);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_container, 44);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.txt_adherence_calculation, 45);
		sViewsWithIds.put(solutions.dynamox.predict.R.id.progress_adherence_calculation, 46);
	}
	// views
	private final androidx.core.widget.NestedScrollView scrollView;
	/**
	 * Kept private because only executeBindings touches it, setting the model's workspace click
	 * listener on it.
	 */
	private final android.widget.LinearLayout spotsContainer;
	/**
	 * Receives the current string of the ObservableField registered in slot 4.
	 */
	private final android.widget.TextView titleText;

	public FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the tree under root and fills an array of 47 entries, one for each
		// slot 0 to 46 read below. A view the layout lacks stays null, and its cast then yields
		// null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
	}
	private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 6 is the observable-slot count, matching the six updateRegistration calls in
		// executeBindings. The array entries are passed in the parent constructor's parameter
		// order, which decides which slot each public field of FragmentDashboardBinding ends up
		// pointing at.
		super(bindingComponent, root, 6
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
			, (android.widget.ImageButton) bindings[27]
			, (android.widget.TextView) bindings[26]
			, (androidx.cardview.widget.CardView) bindings[9]
			, (androidx.cardview.widget.CardView) bindings[23]
			, (androidx.cardview.widget.CardView) bindings[8]
			, (android.view.View) bindings[16]
			, (android.view.View) bindings[20]
			, (android.view.View) bindings[41]
			, (android.widget.ImageView) bindings[22]
			, (android.widget.ImageView) bindings[43]
			, (android.view.View) bindings[37]
			, (android.view.View) bindings[33]
			, (android.widget.RelativeLayout) bindings[21]
			, (android.widget.RelativeLayout) bindings[42]
			, (android.view.View) bindings[35]
			, (android.view.View) bindings[17]
			, (com.github.mikephil.charting.charts.PieChart) bindings[12]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
			, (android.widget.TextView) bindings[15]
			, (android.widget.ProgressBar) bindings[46]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
			, (android.widget.ProgressBar) bindings[19]
			, (android.view.View) bindings[39]
			, (com.github.mikephil.charting.charts.PieChart) bindings[29]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
			, (android.widget.TextView) bindings[32]
			, (android.view.View) bindings[18]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[30]
			, (android.widget.TextView) bindings[45]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[40]
			, (android.widget.TextView) bindings[38]
			, (android.widget.TextView) bindings[34]
			, (android.widget.TextView) bindings[36]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[13]
			);
		this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
		// Clears the binding tag that mapBindings used to locate this view, so it does not stay on
		// the view. The same is done for each bound view below.
		this.scrollView.setTag(null);
		this.spotsContainer = (android.widget.LinearLayout) bindings[1];
		this.spotsContainer.setTag(null);
		this.titleText = (android.widget.TextView) bindings[2];
		this.titleText.setTag(null);
		this.predictiveLabel.setTag(null);
		this.criticalText.setTag(null);
		this.percentText.setTag(null);
		this.activeText.setTag(null);
		this.subtitleText.setTag(null);
		// Stores this binding as the root view's tag so DataBindingUtil.getBinding can find it
		// from that view.
		setRootTag(root);
		// Sets the all bit and schedules the first binding pass, so the views show values, or
		// null-model defaults, even before setViewModel is called.
		invalidateAll();
	}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 alone already forces every group in
                // executeBindings, because each group mask includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. That includes the all-ones initial
            // value before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 message, 1
        // loading, 2 empty, 3 error, 4 title, 5 activeCount. Each helper sets the bit for its
        // slot, and returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMetricValue((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCriticalCount((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPendingCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelActiveCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField or ObservableInt reports on set.
        // Only that change sets bit 0x1, the bit that reruns the message group (mask 0xc1) and
        // rewrites criticalText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMetricValue(androidx.databinding.ObservableInt ViewModelMetricValue, int fieldId) {
        // Slot 1 holds the loading ObservableInt. Its change sets 0x2, which only the 0xc2 group
        // tests, so only subtitleText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCriticalCount(androidx.databinding.ObservableInt ViewModelCriticalCount, int fieldId) {
        // Slot 2 holds the empty ObservableInt. Its change sets 0x4, so percentText is the only
        // view rewritten (group 0xc4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;   
        }
        return false;
    }
    private boolean onChangeViewModelPendingCount(androidx.databinding.ObservableInt ViewModelPendingCount, int fieldId) {
        // Slot 3 holds the error ObservableInt. Its change sets 0x8, driving the 0xc8 group that
        // writes activeText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;   
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Slot 4 holds the title ObservableField. Its change sets 0x10 for the 0xd0 group that
        // writes titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveCount(androidx.databinding.ObservableInt ViewModelActiveCount, int fieldId) {
        // Slot 5 holds the activeCount ObservableInt. Its change sets 0x20 for the 0xe0 group that
        // writes predictiveLabel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;   
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this variable id is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so generic callers know this layout
        // does not use that variable.
        if (61 == variableId) {
            setViewModel((app.spot.WorkspaceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(app.spot.WorkspaceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every group mask (0xc1, 0xc2, 0xc4, 0xc8, 0xc0, 0xd0, 0xe0). A
            // new model therefore re-reads and re-registers all six observables and the click
            // listener. Because updateRegistration replaces what each slot watched, this also
            // drops the observers on the old model.
            mDirtyFlags |= 0x40L;
        }
        // Tells property-change listeners on this binding about the new model before the rebind is
        // queued.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during the pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        app.spot.WorkspaceViewModel viewModel = this.viewModel;
        java.lang.String stringValueOfViewModelPendingCount1 = null;
        androidx.databinding.ObservableInt viewModelActiveCount = null;
        java.lang.String stringValueOfViewModelCriticalCount1 = null;
        java.lang.String stringValueOfViewModelCriticalCount2 = null;
        android.view.View.OnClickListener viewModelOnWorkspaceClickListener = null;
        androidx.databinding.ObservableInt viewModelLoading = null;
        androidx.databinding.ObservableInt viewModelEmpty = null;
        java.lang.String stringValueOfViewModelCriticalCount = null;
        androidx.databinding.ObservableInt viewModelError = null;
        java.lang.String stringValueOfViewModelPendingCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        java.lang.String stringValueOfViewModelActiveCount1 = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelMessageGet = null;
        java.lang.String stringValueOfViewModelActiveCount = null;
        java.lang.String stringValueOfViewModelLoading = null;

        // 0xff covers bits 0 to 7, so this outer test passes whenever any flag is set. The inner
        // tests then pick which values to re-read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Runs even when the model or its field is null. Registering null for slot 0
                    // stops watching whatever that slot held before.
                    updateRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Slot 1 now watches the loading ObservableInt. The text built next is a space
                    // followed by its value: 12 gives " 12", and a null model or field gives " 0".
                    updateRegistration(1, viewModelLoading);


                // read " " + viewModel.loading value
                stringValueOfViewModelLoading = (" ") + (viewModelLoading != null ? viewModelLoading.get() : 0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.getEmpty();
                    }
                    updateRegistration(2, viewModelEmpty);


                // Joins the count, the percent string resource, a space and the spot_critical_mem
                // string resource, in that order. With empty at 3, the text starts with "3"
                // followed by the percent resource. A null model counts as 0.
                stringValueOfViewModelCriticalCount = (viewModelEmpty != null ? viewModelEmpty.get() : 0) + (this.percentText.getResources().getString(solutions.dynamox.predict.R.string.percent));
                stringValueOfViewModelCriticalCount1 = stringValueOfViewModelCriticalCount + (" ");
                stringValueOfViewModelCriticalCount2 = stringValueOfViewModelCriticalCount1 + (this.percentText.getResources().getString(solutions.dynamox.predict.R.string.spot_critical_mem));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
                    updateRegistration(3, viewModelError);


                // Follows the same pattern for the error ObservableInt, ending with the pending
                // string resource. The final text is stored back into
                // stringValueOfViewModelPendingCount, and null inputs count as 0.
                stringValueOfViewModelPendingCount = (viewModelError != null ? viewModelError.get() : 0) + (this.activeText.getResources().getString(solutions.dynamox.predict.R.string.percent));
                stringValueOfViewModelPendingCount1 = stringValueOfViewModelPendingCount + (" ");
                stringValueOfViewModelPendingCount = stringValueOfViewModelPendingCount1 + (this.activeText.getResources().getString(solutions.dynamox.predict.R.string.pending));
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                    // The listener is not observable, so it is read only when the model itself
                    // changes (0x40) or on a full rebind (0x80), never on a field change.
                    if (viewModel != null) {
                        // read viewModel.onWorkspaceClickListener
                        viewModelOnWorkspaceClickListener = viewModel.getOnWorkspaceClickListener();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Slot 4 now watches the title ObservableField, and its current value is
                    // written to titleText below.
                    updateRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeCount
                        viewModelActiveCount = viewModel.getActiveCount();
                    }
                    updateRegistration(5, viewModelActiveCount);


                // Builds the activeCount value, the percent resource, a space and the spot_active
                // resource. For activeCount 7 the text begins with "7".
                stringValueOfViewModelActiveCount = (viewModelActiveCount != null ? viewModelActiveCount.get() : 0) + (this.predictiveLabel.getResources().getString(solutions.dynamox.predict.R.string.percent));
                stringValueOfViewModelActiveCount1 = stringValueOfViewModelActiveCount + (" ");
                stringValueOfViewModelActiveCount = stringValueOfViewModelActiveCount1 + (this.predictiveLabel.getResources().getString(solutions.dynamox.predict.R.string.spot_active));
            }
        }
        // All writes happen after every read, each guarded by the same mask as its read, so a view
        // is touched only when its source may have changed. With a null model this step clears the
        // container's listener.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.spotsContainer.setOnClickListener(viewModelOnWorkspaceClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one, so reruns with an unchanged value do no extra work.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.predictiveLabel, stringValueOfViewModelActiveCount);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // criticalText shows the raw string from the ObservableField in slot 0.
            TextViewBindingAdapter.setText(this.criticalText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // percentText gets the count-percent-space-label string built in the 0xc4 group.
            TextViewBindingAdapter.setText(this.percentText, stringValueOfViewModelCriticalCount2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // activeText gets the string built from the error ObservableInt in the 0xc8 group.
            TextViewBindingAdapter.setText(this.activeText, stringValueOfViewModelPendingCount);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // subtitleText gets the space-prefixed loading value built in the 0xc2 group.
            TextViewBindingAdapter.setText(this.subtitleText, stringValueOfViewModelLoading);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.empty
        flag 3 (0x8L): viewModel.error
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.activeCount
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all
    flag mapping end*/
}
