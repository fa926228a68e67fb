/*
 * Binds a SpectralScanViewModel to a download bottom sheet. Four observables from the model drive
 * the progress bar, the up button's text, its colours together with the container background, and
 * the header's visibility. Three plain listener fields are wired to the handle, up, reload and
 * close buttons. Every change only sets bits in mDirtyFlags and requests a rebind; executeBindings
 * then clears them and, per mask, re-reads just the affected properties. Every mask includes 0x10
 * (new model) and 0x20 (full rebind).
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.spectral.SpectralScanViewModel;
import solutions.dynamox.predict.BR;
import solutions.dynamox.predict.R;

public class SimultaneousSpectralBottomSheetBindingImpl extends BottomSheetSimultaneousDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 14 hold views found by id that carry no binding expression; slots 0 to 7 hold
        // the tagged views.
        sViewsWithIds.put(R.id.bottomSheetContainer, 8);
        sViewsWithIds.put(R.id.headerPrimary, 9);
        sViewsWithIds.put(R.id.titleContainer, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
        sViewsWithIds.put(R.id.scanning_text, 12);
        sViewsWithIds.put(R.id.spot_list, 13);
        sViewsWithIds.put(R.id.spectral_graph, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout5;

    public SimultaneousSpectralBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SimultaneousSpectralBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observables are tracked: local field 0 is progress, 1 is title, 2 is finishEnabled
        // and 3 is busy, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (AppCompatButton) bindings[7]
            , (RelativeLayout) bindings[6]
            , (AppCompatImageButton) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (AppCompatImageButton) bindings[1]
            , (TextView) bindings[12]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[11]
            );
        this.handleImage.setTag(null);
        this.upButton.setTag(null);
        this.containerLayout.setTag(null);
        this.reloadButton.setTag(null);
        this.rootLayout5 = (LinearLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.headerContainer.setTag(null);
        this.progressBar2.setTag(null);
        this.closeButton2.setTag(null);
        setRootTag(root);
        // invalidateAll sets mDirtyFlags to 0x20, so the first pass reads every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set, meaning a change has been recorded that
                // executeBindings has not yet applied.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the binding id notified by setViewModel
        if (60 == variableId) {
            setViewModel((SpectralScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpectralScanViewModel viewModel) {
        // The model is kept in the inherited viewModel2 field, which executeBindings reads.
        this.viewModel2 = viewModel;
        synchronized(this) {
            // 0x10 is in every mask, so a new model refreshes all views and re-registers on the
            // new model's four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on localFieldId. A BR._all notification, as sent by the set methods of
        // ObservableInt, ObservableField and ObservableBoolean, returns true and schedules a
        // rebind; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIntObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTextObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFirstBooleanObservable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSecondBooleanObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntObservable(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextObservable(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstBooleanObservable(ObservableBoolean ViewModelFinishEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondBooleanObservable(ObservableBoolean ViewModelBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are taken and cleared under the lock. Bits 0x40 to 0x800 are later set only on
            // this local copy to note which branch was taken, and they are never written back.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressGet = 0;
        View.OnClickListener viewModelDoneListener = null;
        String viewModelTitleGet = null;
        View.OnClickListener viewModelCloseListener = null;
        View.OnClickListener viewModelReloadListener = null;
        boolean viewModelBusy2 = false;
        boolean viewModelFinishEnabled = false;
        int viewModelFinishEnabledColorPrimaryViewModelFinishEnabledWhiteWhite = 0;
        int viewModelFinishEnabledWhiteTextRedWhiteTextRed = 0;
        int viewModelBusyVISIBLEGONE = 0;
        ObservableInt viewModelProgress = null;
        SpectralScanViewModel viewModel = this.viewModel2;
        ObservableField<String> viewModelTitle = null;
        ObservableBoolean viewModelFinishEnabled2 = null;
        ObservableBoolean viewModelBusy = null;

        // 0x3f covers all six tracked bits; if none is set, the pass touches no view.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Passing null, when the model or its progress is missing, removes the listener
                // left on a previous progress field.
                updateRegistration(0, viewModelProgress);

                if (viewModelProgress != null) {
                    // read ViewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            // doneListener, reloadListener and closeListener are plain fields, so replacing them
            // on the same model has no effect until setViewModel or invalidateAll runs again.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read ViewModel.done
                viewModelDoneListener = viewModel.doneListener;
                // read ViewModel.reload
                viewModelReloadListener = viewModel.reloadListener;
                // read ViewModel.close
                viewModelCloseListener = viewModel.closeListener;
            }
            // Example: a title change sets only 0x2, so among the view updates below only the up
            // button's text runs, since 0x32 is the only mask containing 0x2.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.finishEnabled
                    viewModelFinishEnabled2 = viewModel.getFinishEnabled();
                }
                // Example: finishEnabled.set(false) sets 0x4. That re-reads only this block and
                // repaints upButton's text colour and containerLayout's background, leaving the
                // listeners, title and progress alone.
                updateRegistration(2, viewModelFinishEnabled2);

                if (viewModelFinishEnabled2 != null) {
                    // read ViewModel.finishEnabled.get()
                    viewModelFinishEnabled = viewModelFinishEnabled2.get();
                }
                // finishEnabled true gives white text on a colorPrimary background. False,
                // including a null model or field, gives text_red text on a white background.
                // Colours are resolved through upButton and containerLayout.
                if(viewModelFinishEnabled) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                // read ViewModel.finishEnabled ? @color/white : @color/text_red
                viewModelFinishEnabledWhiteTextRedWhiteTextRed = ((viewModelFinishEnabled) ? (getColorFromResource(upButton, R.color.white)) : (getColorFromResource(upButton, R.color.text_red)));
                // read ViewModel.finishEnabled ? @color/colorPrimary : @color/white
                viewModelFinishEnabledColorPrimaryViewModelFinishEnabledWhiteWhite = ((viewModelFinishEnabled) ? (getColorFromResource(containerLayout, R.color.colorPrimary)) : (getColorFromResource(containerLayout, R.color.white)));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.busy
                    viewModelBusy = viewModel.getBusy();
                }
                updateRegistration(3, viewModelBusy);

                if (viewModelBusy != null) {
                    // read ViewModel.busy.get()
                    viewModelBusy2 = viewModelBusy.get();
                }
                // busy false, or a missing model or field, hides headerContainer with GONE.
                if(viewModelBusy2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read ViewModel.busy ? View.VISIBLE : View.GONE
                viewModelBusyVISIBLEGONE = ((viewModelBusy2) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // closeListener is bound to both handleImage and closeButton2, so both trigger the
            // same listener.
            this.handleImage.setOnClickListener(viewModelCloseListener);
            this.upButton.setOnClickListener(viewModelDoneListener);
            this.reloadButton.setOnClickListener(viewModelReloadListener);
            this.closeButton2.setOnClickListener(viewModelCloseListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The model's title is shown as the up button's text, and a null title clears it.
            TextViewBindingAdapter.setText(this.upButton, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.upButton.setTextColor(viewModelFinishEnabledWhiteTextRedWhiteTextRed);
            // Converters.convertColorToDrawable wraps the colour int in a ColorDrawable before it
            // becomes the container background.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(viewModelFinishEnabledColorPrimaryViewModelFinishEnabledWhiteWhite));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.headerContainer.setVisibility(viewModelBusyVISIBLEGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Progress is 0 when the model or its progress field is null. It updates on progress
            // changes, on a new model or on a full rebind.
            this.progressBar2.setProgress(viewModelProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.finishEnabled
        flag 3 (0x8L): viewModel.busy
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
