/*
 * Drives the device-scan screen from two LiveData sources and an int. setScanning and setProgress
 * swap the observed LiveData, and setMaxProgress stores the maximum. Each setter sets its own
 * dirty bit and requests a rebind, and LiveData updates set the same bits through onFieldChange.
 * executeBindings then shows the scanning panel while the scanning value is true and pushes the
 * maximum and the current value into the progress bar. LiveData registrations deliver updates only
 * once a lifecycle owner is set on the binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;

public class FragmentScanDynaloggerBindingImpl extends FragmentScanDynaloggerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The scanning text and the list are reached by id at slots 3 and 4. The panel and
        // progress bar are tagged views at slots 1 and 2, and the root sits at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanningText, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentScanDynaloggerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScanDynaloggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            );
        this.scanningPanel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 progress, 0x2 scanning, 0x4 maximum, 0x8 full invalidation. Starting at -1 keeps a
     * bind pending until the constructor's invalidateAll sets 0x8.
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
        // Slot 0 is the progress LiveData and slot 1 the scanning LiveData, matching the
        // updateLiveDataRegistration calls in the setters.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onScanningChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(LiveData<Integer> Progress, int fieldId) {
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
    private boolean onScanningChanged(LiveData<Boolean> Scanning, int fieldId) {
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
        // Ids 40, 48 and 39 map to maximum, scanning and progress. The maximum arrives boxed and
        // is unboxed by the cast.
        if (40 == variableId) {
            setMaxProgress((int) variable);
        } else if (48 == variableId) {
            setScanning((LiveData<Boolean>) variable);
        } else if (39 == variableId) {
            setProgress((LiveData<Integer>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMaxProgress(int Max) {
        this.mMax = Max;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setScanning(@Nullable LiveData<Boolean> Scanning) {
        // Registering before storing moves the observer from the old LiveData to the new one.
        // Passing null just removes it.
        updateLiveDataRegistration(1, Scanning);
        this.mScanning = Scanning;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable LiveData<Integer> Progress) {
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Integer> progress = mProgress;
        LiveData<Boolean> scanning = mScanning;
        int max = mMax;
        // progress.getValue()
        Integer progressValue = null;
        int viewVISIBLEViewGONE = 0;
        // androidx.databinding.ViewDataBinding.safeUnbox(progress.getValue())
        int progressValueAndroidxDatabinding = 0;
        // scanning.getValue()
        Boolean scanningValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(scanning.getValue())
        boolean scanningValueAndroidxDatabinding = false;



        // 0x9 means progress or full invalidation. A null LiveData or a null value unboxes to 0,
        // so the bar shows 0.
        if ((dirtyFlags & 0x9L) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (progress != null) {
                        // read progress.getValue()
                        progressValue = progress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(progress.getValue())
                    progressValueAndroidxDatabinding = androidx.databinding.ViewDataBinding.safeUnbox(progressValue);
            }
        }
        // 0xa means scanning or full invalidation. A LiveData holding true gives VISIBLE; false, a
        // null value or no LiveData all unbox to false and give GONE.
        if ((dirtyFlags & 0xaL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    if (scanning != null) {
                        // read scanning.getValue()
                        scanningValue = scanning.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(scanning.getValue())
                    scanningValueAndroidxDatabinding = androidx.databinding.ViewDataBinding.safeUnbox(scanningValue);
                if((dirtyFlags & 0xaL) != 0) {
                    if(scanningValueAndroidxDatabinding) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(scanning.getValue()) ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = ((scanningValueAndroidxDatabinding) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.scanningPanel.setVisibility(viewVISIBLEViewGONE);
        }
        // The maximum is written before the progress. ProgressBar clamps a value to its maximum,
        // so raising the maximum to 100 first lets a new value of 80 show in full instead of being
        // cut to an older, lower maximum.
        if ((dirtyFlags & 0xcL) != 0) {

                this.progressBar.setMax(max);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                this.progressBar.setProgress(progressValueAndroidxDatabinding);
        }
    }
}
