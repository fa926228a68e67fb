/*
 * Wires the edit-roll layout to an AlternativeArgs view model. The constructor maps the root into
 * 25 view slots, using sViewsWithIds for the views it finds by id, and hands them to the base
 * class in a fixed order. setViewModel marks bit 0x1 dirty and requests a rebind. executeBindings
 * then clears the flags and installs the view model's cancel and attachment listeners, the only
 * values it takes from the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import checklist.AlternativeArgs;
import solutions.dynamox.predict.R;

public class EditRollBindingImpl extends EditRollBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * This is the root of the layout, slot 0, and it is kept only so its tag can be cleared.
   */
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public EditRollBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // There are 25 slots: 0 is the root, 1 the attachment image, 2 the cancel button, and 3 to 24
    // come from the id table in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private EditRollBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The casts must follow the base constructor's parameter order, not slot order: btnRecordAudio
    // is slot 18, cancelButton slot 2 and btnTakePhoto slot 19. Swapping them would put the wrong
    // view in a field or throw ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (AppCompatButton) bindings[18]
        , (AppCompatButton) bindings[2]
        , (AppCompatButton) bindings[19]
        , (RelativeLayout) bindings[24]
        , (RadioGroup) bindings[5]
        , (TextView) bindings[4]
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (RadioButton) bindings[10]
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[12]
        , (RadioButton) bindings[13]
        , (RadioButton) bindings[14]
        , (EditText) bindings[17]
        , (ConstraintLayout) bindings[21]
        , (AppCompatSpinner) bindings[23]
        , (ImageView) bindings[1]
        , (TextInputLayout) bindings[16]
        , (RecyclerView) bindings[20]
        , (TextView) bindings[15]
        , (TextView) bindings[22]
        );
    // Tags are cleared only on the three views that are not in the id table.
    this.cancelButton.setTag(null);
    this.imageAttachment.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
        }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bit 0x2 forces the next executeBindings to reapply both listeners even when no view
          // model was ever set.
          mDirtyFlags = 0x2L;
        }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default: {
        return false;
      }}

  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the view model's variable id; other ids return false and leave state unchanged.
        if (60 == variableId) {
            setViewModel((AlternativeArgs) variable);
        } else {
            return false;
        }
        return true;
    }

  @Override
  public void setViewModel(final AlternativeArgs viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final View.OnClickListener viewModelAttachmentClickListener;
    final AlternativeArgs viewModel = this.viewModel;
    final View.OnClickListener cancelButtonAndroidViewViewOnClickListener;
    // Mask 0x3 covers both a new view model and a full invalidation.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelAttachmentClickListener = viewModel.attachmentClickListener;
        cancelButtonAndroidViewViewOnClickListener = viewModel.cancelClickListener;
      }
      else {
        // With no view model both listeners become null, which removes any listener set on an
        // earlier pass.
        viewModelAttachmentClickListener = null;
        cancelButtonAndroidViewViewOnClickListener = null;
      }
    }
    else {
      viewModelAttachmentClickListener = null;
      cancelButtonAndroidViewViewOnClickListener = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.cancelButton.setOnClickListener(cancelButtonAndroidViewViewOnClickListener);
      this.imageAttachment.setOnClickListener(viewModelAttachmentClickListener);
    }
  }

  static {
    sIncludes = null;
    // Maps each layout id to its slot in the bindings array. mapBindings places the view with that
    // id at that index, so these numbers must agree with the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_Container, 3);
    sViewsWithIds.put(R.id.criticism_label, 4);
    sViewsWithIds.put(R.id.criticism_group, 5);
    sViewsWithIds.put(R.id.criticism_p0, 6);
    sViewsWithIds.put(R.id.criticism_p1, 7);
    sViewsWithIds.put(R.id.criticism_p2, 8);
    sViewsWithIds.put(R.id.criticism_p3, 9);
    sViewsWithIds.put(R.id.criticism_p4, 10);
    sViewsWithIds.put(R.id.criticism_p5, 11);
    sViewsWithIds.put(R.id.criticism_p6, 12);
    sViewsWithIds.put(R.id.criticism_p7, 13);
    sViewsWithIds.put(R.id.criticism_p8, 14);
    sViewsWithIds.put(R.id.text_attachments, 15);
    sViewsWithIds.put(R.id.obs_container, 16);
    sViewsWithIds.put(R.id.edt_obs, 17);
    sViewsWithIds.put(R.id.btn_record_audio, 18);
    sViewsWithIds.put(R.id.btn_take_photo, 19);
    sViewsWithIds.put(R.id.recycler_record_assets, 20);
    sViewsWithIds.put(R.id.fails_mode_container, 21);
    sViewsWithIds.put(R.id.text_fail_mode, 22);
    sViewsWithIds.put(R.id.fails_mode_spinner, 23);
    sViewsWithIds.put(R.id.buttons_container, 24);
  }

}
