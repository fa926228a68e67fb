/*
 * Abstract data-binding base for the diagnostics dialog layout. It holds final references to the
 * layout's views, which a subclass constructor passes in, and a DeviceInfo variable that a
 * subclass applies through the abstract setDevice. The static bind methods attach a binding of
 * this type to a view that is already inflated, by calling ViewDataBinding's bind with the dialog
 * layout id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;

public abstract class DialogDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Backing field for the DeviceInfo variable. It stays null until a subclass assigns it, so
   * getDevice returns null before then.
   */
  protected DeviceInfo mState;

  // textView is passed in by the generated subclass but not kept as a field
  protected DialogDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, TextView statusText, TextView valueText, TextView labelText,
      TextView hintText, ProgressBar progressBar, ProgressBar progressIndicator, TextView textView,
      TextView captionText, TextView detailText, TextView actionText, TextView footerText) {
    // ViewDataBinding sizes its slots for observable listeners from _localFieldCount, so this must
    // match the number of observables the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.captionText = captionText;
    this.detailText = detailText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  /**
   * Implemented by the generated subclass, which decides how the device state reaches the views.
   */
  public abstract void setDevice(@Nullable DeviceInfo state);

    public DeviceInfo getDevice() { return mState; }

  @NonNull
  public static DialogDiagnosticsBinding bind(@NonNull View view) {
    // Uses the default binding component set through DataBindingUtil; it is null when none has
    // been set, and that null is passed on unchanged.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogDiagnosticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_diagnostics_dynalogger, so that
    // ViewDataBinding resolves a binding of this type for it.
    return (DialogDiagnosticsBinding)bind(component, view, R.layout.dialog_diagnostics_dynalogger);
  }
}
