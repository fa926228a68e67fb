/*
 * Abstract binding for one machine list row. It holds the action button, the date text and the two
 * icons from the machine_item layout, and keeps the bound MachineListItem in a protected field
 * that getItem reads. The concrete subclass implements setItem.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.machine.MachineListItem;
import solutions.dynamox.predict.R;

public abstract class MachineItemBinding extends ViewDataBinding {
   @NotNull
   public final ImageButton actionButton;
   @NotNull
   public final TextView dateText;
   /**
    * Written by the subclass's setItem and read during its executeBindings; null until an item is
    * bound.
    */
   @Nullable
   protected MachineListItem item;
   @NotNull
   public final ImageView statusIcon;
   @NotNull
   public final ImageView typeIcon;

   protected MachineItemBinding(@Nullable Object _bindingComponent, @NotNull View _root, int _localFieldCount,
   ImageButton actionButton, ImageView statusIcon, ImageView typeIcon,
   TextView dateText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.statusIcon = statusIcon;
      this.typeIcon = typeIcon;
      this.dateText = dateText;
   }

   @NotNull
   public static MachineItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NotNull
   @Deprecated
   public static MachineItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates machine_item; when attachToRoot is true the row is added to root, otherwise root
      // only supplies layout parameters.
      return (MachineItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.machine_item, root, attachToRoot, component);
   }

   public abstract void setItem(@Nullable MachineListItem item);

    /**
     * Returns whatever setItem stored last, possibly null.
     */
    public MachineListItem getItem() { return item; }
}
