/*
 * Gives typed access to the synchronization bottom sheet's views and its
 * SynchronizationFragment.SyncViewModel. The views are buttons, a search field, a RecyclerView, a
 * progress stack, panels and status texts. A concrete data-binding subclass calls the protected
 * constructor with the layout's views and implements setViewModel. Callers inflate through the
 * static methods and then assign the model. Several fields are filled from constructor arguments
 * with different names, so the constructor, not the field names, shows which view each field
 * holds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.ProgressStackView;

import app.login.SynchronizationFragment;

public abstract class SynchronizationBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final AppCompatImageButton menuButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ProgressStackView progressStack;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final ConstraintLayout leftPanel;
    @NonNull
    public final ConstraintLayout rightPanel;
    @NonNull
    public final TextView statusText;
    @Bindable
    protected SynchronizationFragment.SyncViewModel viewModel;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView textView8;

    /**
     * Arguments are positional and must match the subclass's order. Field names do not always
     * match argument names, so trace each assignment below before relying on a field.
     */
    protected SynchronizationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, AppCompatImageButton menuButton, AppCompatImageButton textView2, AppCompatButton confirmButton, Button cancelButton, RecyclerView recyclerView, EditText searchInput, CoordinatorLayout root, Guideline guideline, ConstraintLayout headerContainer, ImageView imageView3, TextView textView4, ConstraintLayout headerContainer2, FrameLayout contentContainer, ProgressBar textView5, ProgressStackView progressStack, LinearLayout buttonRow, ConstraintLayout headerContainer3, NestedScrollView listContainer, CardView textView6, ConstraintLayout progressCircle, TextView statusText, ConstraintLayout headerContainer4, ConstraintLayout headerContainer5, TextView primaryText, TextView percentText, TextView timeText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.headerContainer = headerContainer;
        // The contentContainer field is a ConstraintLayout and receives the headerContainer2
        // argument, which has that same type.
        this.contentContainer = headerContainer2;
        this.progressStack = progressStack;
        this.buttonRow = buttonRow;
        // leftPanel, rightPanel, topContainer and bottomContainer receive headerContainer3,
        // progressCircle, headerContainer4 and headerContainer5 respectively.
        this.leftPanel = headerContainer3;
        this.rightPanel = progressCircle;
        this.statusText = statusText;
        this.topContainer = headerContainer4;
        this.bottomContainer = headerContainer5;
        this.primaryText = primaryText;
        // The textView8 field holds the view passed as secondaryText.
        this.textView8 = secondaryText;
    }

    /**
     * Abstract, so the concrete binding stores the model and updates bound views. Passing null is
     * permitted by the annotation.
     */
    public abstract void setViewModel(@Nullable SynchronizationFragment.SyncViewModel viewModel);

    public SynchronizationFragment.SyncViewModel getViewModel() { return viewModel; }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    @NonNull
    public static SynchronizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_synchronization_bottom_sheet detached, with a null parent and
     * attachToRoot false. The caller must place the returned root into the bottom sheet or another
     * container.
     */
    @NonNull
    @Deprecated
    public static SynchronizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_synchronization_bottom_sheet, null, false, component);
    }
}
