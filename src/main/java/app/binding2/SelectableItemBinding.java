/*
 * Concrete binding for a selectable row: a card with a radio button, three texts and a button
 * showing an edit or lock icon. An AlternativeItem view model and its isBlocked LiveData drive the
 * row. setViewModel marks bit 0x2, invalidateAll sets 0x4, and a change in the observed LiveData
 * marks 0x1 through onFieldChange. executeBindings takes and clears these bits, reads the view
 * model and writes the views. Texts, visibilities, colour, icon and checked state are written only
 * for 0x2 or 0x4; the radio's click handling is written for any of the three.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import checklist.AlternativeItem;
import app.answer.Alternative;
import app.answer.FindingSource;
import solutions.dynamox.predict.R;

public class SelectableItemBinding extends RadioButtonViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only text_content, which carries no bound expression, is looked up by id, into slot 7. The
     * other slots hold views the layout tags for binding, and the constructor clears those tags
     * after mapping. The 8 passed to mapBindings is the array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_content, 7);
    }

    @NonNull
    private final CardView cardRoot;
    @NonNull
    private final ConstraintLayout itemRoot;
    /**
     * -1 sets every bit, so the first executeBindings rewrites all views.
     */
    private long dirtyFlags = -1;

    public SelectableItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0, which executeBindings fills with the
        // view model's isBlocked LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (ImageButton) bindings[2]
            , (TextView) bindings[5]
            , (RadioButton) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[7]
            );
        this.txtTitle.setTag(null);
        this.btnCloseItem.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.itemRoot = (ConstraintLayout) bindings[1];
        this.itemRoot.setTag(null);
        this.txtDescription.setTag(null);
        this.radio.setTag(null);
        this.txtNotes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsBlocked, int fieldId) {
        // Only fieldId 0 marks bit 0x1. That bit makes the next executeBindings reapply just the
        // radio's click handling, and returning true tells the library a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 42 is the only one accepted. The cast throws ClassCastException for a value
        // that is not an AlternativeItem, and any other id returns false to report the variable
        // was not set.
        if (42 == variableId) {
            setViewModel((AlternativeItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AlternativeItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter running during this pass
        // sets bits for a later pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNote = null;
        java.lang.String viewModelTitle = null;
        AlternativeItem viewModel = this.viewModel;
        java.lang.Boolean dataIsBlocked = null;
        java.lang.String viewModelAlternativeTitle = null;
        android.view.View.OnClickListener viewModelOnEditClickListener = null;
        boolean viewModelIsSelected = false;
        boolean viewModelNoteIsEmpty = false;
        boolean viewModelTitleIsEmpty = false;
        Context closeButtonContext = null;
        Drawable CriticalityModeIsAutomaticViewModelAlternativeCloseButtonGetContextADrawableIcLockViewGetContextADrawableIcEdit = null;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        LiveData<java.lang.Boolean> viewModelIsBlocked = null;
        boolean DataIsBlockedGetViewModelIsBlockedIsBlocked = false;
        Alternative viewModelAlternative = null;
        int CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int itemRootAndroidColorViewModelIsSelectedSelectedItemBackgroundAndroidColorWhite = 0;
        int CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean criticalityModeIsAutomatic = false;
        FindingSource CriticalityModeIsAutomaticViewModelAlternativeCriticalityMode = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                    // A null view model leaves every local at its default: null texts and
                    // listeners, and false for selection. That yields a white background, an
                    // unchecked radio and the edit icon.
                    if (viewModel != null) {
                        // read viewModel.onEditClickListener
                        viewModelOnEditClickListener = viewModel.getOnEditClickListener();
                        // read viewModel.note
                        viewModelNote = viewModel.getNote();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.alternative
                        viewModelAlternative = viewModel.getAlternative();
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.getSelected();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (viewModel.note).isEmpty()
                    if (viewModelNote != null) {
                        // A null note keeps viewModelNoteIsEmpty false, so only an actual empty
                        // string produces GONE; a null note leaves txtTitle visible with no text.
                        viewModelNoteIsEmpty = viewModelNote.isEmpty();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelNoteIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read (viewModel.title).isEmpty()
                if (viewModelTitle != null) {
                    // Same rule for the title: "" hides txtDescription, while null shows it empty.
                    viewModelTitleIsEmpty = viewModelTitle.isEmpty();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelTitleIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (viewModelAlternative != null) {
                    // read viewModel.alternative.criticalityMode
                    CriticalityModeIsAutomaticViewModelAlternativeCriticalityMode = viewModelAlternative.getCriticalityMode();
                    // read viewModel.alternative.title
                    viewModelAlternativeTitle = viewModelAlternative.getTitle();
                }


                // The colour is resolved from itemRoot's context, selectedItemBackground when
                // selected and white otherwise. Converters later wraps the int in a ColorDrawable
                // for setBackground.
                itemRootAndroidColorViewModelIsSelectedSelectedItemBackgroundAndroidColorWhite = ViewDataBinding.getColorFromResource(itemRoot,viewModelIsSelected ? R.color.selectedItemBackground : R.color.white);

                    CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewGONEAndroidViewViewVISIBLE = viewModelNoteIsEmpty ? View.GONE : View.VISIBLE;
                    // GONE rather than INVISIBLE, so an empty title takes no space in the row.
                    CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewVISIBLEAndroidViewViewGONE = viewModelTitleIsEmpty ? View.GONE : View.VISIBLE;
                // read viewModel.alternative.criticalityMode == FindingSource.AUTOMATICALLY
                criticalityModeIsAutomatic = CriticalityModeIsAutomaticViewModelAlternativeCriticalityMode == FindingSource.AUTOMATICALLY;
                if((dirtyFlags & 0x6L) != 0) {
                    if(criticalityModeIsAutomatic) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // automatically set criticality shows a lock instead of the edit icon
                    if(criticalityModeIsAutomatic) {
                        // Loading through AppCompatResources with the button's own context
                        // resolves the drawable, including vector drawables, the same way the view
                        // itself would.
                        closeButtonContext = this.btnCloseItem.getContext();
                     CriticalityModeIsAutomaticViewModelAlternativeCloseButtonGetContextADrawableIcLockViewGetContextADrawableIcEdit = AppCompatResources.getDrawable(closeButtonContext, R.drawable.ic_lock);
                    }
                    else {
                        closeButtonContext = this.btnCloseItem.getContext();
                     CriticalityModeIsAutomaticViewModelAlternativeCloseButtonGetContextADrawableIcLockViewGetContextADrawableIcEdit = AppCompatResources.getDrawable(closeButtonContext, R.drawable.ic_edit);
                    }
            }
            // This part runs for bit 0x1 as well, so a change in isBlocked alone rereads the
            // listener and the blocked value without touching the other views.
            if (viewModel != null) {
                // read viewModel.isBlocked
                viewModelIsBlocked = viewModel.isBlocked();
                // read viewModel.onClickListener
                viewModelOnClickListener = viewModel.getOnClickListener();
            }
                LiveData<java.lang.Boolean> ViewModelIsBlockedDataIsBlocked= viewModelIsBlocked;
                // Registers the current isBlocked LiveData in slot 0, replacing the one from any
                // earlier item, so later values come back through onFieldChange. The library
                // observes LiveData only once a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, ViewModelIsBlockedDataIsBlocked);


                    // safeUnbox turns null into false, so a missing LiveData or an unset value
                    // counts as not blocked and the radio stays clickable. Only a true value makes
                    // it unclickable.
                    if (ViewModelIsBlockedDataIsBlocked != null) {
                        // read viewModel.isBlocked.getValue()
                        dataIsBlocked = ViewModelIsBlockedDataIsBlocked.getValue();
                    }


                // read viewModel.isBlocked.getValue() ? false : true
                DataIsBlockedGetViewModelIsBlockedIsBlocked=  ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(dataIsBlocked));

        }
        // Bit 0x1 alone skips this block, so an isBlocked change never rewrites texts, colours or
        // the icon.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.note
            TextViewBindingAdapter.setText(this.txtTitle, viewModelNote);
            // read (viewModel.note).isEmpty() ? View.GONE : View.VISIBLE
            this.txtTitle.setVisibility(CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewGONEAndroidViewViewVISIBLE);
            // read viewModel.onEditClickListener
            this.btnCloseItem.setOnClickListener(viewModelOnEditClickListener);
            // Shows the lock only when criticalityMode is AUTOMATICALLY. Any other mode, or a null
            // alternative or mode, gives the edit icon.
            ImageViewBindingAdapter.setImageDrawable(this.btnCloseItem, CriticalityModeIsAutomaticViewModelAlternativeCloseButtonGetContextADrawableIcLockViewGetContextADrawableIcEdit);
            this.btnCloseItem.setVisibility(CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewGONEAndroidViewViewVISIBLE);
            // read viewModel.isSelected ? R.color.selectedItemBackground : R.color.white
            ViewBindingAdapter.setBackground(this.itemRoot, Converters.convertColorToDrawable(itemRootAndroidColorViewModelIsSelectedSelectedItemBackgroundAndroidColorWhite));
            // read viewModel.onClickListener
            this.itemRoot.setOnClickListener(viewModelOnClickListener);
            // read viewModel.title
            TextViewBindingAdapter.setText(this.txtDescription, viewModelTitle);
            // read (viewModel.title).isEmpty() ? View.GONE : View.VISIBLE
            this.txtDescription.setVisibility(CriticalityModeIsAutomaticViewModelAlternativeAndroidViewViewVISIBLEAndroidViewViewGONE);
            // read viewModel.isSelected
            CompoundButtonBindingAdapter.setChecked(this.radio, viewModelIsSelected);
            // read viewModel.alternative.title
            TextViewBindingAdapter.setText(this.txtNotes, viewModelAlternativeTitle);
        }
        // Gives the radio the same onClickListener as itemRoot and sets its clickable flag from
        // the blocked value. When blocked, the listener stays attached but the radio no longer
        // reacts to touches.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.onClickListener, clickable unless viewModel.isBlocked
            ViewBindingAdapter.setOnClick(this.radio, viewModelOnClickListener, DataIsBlockedGetViewModelIsBlockedIsBlocked);
        }
    }
}
