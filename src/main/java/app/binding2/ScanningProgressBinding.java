/*
 * Binds a GaugeViewModel to a progress overlay: enabledData sets the visibility of the progress
 * bar and its container, and valueData sets the progress. Both are ObservableFields registered at
 * local ids 0 and 1. Their changes and setWidgetModel set bits 0x1, 0x2 and 0x4 in dirtyFlags,
 * invalidateAll sets 0x8, and executeBindings consumes those bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.GaugeViewModel;

public class ScanningProgressBinding extends ProgressOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // scanningText is found by its id at slot 2; slot 0 holds the container and slot 1 the
        // progress bar.
        viewIds.put(solutions.dynamox.predict.R.id.scanningText, 2);
    }
    private long dirtyFlags = -1;

    public ScanningProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ScanningProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding registers.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks 0xd and 0xe, so a full pass updates both visibility and
            // progress.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableField<java.lang.Boolean> ModelBoolVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressValue(androidx.databinding.ObservableField<java.lang.Integer> ModelIntValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 47 is the id this binding uses for its widgetModel variable, matching
        // notifyPropertyChanged below; other ids return false.
        if (47 == variableId) {
            setWidgetModel((GaugeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWidgetModel(GaugeViewModel Model) {
        this.widgetModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GaugeViewModel currentWidgetModel = this.widgetModel;
        int progressValue = 0;
        int enabledVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. Example: valueData changing to 40 sets
            // only 0x2, so only setProgress(40) runs and visibility is left untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                // read widgetModel.enabledData
                androidx.databinding.ObservableField<java.lang.Boolean> enabledData = null;
                if (currentWidgetModel != null) {
                    enabledData = currentWidgetModel.getEnabledData();
                }
                updateRegistration(0, enabledData);
                // A null field or a null Boolean unboxes to false, which makes the overlay GONE.
                boolean enabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.get() : null);
                dirtyFlags |= enabled ? 0x20L : 0x10L;
                enabledVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                enabledVisibility = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read widgetModel.valueData
                androidx.databinding.ObservableField<java.lang.Integer> valueData = null;
                if (currentWidgetModel != null) {
                    valueData = currentWidgetModel.getValueData();
                }
                updateRegistration(1, valueData);
                // A null field or a null Integer unboxes to 0 progress.
                progressValue = ViewDataBinding.safeUnbox(valueData != null ? valueData.get() : null);
            }
        } else {
            enabledVisibility = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The bar and its container always share one visibility value.
            this.progressBar.setVisibility(enabledVisibility);
            this.containerLayout.setVisibility(enabledVisibility);
        }
    }

}
