/*
 * Holds typed references to a text input and a button from the dialog_edit_attachment layout, and
 * inflates that layout through the data-binding library. The one-argument inflate passes the
 * library's default binding component to the two-argument form. That form inflates with no parent
 * and without attaching, so the caller must place the returned root view itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import solutions.dynamox.predict.R;

public abstract class DialogEditAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText attachNameInput;

  @NonNull
  public final Button saveNameButton;

  protected DialogEditAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText attachNameInput, Button saveNameButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachNameInput = attachNameInput;
    this.saveNameButton = saveNameButton;
  }

  @NonNull
  public static DialogEditAttachmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditAttachmentBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // The cast relies on the library mapping this layout id to a DialogEditAttachmentBinding
    // subclass; any other mapping would throw ClassCastException here.
    return (DialogEditAttachmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_attachment, null, false, _bindingComponent);
  }
}
