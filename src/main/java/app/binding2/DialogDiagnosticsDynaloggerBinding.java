/*
 * A data binding for the diagnostics dialog. setDevice stores a DeviceInfo and sets a dirty bit,
 * and executeBindings later reads the sensor status from it and writes every bound view in one
 * pass. The dirty flags, guarded by synchronizing on the binding, decide whether work is pending.
 * The superclass receives its views by their slot in the array from mapBindings, and the static
 * table adds id-only views in slots 7 to 12.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attachments.BindingAdapters;
import dyna.signal.LoggerStatus;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;

/**
 * Binds the sensor diagnostics dialog to a DeviceInfo: logger state, battery (text and bar),
 * firmware version and memory use (text and bar). Bit 0x1 is the device, 0x2 a full rebind.
 */
public class DialogDiagnosticsDynaloggerBinding extends DialogDiagnosticsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 6 are absent here; they hold the root and the bound views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.diagnostics_status_icon, 7);
        sViewsWithIds.put(R.id.diagnostics_title, 8);
        sViewsWithIds.put(R.id.diagnostics_caption, 9);
        sViewsWithIds.put(R.id.diagnostics_detail, 10);
        sViewsWithIds.put(R.id.diagnostics_action, 11);
        sViewsWithIds.put(R.id.diagnostics_footer, 12);
    }

    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so the binding reports pending work before any setter runs.
     */
    private long mDirtyFlags = -1L;

    public DialogDiagnosticsDynaloggerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogDiagnosticsDynaloggerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slot 7 comes first and
        // slots 1 to 6 follow out of numeric order; each index must match the view type expected
        // there.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[5], (ProgressBar) bindings[3], (ProgressBar) bindings[6],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        this.progressBar.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any pending device bit. Nothing is lost, because
            // executeBindings treats 0x1 and 0x2 alike.
            mDirtyFlags = 0x2L;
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
        // 13 is the only variable id accepted; any other id returns false, so the caller knows
        // this binding does not use it.
        if (13 == variableId) {
            setDevice((DeviceInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDevice(DeviceInfo device) {
        this.mState = device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets another pass.
            mDirtyFlags = 0;
        }
        DeviceInfo device = this.mState;
        // With no device or no sensor, every value keeps its null or zero default, so the texts
        // are cleared and both bars drop to 0.
        LoggerStatus sensor = device != null ? device.sensor : null;
        String state = null;
        String battery = null;
        String firmware = null;
        int batteryLevel = 0;
        int memoryMax = 0;
        int memoryUsed = 0;
        if ((dirtyFlags & 0x3L) != 0 && sensor != null) {
            state = String.valueOf(sensor.loggerState);
            batteryLevel = sensor.battery;
            battery = this.valueText.getResources().getString(R.string.simple_percent_sufix, batteryLevel);
            firmware = device.fwVersion != null ? device.fwVersion.toString() : null;
            // The memory bar's maximum is 512 per segment, with memoryTotalBytes as progress; for
            // example, 4 segments give a maximum of 2048.
            memoryMax = sensor.segments * 512;
            memoryUsed = sensor.memoryTotalBytes;
        }
        // Only bits 0x1 and 0x2 are ever set, so any pending pass rewrites all views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, state);
            TextViewBindingAdapter.setText(this.valueText, battery);
            // setMax comes before setProgress because ProgressBar clamps progress to the current
            // maximum.
            this.progressBar.setMax(100);
            this.progressBar.setProgress(batteryLevel);
            TextViewBindingAdapter.setText(this.labelText, firmware);
            // The memory text is formatted from the whole device, which may be null here.
            BindingAdapters.bindMemorySize(this.hintText, device);
            this.progressIndicator.setMax(memoryMax);
            this.progressIndicator.setProgress(memoryUsed);
        }
    }
}
