/*
 * Concrete binding for the scheduler configuration layout. It looks up the container
 * ConstraintLayout and the spot list once, then tracks a dirty bit mask that its rebind cycle
 * clears. setVariable rejects every id, and executeBindings only resets the mask.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.spectral.SpotScanState;
import solutions.dynamox.predict.R;

public class ConfigureSchedulerBindingImpl extends ConfigureSchedulerBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NotNull
   private final ConstraintLayout spotListContainer;

   static {
      sViewsWithIds = new SparseIntArray();
      // Maps the spot_list view id to slot 1 of the array that mapBindings fills; slot 0 holds the
      // tagged container.
      sViewsWithIds.put(R.id.spot_list, 1);
   }

   public ConfigureSchedulerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View view) {
      // mapBindings walks the view tree into a two-element array, one slot for the container and
      // one for the list.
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
         // Bit 2 marks a full rebind; requestRebind then schedules executeBindings, which clears
         // the mask.
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   private ConfigureSchedulerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
      // All bits are set while the fields are being assigned; invalidateAll at the end replaces
      // them with the single full-rebind bit.
      this.dirtyFlags = -1L;
      this.spotListContainer = (ConstraintLayout)bindings[0];
      this.spotListContainer.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable SpotScanState viewModel) {
   }
}
