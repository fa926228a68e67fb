/*
 * Keeps the measurement-configuration screen in step with a SpectralScanBindings view model in
 * both directions. setViewModel marks the model dirty. executeBindings then reads the session name
 * and the load-state progress and registers listeners on those two observables. It shows either
 * the loading container or the scroll view, picks the connecting or error text and wires the info
 * icon's click to the model. Text the user types in the label input flows back into the model's
 * session name through textWatcher, and every step is driven by one bit field guarded by this
 * instance's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.progress.SliceProgress;
import app.spectral.LoadState;
import app.spectral.SpectralScanBindings;

public class FragmentConfigureMeasurementsBindingImpl extends FragmentConfigureMeasurementsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by binding tag: each id is stored at the given slot of
        // the bindings array, slots 6 to 25, while slots 0 to 5 hold the tagged root and bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.configuration_container, 6);
        sViewsWithIds.put(R.id.axis_container, 7);
        sViewsWithIds.put(R.id.axes, 8);
        sViewsWithIds.put(R.id.all_axis, 9);
        sViewsWithIds.put(R.id.x_label, 10);
        sViewsWithIds.put(R.id.y_label, 11);
        sViewsWithIds.put(R.id.z_label, 12);
        sViewsWithIds.put(R.id.freq_container, 13);
        sViewsWithIds.put(R.id.freq_spinner, 14);
        sViewsWithIds.put(R.id.duration_container, 15);
        sViewsWithIds.put(R.id.duration_spinner, 16);
        sViewsWithIds.put(R.id.lines_number_container, 17);
        sViewsWithIds.put(R.id.label_lines_number, 18);
        sViewsWithIds.put(R.id.line_number, 19);
        sViewsWithIds.put(R.id.more_info_container, 20);
        sViewsWithIds.put(R.id.label_orientations, 21);
        sViewsWithIds.put(R.id.schedule_container, 22);
        sViewsWithIds.put(R.id.label_acc_threshold, 23);
        sViewsWithIds.put(R.id.scheduler_seek, 24);
        sViewsWithIds.put(R.id.slice_progress_connection, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ClickListener clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        // Reverse path for the label input: reads the current text and writes it into
        // viewModel.getSessionName(). If the model or that field is null, the edit is not stored
        // anywhere.
        @Override
        public void onChange() {
                String sessionNameTextString = TextViewBindingAdapter.getTextString(labelInput);
                // viewModel
                SpectralScanBindings viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getSessionName()
                androidx.databinding.ObservableField<String> viewModelSessionName = null;
                // viewModel.getSessionName() != null
                boolean viewModelSessionNameJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModelSessionName = viewModel.getSessionName();

                    viewModelSessionNameJavaLangObjectNull = (viewModelSessionName) != (null);
                    if (viewModelSessionNameJavaLangObjectNull) {




                        // Setting the field fires the registration made in executeBindings, which
                        // marks bit 0x1 and schedules a rebind that passes the same text back to
                        // the input.
                        viewModelSessionName.set(((sessionNameTextString)));
                    }
                }
        }
    };

    public FragmentConfigureMeasurementsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover the six tagged views and the twenty id-mapped views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentConfigureMeasurementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches the session-name field and slot 1 the progress
        // value.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[8]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[15]
            , (AppCompatSpinner) bindings[16]
            , (LinearLayout) bindings[13]
            , (AppCompatSpinner) bindings[14]
            , (ImageView) bindings[2]
            , (TextView) bindings[23]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (EditText) bindings[19]
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[20]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[22]
            , (SeekBar) bindings[24]
            , (EditText) bindings[3]
            , (SliceProgress) bindings[25]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            );
        this.infoIcon.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.connectingLabel.setTag(null);
        this.labelInput.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, because it queues the first full
        // bind that reads those fields.
        invalidateAll();
    }
    /**
     * Bits: 0x1 session name changed, 0x2 progress changed, 0x4 view model replaced, 0x8 full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration in executeBindings: 0 for
        // the session name and 1 for the progress.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<String> Label, int fieldId) {
        // Only fieldId 0, the change of the whole value, marks the view dirty. Other ids return
        // false and trigger no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableInt State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 60 is the only variable, and anything else returns false.
        if (60 == variableId) {
            setViewModel((SpectralScanBindings) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SpectralScanBindings ViewModel) {
        // The new model's observables are not registered here. executeBindings re-reads
        // getSessionName and getProgress because bit 0x4 is part of both 0xd and 0xe.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any view is touched, so a change
        // arriving during the bind sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String labelInputSessionNameString = null;
        // viewModel
        SpectralScanBindings viewModel = mViewModel;
        // viewModel.getProgress().get() == LoadState.STATE_LOADED.getValue()
        boolean viewModelProgressGetLoadStateGetValue = false;
        // viewModel == null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getSessionName()
        androidx.databinding.ObservableField<String> viewModelSessionName = null;
        // LoadState.STATE_ERROR.getValue()
        int loadStateErrorGetValue = 0;
        // viewModel.getProgress().get() != LoadState.STATE_LOADED.getValue()
        boolean viewModelProgressGetLoadStateGetValue1 = false;
        // viewModel.getProgress()
        androidx.databinding.ObservableInt viewModelProgress = null;
        // viewModel.getProgress().get() == LoadState.STATE_ERROR.getValue()
        boolean viewModelProgressGetLoadStateGetValue10 = false;
        // LoadState.STATE_LOADED.getValue()
        int loadStateLoadedGetValue = 0;
        // android.view.View.OnClickListener
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // viewModel.getProgress().get()
        int viewModelProgressGetInt0 = 0;

        // 0xe means progress, model or full invalidation. The two state values are read only when
        // the progress-based views are about to be rewritten.
        if ((dirtyFlags & 0xeL) != 0) {
            loadStateErrorGetValue = LoadState.STATE_ERROR.getValue();
            loadStateLoadedGetValue = LoadState.STATE_LOADED.getValue();
        }
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModelSessionName
                        viewModelSessionName = viewModel.getSessionName();
                    }
                    // Called even with a null field, so a replaced model or one without a session
                    // name drops the old listener instead of keeping it.
                    updateRegistration(0, viewModelSessionName);


                    if (viewModelSessionName != null) {
                        // read viewModel.getSessionName().get()
                        labelInputSessionNameString = viewModelSessionName.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModelProgress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Same for progress: slot 1 now listens to the current model's ObservableInt,
                    // or to nothing.
                    updateRegistration(1, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.getProgress().get()
                        viewModelProgressGetInt0 = viewModelProgress.get();
                    }


                    // read viewModel.getProgress().get() == LoadState.STATE_LOADED.getValue()
                    viewModelProgressGetLoadStateGetValue = ((viewModelProgressGetInt0) == (loadStateLoadedGetValue));
                    // read viewModel.getProgress().get() != LoadState.STATE_LOADED.getValue()
                    viewModelProgressGetLoadStateGetValue1 = ((viewModelProgressGetInt0) != (loadStateLoadedGetValue));
                    // read viewModel.getProgress().get() == LoadState.STATE_ERROR.getValue()
                    viewModelProgressGetLoadStateGetValue10 = ((viewModelProgressGetInt0) == (loadStateErrorGetValue));
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressGetLoadStateGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressGetLoadStateGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressGetLoadStateGetValue10) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // If progress equals STATE_LOADED's value, the scroll view is shown and the container
            // hidden; any other value shows the container and hides the scroll view. With a null
            // model or progress, the compared value is 0.
            if ((dirtyFlags & 0xeL) != 0) {

                this.containerLayout.setVisibility((viewModelProgressGetLoadStateGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                this.scrollView.setVisibility((viewModelProgressGetLoadStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Shows the connection-error string only when progress equals STATE_ERROR's value.
                // Every other state, loaded included, shows the connecting string.
                TextViewBindingAdapter.setText(this.connectingLabel, ((viewModelProgressGetLoadStateGetValue10) ? (connectingLabel.getResources().getString(R.string.connection_error_to_dynaloggers)) : (connectingLabel.getResources().getString(R.string.connecting_to_dynaloggers))));
            }
        }
        // 0xc means model or full invalidation. A null model yields a null listener, so the info
        // icon loses its click handler.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read viewModel == null
                    viewModelJavaLangObjectNull = (viewModel) == (null);


                    // The ClickListener is created the first time a non-null model is bound and is
                    // reused afterwards. Each rebind only points it at the current model.
                    androidViewViewOnClickListener = (viewModelJavaLangObjectNull) ? (null) : (((this.clickListener == null) ? (this.clickListener = new FragmentConfigureMeasurementsBindingImpl.ClickListener()) : this.clickListener).bind(viewModel));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.infoIcon.setOnClickListener(androidViewViewOnClickListener);
        }
        // 0xd means session-name change, model change or full invalidation. A null model or null
        // field writes null text into the input.
        if ((dirtyFlags & 0xdL) != 0) {

                TextViewBindingAdapter.setText(this.labelInput, labelInputSessionNameString);
        }
        // Attached only when the full-invalidation bit is set, which the constructor triggers, so
        // partial rebinds never reinstall the watcher.
        if ((dirtyFlags & 0x8L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.labelInput, null, null, null, textWatcher);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each bind. onClick passes the
         * clicked view to its setCurrentView.
         */
        private SpectralScanBindings value;
        public ClickListener bind(SpectralScanBindings value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the icon's listener in
            // the same expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.setCurrentView(arg0);
        }
    }
}
