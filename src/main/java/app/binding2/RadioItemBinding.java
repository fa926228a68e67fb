/*
 * Binds one CriticismItem onto a radio row inside a LinearLayout. setCriticism, or setVariable
 * with id 60, stores the item in the inherited mCriticismModel field, marks it dirty and requests
 * a rebind. executeBindings then writes the item's name onto the radio button and gives the same
 * click listener to both the button and the row.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.media.CriticismBottomSheet.CriticismItem;

public class RadioItemBinding extends BottomSheetCriticismItemBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   private long dirtyFlags;
   @NotNull
   private final LinearLayout container;

   public RadioItemBinding(@Nullable DataBindingComponent bindingComponent, @NotNull View view) {
      // Two slots are collected: index 0 is the row container and index 1 is the radio button
      // passed up to the base class.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 requests a full rebind; it lies inside the mask 3 that executeBindings tests, as
         // does bit 1 from setCriticism.
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setCriticism((CriticismItem) variable);
        } else {
            return false;
        }
        return true;
    }

   @Override
   public void setCriticism(@Nullable CriticismItem criticism) {
      this.mCriticismModel = criticism;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(60);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CriticismItem criticism = this.mCriticismModel;
      String str = null;
      View.OnClickListener onClickListener = null;
      // Bit 1 or bit 2 refreshes all three view properties. A null item leaves the name and
      // listener null, which clears the text and the click handling.
      long criticismChanged = dirtyFlags & 3L;
      if (criticismChanged != 0L && criticism != null) {
         str = criticism.getName();
         onClickListener = criticism.getOnClickListener();
      }

      if (criticismChanged != 0L) {
         this.radioButton.setOnClickListener(onClickListener);
         TextViewBindingAdapter.setText(this.radioButton, str);
         // The row shares the button's listener, so a tap anywhere on the row runs the same
         // action.
         this.container.setOnClickListener(onClickListener);
      }

   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (RadioButton)bindings[1]);
      this.dirtyFlags = -1L;
      this.radioButton.setTag((Object)null);
      this.container = (LinearLayout)bindings[0];
      this.container.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
