/*
 * Holds the device shown in the download dialog layout and builds the binding for an already
 * inflated view of that layout; DownloadDialogBindingImpl implements setDevice.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;

public abstract class DownloadDialogBinding extends ViewDataBinding {
  protected DeviceInfo device;

  protected DownloadDialogBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDevice(DeviceInfo device);

    public DeviceInfo getDevice() { return device; }

  public static DownloadDialogBinding bind(final View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogBinding bindWithComponent(final View view,
      final Object bindingComponent) {
    // Both entry points end here, and bind() only supplies the default binding component.
    return (DownloadDialogBinding)bind(bindingComponent, view, R.layout.dialog_download_alert);}
}
