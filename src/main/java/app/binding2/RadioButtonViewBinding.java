/*
 * Binds one radio-button row, with a title, a description, notes and a close button, to an
 * AlternativeItem view model. inflate builds the row under a given parent, and the base
 * constructor keeps five of the six views it receives; a subclass supplies setViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checklist.AlternativeItem;
import solutions.dynamox.predict.R;

public abstract class RadioButtonViewBinding extends ViewDataBinding {
  public final TextView txtTitle;

  /**
   * Holds the item last passed to the subclass's setViewModel, or null before that.
   */
  protected AlternativeItem viewModel;

  public final ImageButton btnCloseItem;

  public final TextView txtDescription;

  public final RadioButton radio;

  public final TextView txtNotes;

  protected RadioButtonViewBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView txtTitle, final ImageButton btnCloseItem,
      final TextView txtDescription, final RadioButton radio, final TextView txtNotes,
      final ConstraintLayout radioButtonBaseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.btnCloseItem = btnCloseItem;
    this.txtDescription = txtDescription;
    this.radio = radio;
    this.txtNotes = txtNotes;
  }

  public abstract void setViewModel(AlternativeItem viewModel);

    public AlternativeItem getViewModel() { return viewModel; }

  public static RadioButtonViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Passing root gives the row layout params from that parent; with attachToRoot true the row is
    // also added to it at once.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioButtonViewBinding inflateWithComponent(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
    return (RadioButtonViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.radio_button_view_model, root, attachToRoot, bindingComponent);}
}
