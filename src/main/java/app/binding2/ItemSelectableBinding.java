/*
 * Binds an AssetItemState to a selectable row. The row has a checkbox for selection, a title from
 * the chosen alternative, a criticality subtitle with an edit or lock action button, and an
 * optional note. The model arrives through setAnomalyModel, and its isBlocked LiveData is observed
 * to decide whether the checkbox is clickable. Both paths set bits in dirtyFlags that
 * executeBindings consumes: 0x1 is isBlocked, 0x2 the model and 0x4 a full invalidation.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.answer.Alternative;
import app.answer.FindingSource;
import app.asset.AssetItemState;

public class ItemSelectableBinding extends AnomalyItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Only text_content is found by its id, at slot 7; slots 0 to 6 come from tagged views in
        // the layout.
        viewIds.put(solutions.dynamox.predict.R.id.text_content, 7);
    }
    private final androidx.cardview.widget.CardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout rowLayout;
    /**
     * Starts at -1 so hasPendingBindings stays true until the first pass runs.
     */
    private long dirtyFlags = -1;

    public ItemSelectableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ItemSelectableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observables this binding registers: the isBlocked LiveData at local id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.enabledCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        // cardView at slot 0 is the root, and rowLayout at slot 1 is the row whose background and
        // click handler are bound; both are held only in this class.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rowLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.detailText.setTag(null);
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
            // Setting 0x4 alone forces a full pass, because both masks 0x6 and 0x7 contain it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsBlocked, int fieldId) {
        // Field id 0 means the LiveData value changed; any other id is ignored and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the id this binding uses for its anomalyModel variable, matching
        // notifyPropertyChanged below; other ids return false.
        if (7 == variableId) {
            setAnomalyModel((AssetItemState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAnomalyModel(AssetItemState Model) {
        this.anomalyModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes that arrive mid-pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetItemState currentAnomalyModel = this.anomalyModel;
        boolean selected = false;
        java.lang.String criticality;
        View.OnClickListener onEditClickListener;
        int criticalityVisibility;
        Drawable actionIcon;
        View.OnClickListener onClickListener;
        int backgroundColor;
        boolean clickable;
        java.lang.String otherNote;
        java.lang.String alternativeTitle;
        int otherNoteVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            // Everything except isBlocked is read straight from the model, so it refreshes only
            // when the model is replaced (0x2) or on a full pass (0x4).
            if ((dirtyFlags & 0x6L) != 0) {
                Alternative alternative;
                if (currentAnomalyModel != null) {
                    criticality = currentAnomalyModel.getCriticality();
                    onEditClickListener = currentAnomalyModel.getOnEditClickListener();
                    alternative = currentAnomalyModel.getAlternative();
                    otherNote = currentAnomalyModel.getOtherNote();
                    selected = currentAnomalyModel.getSelected();
                } else {
                    criticality = null;
                    onEditClickListener = null;
                    alternative = null;
                    otherNote = null;
                    selected = false;
                }
                dirtyFlags |= selected ? 0x10L : 0x8L;
                boolean criticalityEmpty;
                // A null criticality counts as non-empty, so the subtitle and action button stay
                // visible; only an empty string hides them.
                if (criticality != null) {
                    criticalityEmpty = criticality.isEmpty();
                } else {
                    criticalityEmpty = false;
                }
                dirtyFlags |= criticalityEmpty ? 0x100L : 0x80L;
                FindingSource criticalityMode;
                if (alternative != null) {
                    alternativeTitle = alternative.getTitle();
                    criticalityMode = alternative.getCriticalityMode();
                } else {
                    criticalityMode = null;
                    alternativeTitle = null;
                }
                boolean otherNoteEmpty;
                // The note follows the same rule: an empty string hides detailText, while null
                // leaves it visible with no text.
                if (otherNote != null) {
                    otherNoteEmpty = otherNote.isEmpty();
                } else {
                    otherNoteEmpty = false;
                }
                dirtyFlags |= otherNoteEmpty ? 0x40L : 0x20L;
                // Example: selected true gives the selectedItemBackground colour and false gives
                // white; the colour is later turned into a drawable for the background of
                // rowLayout.
                backgroundColor = ViewDataBinding.getColorFromResource(rowLayout,
                        selected ? solutions.dynamox.predict.R.color.selectedItemBackground
                        : solutions.dynamox.predict.R.color.white);
                criticalityVisibility = criticalityEmpty ? View.GONE : View.VISIBLE;
                // A null alternative gives a null mode, which is not AUTOMATICALLY, so the edit
                // icon is used.
                boolean automatic = criticalityMode == FindingSource.AUTOMATICALLY;
                otherNoteVisibility = otherNoteEmpty ? View.GONE : View.VISIBLE;
                dirtyFlags |= automatic ? 0x400L : 0x200L;
                // automatically found criticality can't be edited, so it shows a lock icon
                Context context;
                int iconRes;
                if (automatic) {
                    context = this.actionButton.getContext();
                    iconRes = solutions.dynamox.predict.R.drawable.ic_lock;
                } else {
                    context = this.actionButton.getContext();
                    iconRes = solutions.dynamox.predict.R.drawable.ic_edit;
                }
                actionIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes);
            } else {
                backgroundColor = 0;
                actionIcon = null;
                criticality = null;
                onEditClickListener = null;
                criticalityVisibility = 0;
                otherNote = null;
                selected = false;
                alternativeTitle = null;
                otherNoteVisibility = 0;
            }
            // read viewModel.isBlocked
            LiveData isBlocked;
            // isBlocked and the row click listener are read on any pass with a bit set, because
            // the checkbox click binding below depends on both the model and the LiveData.
            if (currentAnomalyModel != null) {
                isBlocked = currentAnomalyModel.isBlocked();
                onClickListener = currentAnomalyModel.getOnClickListener();
            } else {
                onClickListener = null;
                isBlocked = null;
            }
            // Observes isBlocked at local id 0 so that later value changes reach
            // onChangeLoadingState; a null LiveData unregisters the observer.
            updateLiveDataRegistration(0, isBlocked);
            // clickable is the negation of isBlocked, with null unboxed to false. A null LiveData
            // or a null value gives true; a value of true gives false.
            clickable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isBlocked != null ? (java.lang.Boolean) isBlocked.getValue() : null));
        } else {
            onClickListener = null;
            otherNote = null;
            actionIcon = null;
            criticality = null;
            onEditClickListener = null;
            alternativeTitle = null;
            backgroundColor = 0;
            criticalityVisibility = 0;
            otherNoteVisibility = 0;
            clickable = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for a new model or a full pass. The action button shares the subtitle's
            // visibility, so an empty criticality hides both.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, selected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, alternativeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, criticality);
            this.subtitleText.setVisibility(criticalityVisibility);
            this.actionButton.setOnClickListener(onEditClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionButton, actionIcon);
            this.actionButton.setVisibility(criticalityVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            // The row and the checkbox use the same onClickListener taken from the model.
            this.rowLayout.setOnClickListener(onClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, otherNote);
            this.detailText.setVisibility(otherNoteVisibility);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Sets the checkbox listener together with its clickable state, so a blocked item
            // keeps its listener but cannot be clicked.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.enabledCheckBox, onClickListener, clickable);
        }
    }

}
