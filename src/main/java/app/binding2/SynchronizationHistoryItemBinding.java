/*
 * Abstract binding for a synchronization history row. It exposes the direction and status icons
 * and the status and time texts, keeps the bound SyncItemViewModel for getItem, and inflates the
 * synchronization_history_item layout through two static factory methods.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sync2.SyncItemViewModel;
import solutions.dynamox.predict.R;

public abstract class SynchronizationHistoryItemBinding extends ViewDataBinding {
   @NotNull
   public final ImageView directionIcon;
   @NotNull
   public final ImageView statusIcon;
   @NotNull
   public final TextView statusText;
   @NotNull
   public final TextView timeText;
   /**
    * Set by the subclass's setItem; this item's observable fields drive later rebinds of the row.
    */
   @Nullable
   protected SyncItemViewModel item;

   protected SynchronizationHistoryItemBinding(@Nullable Object _bindingComponent, @NotNull View _root, int _localFieldCount,
   TextView statusText, ConstraintLayout synchronizationDirectionContainer, ImageView directionIcon,
   ConstraintLayout synchronizationStatusContainer, ImageView statusIcon, TextView timeText, ConstraintLayout synchronizationTextsContainer) {
      // Callers must pass views in this exact order, since the TextView and ImageView arguments
      // share types and a swap would still compile.
      super(_bindingComponent, _root, _localFieldCount);
      this.statusText = statusText;
      this.directionIcon = directionIcon;
      this.statusIcon = statusIcon;
      this.timeText = timeText;
   }

   @NotNull
   public static SynchronizationHistoryItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default binding component from DataBindingUtil and delegates to the overload that
      // takes a component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NotNull
   @Deprecated
   public static SynchronizationHistoryItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only provides layout parameters and the caller must add the
      // row itself.
      return (SynchronizationHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_history_item, root, attachToRoot, component);
   }

   public abstract void setItem(@Nullable SyncItemViewModel item);

    public SyncItemViewModel getItem() { return item; }
}
