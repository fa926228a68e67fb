/*
 * Declares the binding for the forgot-password bottom sheet layout. It exposes the close button,
 * continue button, email input and root layout, and holds a ForgotPasswordHandler variable that a
 * concrete subclass applies through the abstract setHandler. The constructor accepts the loading
 * container, progress bar, input layout and title too, but keeps only the four fields, so callers
 * reach nothing else. inflate builds fragment_forgot_pass_bottom_sheet with no parent, unattached,
 * and returns the subclass the library maps to that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.ForgotPassFragment.ForgotPasswordHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import solutions.dynamox.predict.R;

public abstract class FragmentForgotPassBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Protected so the subclass implementing setHandler can store the handler here. Nothing in this
   * class assigns it, so getHandler returns null until the subclass has stored a value.
   */
  protected ForgotPasswordHandler mHandler;

  protected FragmentForgotPassBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton close, Button continueButton,
      TextInputEditText email, LinearLayout loading, ProgressBar progressBar,
      ConstraintLayout root, TextInputLayout textInputLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.continueButton = continueButton;
    this.email = email;
    this.root = root;
  }

  public abstract void setHandler(@Nullable ForgotPasswordHandler Handler);

    public ForgotPasswordHandler getHandler() { return mHandler; }

  @NonNull
  public static FragmentForgotPassBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPassBottomSheetBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // Passing null as parent with attach false means the returned root has no layout params from a
    // container until the caller adds it.
    return (FragmentForgotPassBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forgot_pass_bottom_sheet, null, false, _bindingComponent);
  }
}
