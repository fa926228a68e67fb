/*
 * Declares the abstract binding for the mass_collector_spot_item layout. It keeps the item's left
 * icon, status icon and three text views as public final fields, and it carries an
 * IxriNoItemViewModel set through the subclass's setViewModel. Unlike the other bindings here, its
 * factories take a parent and an attachToRoot flag, which suits a row inflated into a list.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MassCollectorSpotItemBinding extends ViewDataBinding {

	public final android.widget.ImageView iconLeft;
	public final android.widget.ImageView statusIcon;
	public final android.widget.TextView labelText;
	public final android.widget.TextView valueText;
	public final android.widget.TextView titleText;
	/**
	 * Returned by getViewModel, and null until a concrete setViewModel assigns it.
	 */
	protected ixrino.IxriNoItemViewModel viewModel;

	protected MassCollectorSpotItemBinding(Object bindingComponent, View root, int localFieldCount,
				android.widget.TextView titleText,
				androidx.constraintlayout.widget.ConstraintLayout itemContainer,
				android.widget.ImageView iconLeft,
				android.widget.ImageView statusIcon,
				android.widget.TextView valueText,
				android.widget.TextView labelText) {
		// Registers root and slot count with ViewDataBinding before the five view fields are
		// fixed.
		super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.statusIcon = statusIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleText = titleText;
	}
	public abstract void setViewModel(ixrino.IxriNoItemViewModel ViewModel);

    public ixrino.IxriNoItemViewModel getViewModel() { return viewModel; }

	// Static Binding Methods
	/**
	 * Inflate a new view and bind it to the root.
	 */
	@Deprecated
	public static MassCollectorSpotItemBinding inflateWithComponent(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// Passing the parent lets the inflated row take its layout parameters from it. With
		// attachToRoot false the row comes back without being added, which is what a RecyclerView
		// adapter needs.
		return (MassCollectorSpotItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(
			inflater, solutions.dynamox.predict.R.layout.mass_collector_spot_item, root, attachToRoot, bindingComponent);
	}
	/**
	 * Inflate a new view and bind it to the root.
	 */
	public static MassCollectorSpotItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// Delegates with DataBindingUtil's default component.
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
