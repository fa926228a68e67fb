/*
 * Binds a CommentViewModel to a bottom sheet with back and save buttons and a comment field,
 * keeping the field's text in two-way sync with the model's ObservableField. setViewModel and the
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs are dirty.
 * Text typed into commentInput flows back through commentTextWatcher into viewModel.comment, whose
 * change notification sets bit 0x1, so the text is applied to the view again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import solutions.dynamox.predict.BR;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spectral.CommentViewModel;

public class CommentBottomSheetBindingImpl extends BottomSheetSpectralCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed in slots 4 to 6 of the
        // array that mapBindings fills; slots 0 to 3 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_comment, 4);
        sViewsWithIds.put(R.id.container_comment_bottom_sheet, 5);
        sViewsWithIds.put(R.id.txt_input_comment, 6);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener commentTextWatcher = new InverseBindingListener() {
        // Copies the current text of commentInput into viewModel.comment. If either the view model
        // or its comment field is null, the typed text is dropped. Setting a new value makes the
        // field notify, which sets bit 0x1 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.get()
            //         is viewModel.comment.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CommentViewModel viewModel = CommentBottomSheetBindingImpl.this.viewModel;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;
            // viewModel.comment
            ObservableField<String> viewModelComment = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {

                    viewModelComment.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CommentBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, and their order must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks; only local field 0,
        // viewModel.comment, is used.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (TextInputEditText) bindings[2]
            , (AppBarLayout) bindings[4]
            , (TextInputLayout) bindings[6]
            );
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.commentInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x4, so the first
        // executeBindings also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside every mask that executeBindings tests, so this rebinds the
                // listeners, the text and the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the binding id notified by setViewModel
        if (60 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the click listeners and re-reads viewModel.comment, which moves
            // the change registration to the new model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentObservable(ObservableField<String> ViewModelComment, int fieldId) {
        // ObservableField.set notifies with BR._all. Any other field id returns false and triggers
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelSaveComment = null;
        String viewModelCommentGet = null;
        View.OnClickListener viewModelCloseBottomSheet = null;
        CommentViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelComment = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Listeners are re-read only when the view model itself changed or on a full
                // rebind. A text change alone (0x1) leaves the click listeners as they are.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.saveComment
                    viewModelSaveComment = viewModel.getSaveComment();
                    // read viewModel.closeBottomSheet
                    viewModelCloseBottomSheet = viewModel.getCloseBottomSheet();
                }

                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                }

                // With a null view model this passes null, which removes the listener from the
                // previous comment field.
                updateRegistration(0, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = viewModelComment.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.backButton.setOnClickListener(viewModelCloseBottomSheet);
            this.saveButton.setOnClickListener(viewModelSaveComment);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit; a null model or null field sets null text.
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // re-applying text that came from typing does not loop.
            TextViewBindingAdapter.setText(this.commentInput, viewModelCommentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind, so the watcher is attached once rather than after
            // every text change.
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, commentTextWatcher);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.comment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
