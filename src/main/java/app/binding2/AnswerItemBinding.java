/*
 * Binds one checklist answer (an AnswerItem) to a card row. It shows or hides the audio, image and
 * note cards, sets the criticality icon and the count and title texts, and wires the edit and
 * remove icons. setViewModel sets bit 0x1 in dirtyFlags and the constructor sets bit 0x2, and each
 * then asks for a rebind. executeBindings later takes and clears those bits under the object lock.
 * When either bit is set, it reads the item's getters once and pushes the results into the views.
 * No observable fields are registered, so a changed item reaches the views only through another
 * setViewModel or invalidateAll call.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.answer.Criticality;
import app.attachments.BindingAdapters;
import checklist.AnswerItem;
import solutions.dynamox.predict.sensitive.FailureType;

public class AnswerItemBinding extends RollAnswerItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by resource id rather than by layout tag. Each id maps to a slot of the array
     * mapBindings returns, here slots 11 to 15. The private constructor hands those slots to the
     * superclass as the title text, the additional-info layout and the three images.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(solutions.dynamox.predict.R.id.txt_answer_title, 11);
        viewsWithIds.put(solutions.dynamox.predict.R.id.additional_info, 12);
        viewsWithIds.put(solutions.dynamox.predict.R.id.img_audios, 13);
        viewsWithIds.put(solutions.dynamox.predict.R.id.img_images, 14);
        viewsWithIds.put(solutions.dynamox.predict.R.id.img_note, 15);
    }
    /**
     * Pending-change bits: 0x1 means the item was replaced and 0x2 means a full rebind. Any
     * nonzero value counts as pending in hasPendingBindings. The field starts at -1 (all bits
     * set), and the constructor narrows it to 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private final ConstraintLayout rootLayout;
    public AnswerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 16-slot array, which the private constructor then
        // splits into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private AnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Once the views are collected, the layout tags used to find them are cleared.
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.cardThird.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        // Slot 0 is the layout root. Slots 7 and 9 are the two text views that this class keeps in
        // its own fields instead of the superclass's.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[7];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[9];
        this.subtitleView.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks a full rebind so the first pass fills every view even before an item is set. With
        // no item, that pass hides all three cards and both edit and remove icons.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, because a full rebind already covers whatever
                // the item bit would do.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setter and executeBindings use, so a bit set on
        // another thread is seen here.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass was given zero observable slots, so no field change
        // is registered to arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 60 and casts the value to AnswerItem, so a value of another
        // type throws ClassCastException. Any other id returns false to report it was not handled.
        if (60 == variableId) {
            setViewModel((AnswerItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(AnswerItem ViewModel) {
        // The new item is stored before its bit is set, so the pass triggered by requestRebind
        // reads this item. requestRebind schedules executeBindings instead of running it now, so
        // several setter calls in a row can share one pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits in one locked step means a setter running during this pass
        // sets fresh bits and schedules another pass, instead of its change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once into a local variable, so every value in this pass comes from the
        // same item even if setViewModel runs meanwhile.
        AnswerItem viewModel = this.mViewModel;
        FailureType viewModelFailureMode = null;
        View.OnClickListener viewModelOnOpenEditClick = null;
        int cardFirstVisibility = 0;
        String viewModelAudioText = null;
        View.OnClickListener viewModelOnRemoveClick = null;
        int viewModelCriticalityValue = 0;
        int failureModeTitle = 0;
        int criticalityTitle = 0;
        int cardSecondVisibility = 0;
        int cardThirdVisibility = 0;
        int removableVisibility = 0;
        String viewModelImageText = null;

        // Either bit 0x1 or 0x2 recomputes everything. With a null item, every value keeps its
        // default: null listeners and texts, 0 for the icon value and both title ids, and false
        // flags that turn into GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                Criticality viewModelCriticality = null;
                boolean viewModelIsRemovable = false;
                boolean viewModelHasAudio = false;
                boolean viewModelHasNote = false;
                boolean viewModelHasImage = false;

                if (viewModel != null) {
                    // read viewModel.FailureMode
                    viewModelFailureMode = viewModel.getFailureMode();
                    // read app.answer.Criticality
                    viewModelCriticality = viewModel.getCriticality();
                    // read viewModel.AudioText
                    viewModelAudioText = viewModel.getAudioCountText();
                    // read viewModel.OnRemoveClick
                    viewModelOnRemoveClick = viewModel.getRemoveClickListener();
                    // read viewModel.OnOpenEditClick
                    viewModelOnOpenEditClick = viewModel.getOpenEditFragment();
                    // read viewModel.CriticalityValue
                    viewModelCriticalityValue = viewModel.getCriticalityValue();
                    // read viewModel.getRemovable()
                    viewModelIsRemovable = viewModel.getRemovable();
                    // read viewModel.getHasAudio()
                    viewModelHasAudio = viewModel.getHasAudio();
                    // read viewModel.getNoteProvided()
                    viewModelHasNote = viewModel.getNoteProvided();
                    // read viewModel.ImageText
                    viewModelImageText = viewModel.getImageCountText();
                    // read viewModel.getHasImage()
                    viewModelHasImage = viewModel.getHasImage();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsRemovable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasAudio) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasNote) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasImage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.FailureMode?.StringRes ?: 0
                failureModeTitle = (viewModelFailureMode) != (null) ? viewModelFailureMode.getStringRes() : 0;
                // read app.answer.Criticality?.CriticismText ?: 0
                criticalityTitle = (viewModelCriticality) != (null) ? viewModelCriticality.getCriticismText() : 0;
                // read viewModel.getRemovable() ? View.VISIBLE : View.GONE
                removableVisibility = ((viewModelIsRemovable) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.getHasAudio() ? View.VISIBLE : View.GONE
                cardFirstVisibility = ((viewModelHasAudio) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.getNoteProvided() ? View.VISIBLE : View.GONE
                cardThirdVisibility = ((viewModelHasNote) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.getHasImage() ? View.VISIBLE : View.GONE
                cardSecondVisibility = ((viewModelHasImage) ? (View.VISIBLE) : (View.GONE));
        }

        // Views are written only after every value is computed. Example: hasAudio true, hasImage
        // false and noteProvided true give cardFirst VISIBLE, cardSecond GONE and cardThird
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardFirst.setVisibility(cardFirstVisibility);
            this.cardSecond.setVisibility(cardSecondVisibility);
            this.cardThird.setVisibility(cardThirdVisibility);
            // The criticality value is passed to the project's BindingAdapters helper as it is,
            // including 0 when no item is set.
            BindingAdapters.setImageResource(this.iconFirst, viewModelCriticalityValue);
            // The single getRemovable flag drives both iconSecond (which gets the open-edit
            // listener) and iconThird (which gets the remove listener), so both icons show or both
            // are gone together.
            this.iconSecond.setVisibility(removableVisibility);
            this.iconSecond.setOnClickListener(viewModelOnOpenEditClick);
            this.iconThird.setOnClickListener(viewModelOnRemoveClick);
            this.iconThird.setVisibility(removableVisibility);
            // The audio count text goes to titleView and the image count text to subtitleView;
            // null clears the text.
            TextViewBindingAdapter.setText(this.titleView, viewModelAudioText);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelImageText);
            // The titles are string resource ids from getStringRes and getCriticismText; id 0 (none
            // set) clears the text.
            this.textSecond.setText(failureModeTitle != 0 ? this.textSecond.getContext().getText(failureModeTitle) : null);
            this.textThird.setText(criticalityTitle != 0 ? this.textThird.getContext().getText(criticalityTitle) : null);
        }
    }
    }
