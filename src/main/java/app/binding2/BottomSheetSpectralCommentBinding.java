/*
 * Declares the binding base for the bottom_sheet_spectral_comment layout. It keeps the back
 * button, save button and comment text field as public final fields and carries a
 * CommentViewModel. Instances come from the static inflate factories, and a concrete subclass
 * supplies setViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spectral.CommentViewModel;

public abstract class BottomSheetSpectralCommentBinding extends ViewDataBinding {

	public final android.widget.ImageButton backButton;
	public final android.widget.ImageButton saveButton;
	public final com.google.android.material.textfield.TextInputEditText commentInput;
	/**
	 * Read by getViewModel; stays null until a subclass's setViewModel stores a value.
	 */
	protected CommentViewModel viewModel;

	protected BottomSheetSpectralCommentBinding(Object bindingComponent, View root, int localFieldCount,
				android.widget.ImageButton backButton,
				android.widget.ImageButton saveButton,
				androidx.constraintlayout.widget.ConstraintLayout headerContainer,
				com.google.android.material.textfield.TextInputEditText commentInput,
				com.google.android.material.appbar.AppBarLayout topAppBar,
				com.google.android.material.textfield.TextInputLayout titleContainer) {
		// Registers the root view and observable-slot count with ViewDataBinding before the three
		// view fields are assigned.
		super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.commentInput = commentInput;
	}
	public abstract void setViewModel(CommentViewModel ViewModel);

    public CommentViewModel getViewModel() { return viewModel; }

	// Static Binding Methods
	/**
	 * Inflate a new view and bind it to the root.
	 */
	@Deprecated
	public static BottomSheetSpectralCommentBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
		// Uses a null parent and attachToRoot false, so the sheet's root view comes back
		// unattached and must be placed by the caller.
		return (BottomSheetSpectralCommentBinding)androidx.databinding.ViewDataBinding.inflateInternal(
			inflater, R.layout.bottom_sheet_spectral_comment, null, false, bindingComponent);
	}
	/**
	 * Inflate a new view and bind it to the root.
	 */
	public static BottomSheetSpectralCommentBinding inflate(LayoutInflater inflater) {
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
