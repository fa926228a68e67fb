/*
 * Declares the data-binding base for the fragment_simultaneous_download_bottom_sheet layout. The
 * static factories inflate that layout through the data-binding library, which builds a concrete
 * subclass. The constructor then keeps the sheet's header, buttons, progress bar, recycler list
 * and title as public final fields. A SpectralScanViewModel is attached through the abstract
 * setViewModel, and getViewModel hands back whatever viewModel2 currently holds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetSimultaneousDownloadBinding extends ViewDataBinding {

	public final android.widget.ImageView handleImage;
	public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
	public final androidx.appcompat.widget.AppCompatButton upButton;
	public final androidx.appcompat.widget.AppCompatImageButton reloadButton;
	public final androidx.appcompat.widget.AppCompatImageButton closeButton2;
	public final android.widget.FrameLayout sheetContainer;
	public final android.widget.ProgressBar progressBar2;
	public final androidx.recyclerview.widget.RecyclerView recyclerSpots;
	public final android.widget.RelativeLayout containerLayout;
	public final android.widget.TextView titleText2;
	/**
	 * Protected so a concrete subclass's setViewModel can assign it; getViewModel reads it back
	 * and returns null until something is stored.
	 */
	protected app.spectral.SpectralScanViewModel viewModel2;

	protected BottomSheetSimultaneousDownloadBinding(Object bindingComponent, View root, int localFieldCount,
				android.widget.ImageView handleImage,
				androidx.constraintlayout.widget.ConstraintLayout headerContainer,
				androidx.appcompat.widget.AppCompatButton upButton,
				android.widget.RelativeLayout containerLayout,
				androidx.appcompat.widget.AppCompatImageButton reloadButton,
				androidx.constraintlayout.widget.ConstraintLayout headerPrimary,
				androidx.constraintlayout.widget.ConstraintLayout titleContainer,
				android.widget.ProgressBar progressBar2,
				androidx.appcompat.widget.AppCompatImageButton closeButton2,
				android.widget.TextView titleText2,
				android.widget.FrameLayout sheetContainer,
				androidx.recyclerview.widget.RecyclerView recyclerSpots,
				androidx.constraintlayout.widget.ConstraintLayout statusIcon,
				android.widget.TextView txtTitle) {
		// Hands the component, root view and count of observable slots to ViewDataBinding before
		// any view field is assigned. The fields are final, so this constructor is the only place
		// they can be set.
		super(bindingComponent, root, localFieldCount);
        this.handleImage = handleImage;
        this.upButton = upButton;
        this.containerLayout = containerLayout;
        this.reloadButton = reloadButton;
        this.headerContainer = titleContainer;
        this.progressBar2 = progressBar2;
        this.closeButton2 = closeButton2;
        this.sheetContainer = sheetContainer;
        this.recyclerSpots = recyclerSpots;
        this.titleText2 = txtTitle;
	}
	public abstract void setViewModel(app.spectral.SpectralScanViewModel ViewModel);

    public app.spectral.SpectralScanViewModel getViewModel() { return viewModel2; }

	// Static Binding Methods
	/**
	 * Inflate a new view and bind it to the root.
	 */
	@Deprecated
	public static BottomSheetSimultaneousDownloadBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
		// Inflates with a null parent and attachToRoot false, so the returned binding's root view
		// is detached and the caller must place it in a container. The cast succeeds only when the
		// library maps this layout to a subclass of this type.
		return (BottomSheetSimultaneousDownloadBinding)androidx.databinding.ViewDataBinding.inflateInternal(
			inflater, solutions.dynamox.predict.R.layout.fragment_simultaneous_download_bottom_sheet, null, false, bindingComponent);
	}
	/**
	 * Inflate a new view and bind it to the root.
	 */
	public static BottomSheetSimultaneousDownloadBinding inflate(LayoutInflater inflater) {
		// Passes whatever default component DataBindingUtil currently holds, so the result matches
		// calling inflateWithComponent with that value.
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
