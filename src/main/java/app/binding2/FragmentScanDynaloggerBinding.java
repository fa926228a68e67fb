/*
 * Declares the bound views of the device-scan screen: a scanning panel, a progress bar, scanning
 * text and a RecyclerView list. It also declares three bindable inputs that the subclass fills: an
 * int maximum, a LiveData scanning flag and a LiveData progress. Unlike the inflate-based
 * bindings, its static bind methods attach to a view hierarchy that already exists and cast the
 * result to this type.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;

public abstract class FragmentScanDynaloggerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout scanningPanel;
    @NonNull
    public final RecyclerView deviceList;
    /**
     * A plain int that is not observed, so changes reach the progress bar only through
     * setMaxProgress.
     */
    @Bindable
    protected int mMax;
    /**
     * Observed by the subclass once set, so later values of this LiveData trigger rebinds.
     */
    @Bindable

    protected LiveData<Boolean> mScanning;
    @NonNull
    public final ProgressBar progressBar;
    @Bindable

    protected LiveData<Integer> mProgress;
    @NonNull
    public final TextView scanningText;

    protected FragmentScanDynaloggerBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ConstraintLayout scanningPanel,
                                            @NonNull RecyclerView deviceList, @NonNull ProgressBar progressBar, @NonNull TextView scanningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanningPanel = scanningPanel;
        this.deviceList = deviceList;
        this.progressBar = progressBar;
        this.scanningText = scanningText;
    }
    public abstract void setMaxProgress(int max);

    public int getMax() { return mMax; }
    public abstract void setScanning(@Nullable LiveData<Boolean> scanning);

    public LiveData<Boolean> getScanning() { return mScanning; }
    public abstract void setProgress(@Nullable LiveData<Integer> progress);

    public LiveData<Integer> getProgress() { return mProgress; }
    @Deprecated
    @NonNull
    public static FragmentScanDynaloggerBinding bind(@NonNull View root, @Nullable Object component) {
        // The root must carry the binding tags of this screen's layout so the views can be mapped
        // onto this type.
        return (FragmentScanDynaloggerBinding)ViewDataBinding.bind(component, root, R.layout.fragment_scan_dynalogger);
    }

    @NonNull
    public static FragmentScanDynaloggerBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
