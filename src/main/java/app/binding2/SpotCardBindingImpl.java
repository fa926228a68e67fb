/*
 * Binds a ScanItem onto a spot card, showing up to three asset-tree levels and a signal icon.
 * setSpot stores the item and sets dirty bit 2, invalidateAll sets bit 4, and a change in the
 * item's observable signal sets bit 1 through onFieldChange. executeBindings snapshots the mask,
 * recomputes the tree texts and visibilities when bit 2 or 4 is set, and refreshes the signal icon
 * on any of the three bits. The signal observable is re-registered on each pass, so changes to it,
 * and only to it, trigger a rebind without a new setSpot.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachments.BindingAdapters;
import app.machine.MachineEntity;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.BleScanViewModel.ScanItem;

public class SpotCardBindingImpl extends SpotCardBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NotNull
   private final CardView spotCard;

   static {
      sViewsWithIds = new SparseIntArray();
      // Structural views get slots 7 to 12; slots 0 to 6 hold the card and the views that
      // executeBindings writes.
      sViewsWithIds.put(R.id.layout, 7);
      sViewsWithIds.put(R.id.text_frame, 8);
      sViewsWithIds.put(R.id.spot_title, 9);
      sViewsWithIds.put(R.id.spot_subtitle, 10);
      sViewsWithIds.put(R.id.asset_tree_frame, 11);
      sViewsWithIds.put(R.id.ic_asset_tree_icon, 12);
   }

   public SpotCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
   }

   /**
    * Called when registered field 0, the item's signal ObservableInt, reports a change. Field id 0
    * means the whole value changed, so bit 1 is set and returning true asks for a rebind.
    */
   private boolean onChangeItemState(ObservableInt itemState, int fieldId) {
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
         // Bit 4 lies in both mask 6 and mask 7, so a full rebind redoes the tree levels and the
         // signal icon.
         this.dirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      // Local field 0 is the only observable this card registers, matching the count of 1 passed
      // to the base constructor.
      if (localFieldId != 0) {
         return false;
      } else {
         return this.onChangeItemState((ObservableInt)object, fieldId);
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setSpot((ScanItem) variable);
        } else {
            return false;
        }
        return true;
    }

   @Override
   public void setSpot(@Nullable ScanItem scanItem) {
      this.spot = scanItem;
      synchronized(this) {
         this.dirtyFlags |= 2L;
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

      ScanItem scanItem = this.spot;
      int secondLevelVisibility = 0;
      String secondLevelName;
      String firstLevelName;
      int firstLevelVisibility;
      int thirdLevelVisibility;
      int signal;
      String thirdLevelName;
      if ((dirtyFlags & 7L) != 0L) {
         // Bit 2 or 4 means the item or everything changed, so the tree must be recomputed. With
         // only bit 1 set, the tree values below are placeholders that are never written to views.
         long spotChanged = dirtyFlags & 6L;
         if (spotChanged != 0L) {
            List<MachineEntity> assetTree;
            if (scanItem != null) {
               secondLevelName = scanItem.getMidName();
               thirdLevelName = scanItem.getLeafName();
               firstLevelName = scanItem.getRootName();
               assetTree = scanItem.getAncestors();
            } else {
               secondLevelName = null;
               thirdLevelName = null;
               firstLevelName = null;
               assetTree = null;
            }

            int size;
            if (assetTree != null) {
               size = assetTree.size();
            } else {
               size = 0;
            }

            // one breadcrumb level is shown per available asset tree entry
            boolean hasSecondLevel = size > 1;
            boolean hasFirstLevel = size > 0;
            // For example, three or more ancestors show all three levels; two show the root and
            // middle names and hide the leaf; an empty or null list hides all three.
            boolean hasThirdLevel = size > 2;
            if (spotChanged != 0L) {
               dirtyFlags |= hasSecondLevel ? 16L : 8L;
            }

            if ((dirtyFlags & 6L) != 0L) {
               dirtyFlags |= hasFirstLevel ? 64L : 32L;
            }

            if ((dirtyFlags & 6L) != 0L) {
               dirtyFlags |= hasThirdLevel ? 256L : 128L;
            }

            // The leaf level defaults to GONE and becomes VISIBLE only when a third ancestor
            // exists.
            thirdLevelVisibility = View.GONE;
            if (hasSecondLevel) {
               secondLevelVisibility = View.VISIBLE;
            } else {
               secondLevelVisibility = View.GONE;
            }

            firstLevelVisibility = hasFirstLevel ? View.VISIBLE : View.GONE;
            if (hasThirdLevel) {
               thirdLevelVisibility = View.VISIBLE;
            }
         } else {
            secondLevelVisibility = 0;
            secondLevelName = null;
            thirdLevelName = null;
            thirdLevelVisibility = 0;
            firstLevelVisibility = 0;
            firstLevelName = null;
         }

         ObservableInt signalStrength;
         if (scanItem != null) {
            signalStrength = scanItem.signal;
         } else {
            signalStrength = null;
         }

         // Re-registers field 0 on every pass that reaches this point, moving the listener to the
         // new item's signal or dropping it when the item or its signal is null.
         this.updateRegistration(0, signalStrength);
         if (signalStrength != null) {
            // A missing item or signal yields 0, which is still passed to setSignalIcon.
            signal = signalStrength.get();
         } else {
            signal = 0;
         }
      } else {
         thirdLevelVisibility = 0;
         signal = 0;
         secondLevelName = null;
         thirdLevelName = null;
         firstLevelVisibility = 0;
         firstLevelName = null;
      }

      if ((dirtyFlags & 6L) != 0L) {
         // The root name goes to timeText, the middle name to assetTreeText together with
         // spotIcon, and the leaf name to statusText together with treeIcon; each view uses its
         // level's visibility.
         this.spotIcon.setVisibility(secondLevelVisibility);
         this.treeIcon.setVisibility(thirdLevelVisibility);
         TextViewBindingAdapter.setText(this.statusText, thirdLevelName);
         this.statusText.setVisibility(thirdLevelVisibility);
         TextViewBindingAdapter.setText(this.timeText, firstLevelName);
         this.timeText.setVisibility(firstLevelVisibility);
         TextViewBindingAdapter.setText(this.assetTreeText, secondLevelName);
         this.assetTreeText.setVisibility(secondLevelVisibility);
      }

      if ((dirtyFlags & 7L) != 0L) {
         // This also runs when bit 1 alone is set, so a signal change redraws only the icon and
         // leaves the texts untouched.
         app.binding.SignalBindingAdapters.setSignalIcon(this.signalIcon, signal);
      }
   }

   private SpotCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 1 as the local field count for the signal observable, and casts array slots in the
      // base constructor's parameter order.
      super(bindingComponent, root, 1, (HorizontalScrollView)bindings[11], (ImageView)bindings[12], (ImageView)bindings[2], (ImageView)bindings[4], (ConstraintLayout)bindings[7], (ImageView)bindings[6], (TextView)bindings[10], (TextView)bindings[9], (ConstraintLayout)bindings[8], (TextView)bindings[5], (TextView)bindings[1], (TextView)bindings[3]);
      this.dirtyFlags = -1L;
      this.spotIcon.setTag((Object)null);
      this.treeIcon.setTag((Object)null);
      this.spotCard = (CardView)bindings[0];
      this.spotCard.setTag((Object)null);
      this.signalIcon.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.timeText.setTag((Object)null);
      this.assetTreeText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
