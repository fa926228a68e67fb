/*
 * Keeps a dialog's message text and progress bar in step with a DeviceInfo. setDevice and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the device's sensor status, and pushes the message, bar
 * maximum and bar progress to the three views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import app.attachments.BindingAdapters;
import dyna.signal.LoggerStatus;

public class DownloadDialogBindingImpl extends DownloadDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final FrameLayout frameContainer;

  private final TextView messageText;

  private final ProgressBar progressBar;

  /**
   * Bit 0x1 marks a new device and bit 0x2 a full invalidation; the constructor's invalidateAll
   * replaces the initial -1 with 0x2.
   */
  private long mDirtyFlags = -1L;

  public DownloadDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DownloadDialogBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frameContainer = (FrameLayout)bindings[0];
    this.frameContainer.setTag(null);
    this.messageText = (TextView)bindings[1];
    this.messageText.setTag(null);
    this.progressBar = (ProgressBar)bindings[2];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
        }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
        }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default: {
        return false;
      }}

  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the device variable id; any other id returns false and changes nothing.
        if (13 == variableId) {
            setDevice((DeviceInfo) variable);
        } else {
            return false;
        }
        return true;
    }

  @Override
  public void setDevice(final DeviceInfo device) {
    this.device = device;
    synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and zeroed together under the lock, so a setDevice that arrives during
      // the update sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final int segmentsInt;
    final int usedUint;
    final LoggerStatus sensorLoggerStatus;
    final DeviceInfo deviceVar = this.device;
    final int maxPoints;
    final int usedBytes;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null device and a null sensor status both give zero segments and zero bytes.
      sensorLoggerStatus = ((deviceVar) != null) ? deviceVar.sensor : null;
      if (sensorLoggerStatus != null) {
        segmentsInt = sensorLoggerStatus.segments;
        usedUint = sensorLoggerStatus.memoryTotalBytes;
      }
      else {
        segmentsInt = 0;
        usedUint = 0;
      }
      // Example: 4 segments give a bar maximum of 4 * 512 = 2048; the int product wraps negative
      // from 4,194,304 segments up.
      maxPoints = segmentsInt * 512;
      usedBytes = usedUint;
    }
    else {
      maxPoints = 0;
      usedBytes = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The adapter receives the device itself, which may be null, not the sensor status.
      BindingAdapters.bindMemorySize(this.messageText, deviceVar);
      this.progressBar.setMax(maxPoints);
      // ProgressBar clamps progress into 0..max, so a memoryTotalBytes above maxPoints shows a
      // full bar.
      this.progressBar.setProgress(usedBytes);
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

}
