/*
 * Declares the public view fields and inflate entry points for the
 * fragment_simultaneous_spectral_bottom_sheet layout, and holds a SpotSelectViewModel for a
 * subclass to bind. The constructor receives many views but keeps only some in fields. The header
 * layouts, the spaces, the five containers and the four labels are reachable only through the view
 * tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spectral.SpotSelectViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public abstract class SimultaneousSpectralBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final NoSwipeableViewPager viewPager;
    @NonNull
    public final ConstraintLayout fragmentLayoutContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageButton thirdButton;
    @NonNull
    public final TextView titleText;
    // variables
    protected SpotSelectViewModel mViewModel;

    public abstract void setViewModel(@Nullable SpotSelectViewModel viewModel);

    /**
     * Returns whatever a subclass stored in mViewModel; nothing in this class writes it.
     */
    public SpotSelectViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static SimultaneousSpectralBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload supplies the default component; callers that pass their own component must
        // use the separately named inflateWithComponent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimultaneousSpectralBottomSheetBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and with attachToRoot false, so the returned root has no
        // parent and the caller must attach it.
        return ((SimultaneousSpectralBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simultaneous_spectral_bottom_sheet, null, false, bindingComponent));
    }

    protected SimultaneousSpectralBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, AppCompatButton firstButton, AppCompatButton secondButton, RelativeLayout headerLayout
        , View firstSpace, View firstDivider, View secondDivider, AppCompatImageButton closeButton, View secondSpace
        , View thirdSpace, ConstraintLayout headerSecondary, NoSwipeableViewPager viewPager, ConstraintLayout fragmentLayoutContainer
        , ProgressBar progressBar, AppCompatImageButton thirdButton, TextView titleText, ConstraintLayout firstContainer
        , ConstraintLayout secondContainer, ConstraintLayout thirdContainer, ConstraintLayout fourthContainer
        , ConstraintLayout fifthContainer, TextView firstLabel, TextView secondLabel, TextView thirdLabel
        , TextView fourthLabel
    ) {
        // _localFieldCount tells the base class how many observables a subclass may register. The
        // views passed for spaces, header layouts, containers and labels are dropped here.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.closeButton = closeButton;
        this.viewPager = viewPager;
        this.fragmentLayoutContainer = fragmentLayoutContainer;
        this.progressBar = progressBar;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
    }
}
