/*
 * Binds a SyncItemViewModel onto a history row and keeps it current by observing three of its
 * fields. The mask uses bit 1 for the date text, bit 2 for the size text, bit 4 for the success
 * flag, bit 8 for a new item and bit 16 for a full invalidate. onFieldChange maps each registered
 * field to its bit, and executeBindings updates only the views whose mask overlaps the snapshot.
 * After setItem, the views reflect the new item only once the rebind pass that requestRebind
 * schedules has run.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.sync2.SyncItemViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.sync.SyncDirection;

public class SynchronizationHistoryItemBindingImpl extends SynchronizationHistoryItemBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NotNull
   private final ConstraintLayout statusContainer;

   static {
      sViewsWithIds = new SparseIntArray();
      // Container views get slots 5 to 7; slots 0 to 4 hold the row root and the four bound views.
      sViewsWithIds.put(R.id.synchronization_direction_container, 5);
      sViewsWithIds.put(R.id.synchronization_texts_container, 6);
      sViewsWithIds.put(R.id.synchronization_status_container, 7);
   }

   public SynchronizationHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
   }

   /**
    * Handles local field 1, the item's size text; field id 0 means the whole value changed.
    */
   private boolean onChangeStatusText(ObservableField<String> observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 2, the success flag, sets bit 4, which is part of the status icon mask 0x1c only.
    */
   private boolean onChangeSynced(ObservableBoolean observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 0, the date text, sets bit 1, which is part of the time text mask 0x19 only.
    */
   private boolean onChangeDirectionText(ObservableField<String> observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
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
         // Bit 16 is in every mask used in executeBindings, so the next pass rewrites all four
         // views.
         this.dirtyFlags = 16L;
      }

      requestRebind();
   }

   @Override
   @SuppressWarnings("unchecked")
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      // The slot numbers match the updateRegistration calls in executeBindings: 0 is the date
      // text, 1 the size text and 2 the success flag.
      switch (localFieldId) {
         case 0:
            return this.onChangeDirectionText((ObservableField<String>)object, fieldId);
         case 1:
            return this.onChangeStatusText((ObservableField<String>)object, fieldId);
         case 2:
            return this.onChangeSynced((ObservableBoolean)object, fieldId);
         default:
            return false;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setItem((SyncItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

   @Override
   public void setItem(@Nullable SyncItemViewModel item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 8L;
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

      SyncItemViewModel item = this.item;
      Drawable directionDrawable = null;
      SyncDirection direction = null;
      String directionValue;
      String statusValue;
      Drawable statusDrawable;
      if ((0x1fL & dirtyFlags) != 0L) {
         // Mask 0x19 is bits 1, 8 and 16: the date text changed, a new item arrived, or everything
         // is invalid.
         if ((dirtyFlags & 0x19L) != 0L) {
            ObservableField<String> directionTextField;
            if (item != null) {
               directionTextField = item.getDateText();
            } else {
               directionTextField = null;
            }

            // Registering on each pass moves the listener from an old item's field to the new one,
            // so only the current item's changes reach onFieldChange.
            this.updateRegistration(0, directionTextField);
            if (directionTextField != null) {
               directionValue = directionTextField.get();
            } else {
               directionValue = null;
            }
         } else {
            directionValue = null;
         }

         // Mask 0x1a adds bit 2, so a size text change on its own rewrites only statusText. For
         // example, a snapshot of 2 skips the date, icon and direction work.
         if ((dirtyFlags & 0x1aL) != 0L) {
            ObservableField<String> statusTextField;
            if (item != null) {
               statusTextField = item.getSizeText();
            } else {
               statusTextField = null;
            }

            this.updateRegistration(1, statusTextField);
            if (statusTextField != null) {
               statusValue = statusTextField.get();
            } else {
               statusValue = null;
            }
         } else {
            statusValue = null;
         }

         long syncedChanged = dirtyFlags & 0x1cL;
         if (syncedChanged != 0L) {
            ObservableBoolean syncedField;
            if (item != null) {
               syncedField = item.getSuccessVisible();
            } else {
               syncedField = null;
            }

            this.updateRegistration(2, syncedField);
            boolean synced;
            if (syncedField != null) {
               synced = syncedField.get();
            } else {
               // A null item or flag counts as not synced, which selects the warning drawable.
               synced = false;
            }

            if (syncedChanged != 0L) {
               dirtyFlags |= synced ? 64L : 32L;
            }

            Context context;
            int drawableRes;
            if (synced) {
               context = this.statusIcon.getContext();
               drawableRes = R.drawable.ic_check_circle_green_24dp;
            } else {
               context = this.statusIcon.getContext();
               drawableRes = R.drawable.ic_warning_yellow;
            }

            // AppCompatResources loads the drawable so that vector resources resolve on older
            // platform versions.
            statusDrawable = AppCompatResources.getDrawable(context, drawableRes);
         } else {
            statusDrawable = null;
         }

         // The direction comes from the item reference rather than from an observable, so it is
         // refreshed only for bits 8 and 16.
         long itemChanged = dirtyFlags & 0x18L;
         if (itemChanged != 0L) {
            if (item != null) {
               direction = item.getDirection();
            }

            // PUSH shows the upload icon; a null item or any other direction shows the download
            // icon.
            boolean isPush = direction == SyncDirection.PUSH;
            if (itemChanged != 0L) {
               dirtyFlags |= isPush ? 256L : 128L;
            }

            directionDrawable = AppCompatResources.getDrawable(this.directionIcon.getContext(),
                    isPush ? R.drawable.ic_cloud_upload : R.drawable.ic_cloud_download);
         }
      } else {
         directionDrawable = null;
         directionValue = null;
         statusDrawable = null;
         statusValue = null;
      }

      // Each view is written only when its own mask overlaps the snapshot, so unrelated observable
      // changes leave it untouched.
      if ((dirtyFlags & 0x1aL) != 0L) {
         TextViewBindingAdapter.setText(this.statusText, statusValue);
      }

      if ((dirtyFlags & 0x18L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.directionIcon, directionDrawable);
      }

      if ((0x1cL & dirtyFlags) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
      }

      if ((dirtyFlags & 0x19L) != 0L) {
         TextViewBindingAdapter.setText(this.timeText, directionValue);
      }
   }

   private SynchronizationHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Three observables are registered, hence a local field count of 3; slots 1 to 4 become the
      // direction icon, status text, time text and status icon.
      super(bindingComponent, root, 3, (TextView)bindings[2], (ConstraintLayout)bindings[5], (ImageView)bindings[1], (ConstraintLayout)bindings[7], (ImageView)bindings[4], (TextView)bindings[3], (ConstraintLayout)bindings[6]);
      this.dirtyFlags = -1L;
      this.statusContainer = (ConstraintLayout)bindings[0];
      this.statusContainer.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.directionIcon.setTag((Object)null);
      this.statusIcon.setTag((Object)null);
      this.timeText.setTag((Object)null);
      this.setRootTag(root);
      // invalidateAll replaces the all-ones mask with bit 16, so the first pass binds every view.
      this.invalidateAll();
   }
}
