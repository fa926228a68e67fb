/*
 * Binds a synchronization view model to a screen of buttons, progress labels and containers,
 * tracking pending work as bits in mDirtyFlags. Setting the view model raises bit 64. A change in
 * one of six observed ObservableBoolean values raises one of bits 1 to 32 through onFieldChange,
 * and invalidateAll sets bit 128. executeBindings takes and clears those bits under the object
 * lock, then updates only the views whose mask matches. Each state flag thus drives the visibility
 * of specific views, while the model bit refreshes listeners and texts. Views are located once at
 * construction by mapBindings into a 31-slot array.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.SynchronizationFragment;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.ProgressStackView;

public class ContextsFragmentBinding extends SynchronizationBottomSheetBinding {

    /**
     * sIncludes stays null, so mapBindings looks for no included layouts. sViewsWithIds maps view
     * ids to array slots 13 to 30.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound views in slots 0, 7 and 9 that the superclass constructor does not receive;
     * executeBindings writes to predictiveProgressText and errorContainer.
     */
    private final ConstraintLayout rootLayout;
    private final TextView predictiveProgressText;
    private final ConstraintLayout errorContainer;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to bit 128.
     */
    private long mDirtyFlags = -1L;

    public ContextsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns 31 slots: 13 to 30 come from the ids in
        // sViewsWithIds, and the lower slots hold the tagged bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ContextsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can register, one per local field
        // id 0 to 5 used by updateRegistration and onFieldChange. Each slot is cast positionally,
        // so a slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 6, (ImageButton) bindings[1], (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[19], (AppCompatButton) bindings[4], (Button) bindings[12], (RecyclerView) bindings[20], (EditText) bindings[18], (CoordinatorLayout) bindings[30], (Guideline) bindings[25], (ConstraintLayout) bindings[13], (ImageView) bindings[28], (TextView) bindings[22], (ConstraintLayout) bindings[5], (FrameLayout) bindings[23], (ProgressBar) bindings[21], (ProgressStackView) bindings[24], (LinearLayout) bindings[26], (ConstraintLayout) bindings[15], (NestedScrollView) bindings[16], (CardView) bindings[17], (ConstraintLayout) bindings[2], (TextView) bindings[8], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[11], (TextView) bindings[29], (TextView) bindings[27], (TextView) bindings[14], (TextView) bindings[10]);
        // Clears the tag that mapBindings used to find each bound view, leaving the tag free once
        // mapping is done.
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.predictiveProgressText = (TextView) bindings[7];
        this.predictiveProgressText.setTag(null);
        this.errorContainer = (ConstraintLayout) bindings[9];
        this.errorContainer.setTag(null);
        this.rightPanel.setTag(null);
        this.statusText.setTag(null);
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.textView8.setTag(null);
        // Links the root view to this binding so DataBindingUtil can look the binding up from the
        // root later.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every listener, text and
        // visibility.
        this.invalidateAll();
    }

    /**
     * fieldId 0 means the whole observable changed, which for an ObservableBoolean is its value.
     * Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeStateBit4(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateBit8(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateBit16(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateBit2(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateBit1(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStateBit32(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits raised by an observable callback that no
            // pass has bound yet.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 128 is inside every mask executeBindings tests.
            // It alone forces a full rebind, so other pending bits add nothing.
            mDirtyFlags = 128;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots used in executeBindings: 0 loading, 1
        // refreshVisible, 2 searchVisible, 3 buttonEnabled, 4 errorVisible, 5 sensitiveVisible.
        // Each sets dirty bit 1 << id. Returning true tells ViewDataBinding to schedule a rebind.
        // The casts assume every registered object is an ObservableBoolean.
        switch (localFieldId) {
            case 0: {
                if (!onChangeStateBit1(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            case 1: {
                if (!onChangeStateBit2(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            case 2: {
                if (!onChangeStateBit4(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            case 3: {
                if (!onChangeStateBit8(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            case 4: {
                if (!onChangeStateBit16(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            case 5: {
                if (!onChangeStateBit32(((ObservableBoolean) object), fieldId)) {
                    return false;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the variable id for viewModel; any other id returns false and changes nothing. The
        // cast throws if the value is not a SyncViewModel.
        if (60 == variableId) {
            setViewModel((SynchronizationFragment.SyncViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SynchronizationFragment.SyncViewModel viewModel) {
        // A null model is accepted. The next pass then clears all four listeners, hides every
        // flag-driven view and formats both progress labels with 0.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Tells observers of this binding that property 60 changed, before scheduling the rebind.
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock. A flag that changes while views
            // are being updated sets its bit again and triggers another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local so the whole pass works on one model.
        SynchronizationFragment.SyncViewModel viewModel = this.viewModel;
        String searchText;
        int loadingVisibility;
        int refreshVisibility;
        String predictiveProgressLabel;
        int searchVisibility;
        int buttonVisibility;
        int errorVisibility;
        View.OnClickListener onBackClick;
        View.OnClickListener onRetryClick;
        View.OnClickListener onSelectContext;
        String sensitiveProgressLabel;
        View.OnClickListener onClearSearch;
        int sensitiveVisibility;
        // 0xff covers bits 1 to 128. When none is set, every value takes its default, and no view
        // is touched because each later mask lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Bit 64 marks a new view model, bits 1..32 mark the observed flags.
            if ((dirtyFlags & 0xc0L) != 0L) {
                // Only a new model or invalidateAll (mask 0xc0) reloads texts and listeners. Each
                // progress value is formatted as the argument of a string resource; for example,
                // predictiveProgress 40 yields the predictive_progress text with 40 substituted.
                int predictiveProgress;
                int sensitiveProgress;
                if (viewModel != null) {
                    searchText = viewModel.getSearchText();
                    predictiveProgress = viewModel.getPredictiveProgress();
                    onBackClick = viewModel.getOnBackClick();
                    sensitiveProgress = viewModel.getSensitiveProgress();
                    onRetryClick = viewModel.getOnRetryClick();
                    onClearSearch = viewModel.getOnClearSearch();
                    onSelectContext = viewModel.getOnSelectContext();
                }
                else {
                    searchText = null;
                    onBackClick = null;
                    onRetryClick = null;
                    onClearSearch = null;
                    onSelectContext = null;
                    predictiveProgress = 0;
                    sensitiveProgress = 0;
                }
                predictiveProgressLabel = this.predictiveProgressText.getResources()
                        .getString(R.string.predictive_progress, Integer.valueOf(predictiveProgress));
                sensitiveProgressLabel = this.statusText.getResources()
                        .getString(R.string.sensitive_progress, Integer.valueOf(sensitiveProgress));
            }
            else {
                // Placeholders only: the 0xc0 test guarding the listener and text writes is false
                // in this branch, so these nulls are never applied.
                searchText = null;
                predictiveProgressLabel = null;
                sensitiveProgressLabel = null;
                onBackClick = null;
                onRetryClick = null;
                onClearSearch = null;
                onSelectContext = null;
            }

            // Mask 0xc1 is bit 1 plus the model bits 64 and 128. The loading flag is reread when
            // it changed, when the model changed, or after invalidateAll.
            long loadingDirty = dirtyFlags & 0xc1L;
            if (loadingDirty != 0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                else {
                    loading = null;
                }
                // Registers the current loading observable as local field 0, replacing any earlier
                // one. Passing null drops the registration, so a null model stops this listener.
                this.updateRegistration(0, loading);
                // A missing observable reads as false. False maps to 8 (View.GONE) and true to 0
                // (View.VISIBLE).
                boolean value = loading != null ? loading.get() : false;
                if (loadingDirty != 0L) {
                    dirtyFlags |= value ? 524288L : 262144L;
                }
                loadingVisibility = value ? 0 : 8;
            }
            else {
                loadingVisibility = 0;
            }

            // refreshVisible follows the same pattern with mask 0xc2 and slot 1; its value later
            // sets confirmButton's visibility.
            long refreshDirty = dirtyFlags & 0xc2L;
            if (refreshDirty != 0L) {
                ObservableBoolean refreshVisible;
                if (viewModel != null) {
                    refreshVisible = viewModel.getRefreshVisible();
                }
                else {
                    refreshVisible = null;
                }
                this.updateRegistration(1, refreshVisible);
                boolean value = refreshVisible != null ? refreshVisible.get() : false;
                if (refreshDirty != 0L) {
                    dirtyFlags |= value ? 8192L : 4096L;
                }
                refreshVisibility = value ? 0 : 8;
            }
            else {
                refreshVisibility = 0;
            }

            // searchVisible uses mask 0xc4 and slot 2; it later drives contentContainer.
            long searchDirty = dirtyFlags & 0xc4L;
            if (searchDirty != 0L) {
                ObservableBoolean searchVisible;
                if (viewModel != null) {
                    searchVisible = viewModel.getSearchVisible();
                }
                else {
                    searchVisible = null;
                }
                this.updateRegistration(2, searchVisible);
                boolean value = searchVisible != null ? searchVisible.get() : false;
                if (searchDirty != 0L) {
                    dirtyFlags |= value ? 32768L : 16384L;
                }
                searchVisibility = value ? 0 : 8;
            }
            else {
                searchVisibility = 0;
            }

            // buttonEnabled uses mask 0xc8 and slot 3. Its value becomes menuButton's visibility,
            // not its enabled state.
            long buttonDirty = dirtyFlags & 0xc8L;
            if (buttonDirty != 0L) {
                ObservableBoolean buttonEnabled;
                if (viewModel != null) {
                    buttonEnabled = viewModel.getButtonEnabled();
                }
                else {
                    buttonEnabled = null;
                }
                this.updateRegistration(3, buttonEnabled);
                boolean value = buttonEnabled != null ? buttonEnabled.get() : false;
                if (buttonDirty != 0L) {
                    dirtyFlags |= value ? 512L : 256L;
                }
                buttonVisibility = value ? 0 : 8;
            }
            else {
                buttonVisibility = 0;
            }

            // errorVisible uses mask 0xd0 and slot 4; it later drives rightPanel's visibility.
            long errorDirty = dirtyFlags & 0xd0L;
            if (errorDirty != 0L) {
                ObservableBoolean errorVisible;
                if (viewModel != null) {
                    errorVisible = viewModel.getErrorVisible();
                }
                else {
                    errorVisible = null;
                }
                this.updateRegistration(4, errorVisible);
                boolean value = errorVisible != null ? errorVisible.get() : false;
                if (errorDirty != 0L) {
                    dirtyFlags |= value ? 2048L : 1024L;
                }
                errorVisibility = value ? 0 : 8;
            }
            else {
                errorVisibility = 0;
            }

            // sensitiveVisible uses mask 0xe0 and slot 5; the one value later sets both
            // errorContainer and topContainer.
            long sensitiveDirty = dirtyFlags & 0xe0L;
            if (sensitiveDirty != 0L) {
                ObservableBoolean sensitiveVisible = viewModel != null ? viewModel.getSensitiveVisible() : null;
                this.updateRegistration(5, sensitiveVisible);
                boolean value = sensitiveVisible != null ? sensitiveVisible.get() : false;
                if (sensitiveDirty != 0L) {
                    dirtyFlags |= value ? 131072L : 65536L;
                }
                sensitiveVisibility = value ? 0 : 8;
            }
            else {
                sensitiveVisibility = 0;
            }
        }
        else {
            // No bit is set, so none of the view writes below runs and these defaults go unused.
            searchText = null;
            onBackClick = null;
            onClearSearch = null;
            onSelectContext = null;
            sensitiveProgressLabel = null;
            onRetryClick = null;
            predictiveProgressLabel = null;
            searchVisibility = 0;
            refreshVisibility = 0;
            buttonVisibility = 0;
            loadingVisibility = 0;
            errorVisibility = 0;
            sensitiveVisibility = 0;
        }

        // Example: if only bit 4 is dirty because the search flag changed, this block and every
        // block except the 0xc4 one are skipped. Only contentContainer then changes visibility.
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.backButton.setOnClickListener(onBackClick);
            this.menuButton.setOnClickListener(onClearSearch);
            this.confirmButton.setOnClickListener(onSelectContext);
            this.cancelButton.setOnClickListener(onRetryClick);
            TextViewBindingAdapter.setText(this.predictiveProgressText, predictiveProgressLabel);
            TextViewBindingAdapter.setText(this.statusText, sensitiveProgressLabel);
            TextViewBindingAdapter.setText(this.textView8, searchText);
        }

        if ((dirtyFlags & 0xc8L) != 0L) {
            this.menuButton.setVisibility(buttonVisibility);
        }

        if ((dirtyFlags & 0xc2L) != 0L) {
            this.confirmButton.setVisibility(refreshVisibility);
        }

        if ((dirtyFlags & 0xc1L) != 0L) {
            // Both views share the loading value, so they always show or hide together.
            this.cancelButton.setVisibility(loadingVisibility);
            this.bottomContainer.setVisibility(loadingVisibility);
        }

        if ((dirtyFlags & 0xc4L) != 0L) {
            this.contentContainer.setVisibility(searchVisibility);
        }

        if ((dirtyFlags & 0xe0L) != 0L) {
            // errorContainer follows sensitiveVisible here, while the errorVisible flag drives
            // rightPanel below.
            this.errorContainer.setVisibility(sensitiveVisibility);
            this.topContainer.setVisibility(sensitiveVisibility);
        }

        if ((dirtyFlags & 0xd0L) != 0L) {
            this.rightPanel.setVisibility(errorVisibility);
        }

    }

    static {
        sIncludes = null;
        // Each id's index must match the slot the constructor casts. For example,
        // R.id.error_container at 30 reaches the superclass as a CoordinatorLayout, and
        // R.id.contexts_list at 20 as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.title, 14);
        sViewsWithIds.put(R.id.scroll_container, 15);
        sViewsWithIds.put(R.id.scroll_parent, 16);
        sViewsWithIds.put(R.id.search_container, 17);
        sViewsWithIds.put(R.id.edt_search, 18);
        sViewsWithIds.put(R.id.btn_search, 19);
        sViewsWithIds.put(R.id.contexts_list, 20);
        sViewsWithIds.put(R.id.progress_contexts, 21);
        sViewsWithIds.put(R.id.label_sync, 22);
        sViewsWithIds.put(R.id.progress_container, 23);
        sViewsWithIds.put(R.id.progress_stackview, 24);
        sViewsWithIds.put(R.id.guideline, 25);
        sViewsWithIds.put(R.id.progress_texts, 26);
        sViewsWithIds.put(R.id.text_version_3, 27);
        sViewsWithIds.put(R.id.img_dir, 28);
        sViewsWithIds.put(R.id.text_version_2, 29);
        sViewsWithIds.put(R.id.error_container, 30);
    }
}
