/*
 * A data binding for one checklist question. setViewModel stores a QuestionItem, sets bit 0x1,
 * notifies variable 60 and requests a rebind; executeBindings then reads five strings from the
 * item and writes them into their views. The item's getters run only during that pass, on
 * whichever item is current then. Views reach the superclass by slot: 0 is the root, 1 to 5 are
 * the bound views whose tags the constructor clears, and 6 to 31 are found by id through the
 * static table.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checklist.QuestionItem;
import solutions.dynamox.predict.R;

/**
 * Binds one checklist question: its title and description, the note (shown only when there is
 * one), the measurement, and the requirements (photo, audio, note) as the note field's helper.
 * Bit 0x1 is the view model, 0x2 a full rebind.
 */
public class QuizQuestionBindingImpl extends ChecklistQuestionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the id-found views, slots 6 to 31; the bound slots 1 to 5 are not here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.question_head, 6);
        sViewsWithIds.put(R.id.question_options_recycler, 7);
        sViewsWithIds.put(R.id.question_footer, 8);
        sViewsWithIds.put(R.id.question_submit_button, 9);
        sViewsWithIds.put(R.id.question_previous_button, 10);
        sViewsWithIds.put(R.id.question_next_button, 11);
        sViewsWithIds.put(R.id.question_action_button, 12);
        sViewsWithIds.put(R.id.question_yes_button, 13);
        sViewsWithIds.put(R.id.question_no_button, 14);
        sViewsWithIds.put(R.id.question_close_button, 15);
        sViewsWithIds.put(R.id.question_question_card, 16);
        sViewsWithIds.put(R.id.question_separator, 17);
        sViewsWithIds.put(R.id.question_question_image, 18);
        sViewsWithIds.put(R.id.question_answer_layout, 19);
        sViewsWithIds.put(R.id.question_container, 20);
        sViewsWithIds.put(R.id.question_container_layout, 21);
        sViewsWithIds.put(R.id.question_hint_layout, 22);
        sViewsWithIds.put(R.id.question_progress_bar, 23);
        sViewsWithIds.put(R.id.question_buttons_layout, 24);
        sViewsWithIds.put(R.id.question_content_layout, 25);
        sViewsWithIds.put(R.id.question_bottom, 26);
        sViewsWithIds.put(R.id.question_attachments_recycler, 27);
        sViewsWithIds.put(R.id.question_thumbnails_recycler, 28);
        sViewsWithIds.put(R.id.question_comment_input, 29);
        sViewsWithIds.put(R.id.question_scroll_view, 30);
        sViewsWithIds.put(R.id.question_number_input, 31);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so a pass is pending before any view model is set.
     */
    private long mDirtyFlags = -1L;

    public QuizQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 32 is the slot count, 0 through 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private QuizQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, so 4, 3 and 5 come before 1 and 2
        // there; each index must match the view type the superclass expects.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (RecyclerView) bindings[7], (ConstraintLayout) bindings[8], (Button) bindings[9], (ImageButton) bindings[10], (ImageButton) bindings[11], (ImageButton) bindings[12], (AppCompatButton) bindings[13], (AppCompatButton) bindings[14], (ImageButton) bindings[15], (CardView) bindings[16], (View) bindings[17], (TextInputEditText) bindings[4], (EditText) bindings[3], (ImageView) bindings[18], (TextInputLayout) bindings[19], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[21], (TextInputLayout) bindings[22], (TextInputLayout) bindings[5], (ProgressBar) bindings[23], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[25], (TextInputLayout) bindings[26], (RecyclerView) bindings[27], (RecyclerView) bindings[28], (EditText) bindings[29], (NestedScrollView) bindings[30], (TextView) bindings[1], (TextView) bindings[2], (TextInputEditText) bindings[31]);
        // Slot 0 is the root ConstraintLayout, kept here because the superclass receives only the
        // other slots.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.noteInput.setTag(null);
        this.answerInput.setTag(null);
        this.noteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces a pending model bit. Nothing is lost, because executeBindings
            // treats 0x1 and 0x2 alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id accepted; others return false, so the caller knows this
        // binding ignores them.
        if (60 == variableId) {
            setViewModel((QuestionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(QuestionItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 60 are notified before the rebind is requested.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a model set during the pass raises a fresh bit
            // and gets another pass.
            mDirtyFlags = 0;
        }
        QuestionItem viewModel = this.viewModel;
        String title = null;
        String description = null;
        String note = null;
        String measurement = null;
        String requirements = null;
        // A null view model leaves all five values null, so every text and the helper text are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            title = viewModel.getTitle();
            description = viewModel.getDescription();
            note = viewModel.getNote();
            measurement = viewModel.getMeasurement();
            requirements = viewModel.getRequirements();
        }
        // Only bits 0x1 and 0x2 exist, so any pending pass rewrites all five views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            // The note fills noteInput and the measurement fills answerInput.
            TextViewBindingAdapter.setText(this.noteInput, note);
            TextViewBindingAdapter.setText(this.answerInput, measurement);
            this.noteLayout.setHelperText(requirements);
        }
    }
}
