/*
 * Exposes the edit-roll fragment's views and its AlternativeArgs view model. The constructor
 * receives all 24 views the layout binds but keeps eight of them as public fields. inflate builds
 * the layout without a parent and returns the concrete binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import checklist.AlternativeArgs;
import solutions.dynamox.predict.R;

public abstract class EditRollBinding extends ViewDataBinding {
  public final AppCompatButton btnRecordAudio;

  public final AppCompatButton cancelButton;

  public final AppCompatButton btnTakePhoto;

  public final RadioGroup criticismGroup;

  public final EditText edtObs;

  public final AppCompatSpinner failsModeSpinner;

  public final ImageView imageAttachment;

  public final RecyclerView recyclerRecordAssets;

  /**
   * Only the subclass's setViewModel assigns this field; getViewModel returns whatever was last
   * stored, or null before any call.
   */
  protected AlternativeArgs viewModel;

  /**
   * The criticism label, the nine radio buttons and the container layouts are accepted but not
   * kept, so they can be reached only by finding them in the root view.
   */
  protected EditRollBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout appBarContainer,
      final AppCompatButton btnRecordAudio, final AppCompatButton cancelButton,
      final AppCompatButton btnTakePhoto, final RelativeLayout buttonsContainer,
      final RadioGroup criticismGroup, final TextView criticismLabel,
      final RadioButton criticismP0, final RadioButton criticismP1,
      final RadioButton criticismP2, final RadioButton criticismP3,
      final RadioButton criticismP4, final RadioButton criticismP5,
      final RadioButton criticismP6, final RadioButton criticismP7,
      final RadioButton criticismP8, final EditText edtObs,
      final ConstraintLayout failsModeContainer, final AppCompatSpinner failsModeSpinner,
      final ImageView imageAttachment, final TextInputLayout obsContainer,
      final RecyclerView recyclerRecordAssets, final TextView textAttachments,
      final TextView textFailMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecordAudio = btnRecordAudio;
    this.cancelButton = cancelButton;
    this.btnTakePhoto = btnTakePhoto;
    this.criticismGroup = criticismGroup;
    this.edtObs = edtObs;
    this.failsModeSpinner = failsModeSpinner;
    this.imageAttachment = imageAttachment;
    this.recyclerRecordAssets = recyclerRecordAssets;
  }

  /**
   * EditRollBindingImpl implements this and also copies the view model's click listeners onto the
   * cancel button and the attachment image.
   */
  public abstract void setViewModel(AlternativeArgs viewModel);

    public AlternativeArgs getViewModel() { return viewModel; }

  public static EditRollBinding inflate(final LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditRollBinding inflateWithComponent(final LayoutInflater inflater,
      final Object bindingComponent) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container,
    // and the caller must add it to a parent itself.
    return (EditRollBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_roll, null, false, bindingComponent);}
}
