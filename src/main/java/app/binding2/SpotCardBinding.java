/*
 * Abstract binding for a scan result card. It exposes the card's title, subtitle, status, time and
 * asset-tree texts and its spot, signal and tree icons, and keeps the bound ScanItem, which the
 * concrete subclass sets and getSpot returns.
 */
package app.binding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import solutions.dynamox.predict.ble.BleScanViewModel.ScanItem;

public abstract class SpotCardBinding extends ViewDataBinding {
   @NotNull
   public final HorizontalScrollView assetTreeFrame;
   @NotNull
   public final TextView assetTreeText;
   @NotNull
   public final ImageView signalIcon;
   @NotNull
   public final ImageView spotIcon;
   @NotNull
   public final ConstraintLayout spotLayout;
   @NotNull
   public final TextView spotSubtitle;
   @NotNull
   public final TextView spotTitle;
   @NotNull
   public final TextView statusText;
   @NotNull
   public final TextView timeText;
   @NotNull
   public final ImageView treeIcon;
   /**
    * Written by the subclass's setSpot and may be null; in that case the subclass clears the texts
    * and hides every tree level.
    */
   @Nullable
   protected ScanItem spot;

   protected SpotCardBinding(@Nullable Object _bindingComponent, @NotNull View _root, int _localFieldCount,
   HorizontalScrollView assetTreeFrame, ImageView icAssetTreeIcon, ImageView spotIcon,
   ImageView treeIcon,
   ConstraintLayout spotLayout, ImageView signalIcon, TextView spotSubtitle, TextView spotTitle,
   ConstraintLayout textFrame, TextView statusText, TextView timeText, TextView assetTreeText) {
      // Several parameters share a type, so callers must match this order exactly; a swapped pair
      // of TextViews would still compile.
      super(_bindingComponent, _root, _localFieldCount);
      this.assetTreeFrame = assetTreeFrame;
      this.spotIcon = spotIcon;
      this.treeIcon = treeIcon;
      this.spotLayout = spotLayout;
      this.signalIcon = signalIcon;
      this.spotSubtitle = spotSubtitle;
      this.spotTitle = spotTitle;
      this.statusText = statusText;
      this.timeText = timeText;
      this.assetTreeText = assetTreeText;
   }

   /**
    * Returns the last item given to setSpot, possibly null.
    */
   @Nullable
   public ScanItem getSpot() {
      return this.spot;
   }

   public abstract void setSpot(@Nullable ScanItem spot);
}
