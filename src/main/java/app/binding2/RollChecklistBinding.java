/*
 * Holds the views of the roll checklist screen from fragment_roll_checklist, along with the
 * ChecklistViewModel that drives it. The constructor receives the layout's views, forwards the
 * binding basics to ViewDataBinding and stores views in public final fields under generic names
 * such as firstButton or recyclerFirst. setViewModel is left to a subclass. inflate creates the
 * binding with the default component and without a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import checklist.ChecklistViewModel;

import solutions.dynamox.predict.R;

public abstract class RollChecklistBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final AppCompatButton thirdButton;

    public final AppCompatButton fourthButton;

    public final RelativeLayout relativeContainer;

    public final ConstraintLayout containerLayout;

    public final LinearLayout linearContainer;

    public final EditText editFirst;

    public final EditText editSecond;

    public final AppCompatSpinner spinner;

    public final ConstraintLayout spinnerContainer;

    public final RecyclerView recyclerFirst;

    public final RecyclerView recyclerSecond;

    public final RecyclerView recyclerThird;

    public final RecyclerView recyclerFourth;

    public final RecyclerView recyclerFifth;

    public final ScrollView scrollView;

    public final TextView textFirst;

    public final TextView textSecond;

    @Nullable
    protected ChecklistViewModel viewModel;

    protected RollChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bottomSheetLayout, ConstraintLayout checklistLayout,
        AppCompatButton firstButtonTitle, AppCompatButton secondButtonTitle,
        AppCompatButton thirdButtonTitle, AppCompatButton fourthButtonTitle,
        RelativeLayout lastContainerLayout, ConstraintLayout scaleContainerLayout,
        LinearLayout booleanContainer, EditText inputValueEditText, EditText doubleValueEditText,
        ConstraintLayout spinnerLayout, AppCompatSpinner scaleSpinner,
        ConstraintLayout spinnerContainer, TextInputLayout alertText, TextView itemNumberText,
        ProgressBar loadingProgress, RecyclerView actionItemsList, RecyclerView actionItems,
        RecyclerView summaryChecklistsList, RecyclerView optionList, RecyclerView modelsList,
        ConstraintLayout emptyLayout, ConstraintLayout noSimilarModels, ScrollView checklistList,
        TextView label, TextView target, TextView checklistTitle, TextView checklistSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names follow the layout while the fields use generic ones. checklistLayout
        // becomes rootLayout, and the four ButtonTitle buttons become firstButton to fourthButton
        // in order. The lists actionItemsList, actionItems, summaryChecklistsList, optionList and
        // modelsList become recyclerFirst to recyclerFifth.
        this.rootLayout = checklistLayout;
        this.firstButton = firstButtonTitle;
        this.secondButton = secondButtonTitle;
        this.thirdButton = thirdButtonTitle;
        this.fourthButton = fourthButtonTitle;
        this.relativeContainer = lastContainerLayout;
        // containerLayout is the scale container and linearContainer the boolean container.
        // editFirst takes inputValueEditText and editSecond takes doubleValueEditText.
        this.containerLayout = scaleContainerLayout;
        this.linearContainer = booleanContainer;
        this.editFirst = inputValueEditText;
        this.editSecond = doubleValueEditText;
        this.spinner = scaleSpinner;
        this.spinnerContainer = spinnerContainer;
        this.recyclerFirst = actionItemsList;
        this.recyclerSecond = actionItems;
        this.recyclerThird = summaryChecklistsList;
        this.recyclerFourth = optionList;
        this.recyclerFifth = modelsList;
        // checklistList is the ScrollView, and label and checklistSubtitle become textFirst and
        // textSecond.
        this.scrollView = checklistList;
        this.textFirst = label;
        this.textSecond = checklistSubtitle;
    }

    public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

    /**
     * May return null, because no model is needed to inflate the layout.
     */
    @Nullable
    public ChecklistViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RollChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component; a different component can be supplied only
        // through inflateWithComponent.
        return RollChecklistBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RollChecklistBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must place getRoot()
        // itself, for example by returning it from a fragment's onCreateView.
        return (RollChecklistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_roll_checklist,
            null, false, component);
    }
}
