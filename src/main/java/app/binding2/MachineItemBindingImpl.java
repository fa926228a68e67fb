/*
 * Binds one MachineListItem onto a machine row. setItem, or setVariable with id 60, stores the
 * item, sets a dirty bit and requests a rebind; executeBindings later copies the item's texts,
 * icons, date and click listeners onto the views. Bit 1 marks a new item and bit 2 a full
 * invalidate, and both fall inside the same mask 3, so either one refreshes every view. The item
 * itself is not observed, so changes inside an item only show after setItem or invalidateAll runs
 * again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachments.BindingAdapters;
import app.machine.MachineListItem;

public class MachineItemBindingImpl extends MachineItemBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   private long dirtyFlags;
   @NotNull
   private final LinearLayout actionsLayout;
   @NotNull
   private final RelativeLayout container;
   @NotNull
   private final TextView statusText;
   @NotNull
   private final TextView subtitle;
   @NotNull
   private final TextView title;

   public MachineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NotNull View view) {
      // Nine slots are collected, matching indices 0 to 8 that the private constructor casts to
      // widget types.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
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
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 60 is the only variable this row accepts; any other id returns false, which tells the
        // caller the variable was not bound.
        if (60 == variableId) {
            setItem((MachineListItem) variable);
        } else {
            return false;
        }
        return true;
    }

   @Override
   public void setItem(@Nullable MachineListItem item) {
      this.item = item;
      synchronized(this) {
         // The bit is set under the same lock that executeBindings uses, so a bind already in
         // progress cannot clear it unseen.
         this.dirtyFlags |= 1L;
      }

      // Notifies property listeners with the same id 60, then schedules executeBindings rather
      // than running it at once.
      this.notifyPropertyChanged(60);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes and clears the mask in one locked step; any bit set after this point triggers
         // another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MachineListItem item = this.item;
      Date lastModified = null;
      View.OnClickListener editClickListener = null;
      View.OnClickListener detailsClickListener = null;
      String statusText = null;
      String sectionTitle = null;
      View.OnClickListener deleteClickListener = null;
      String name = null;
      int iconRes = 0;
      int statusIcon = 0;
      long itemChanged = dirtyFlags & 3L;
      // With a null item every value stays null or 0, so the views are reset: listeners are
      // removed, texts are set to null and resource id 0 goes to the image adapters.
      if (itemChanged != 0L && item != null) {
         detailsClickListener = item.getDetailsClickListener();
         lastModified = item.getLastModified();
         iconRes = item.getIconRes();
         statusText = item.getStatusText();
         statusIcon = item.getStatusIcon();
         editClickListener = item.getEditClickListener();
         sectionTitle = item.getSectionTitle();
         name = item.getName();
         deleteClickListener = item.getDeleteClickListener();
      }

      if (itemChanged != 0L) {
         this.actionButton.setOnClickListener(editClickListener);
         BindingAdapters.setImageResource(this.statusIcon, iconRes);
         this.typeIcon.setOnClickListener(deleteClickListener);
         BindingAdapters.bindImage(this.typeIcon, statusIcon);
         this.actionsLayout.setOnClickListener(detailsClickListener);
         TextViewBindingAdapter.setText(this.title, name);
         TextViewBindingAdapter.setText(this.subtitle, sectionTitle);
         TextViewBindingAdapter.setText(this.statusText, statusText);
         // Hands the pattern dd MMM to BindingAdapters.bindDate together with a date that may be
         // null.
         BindingAdapters.bindDate(this.dateText, lastModified, "dd MMM");
      }

   }

   @Override
   protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
      return false;
   }

   private MachineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 8, 2, 7 and 6 become the action button, status icon, type icon and date text held by
      // the base class.
      super(bindingComponent, root, 0, (ImageButton)bindings[8], (ImageView)bindings[2], (ImageView)bindings[7], (TextView)bindings[6]);
      this.dirtyFlags = -1L;
      this.actionButton.setTag((Object)null);
      this.statusIcon.setTag((Object)null);
      this.typeIcon.setTag((Object)null);
      this.container = (RelativeLayout)bindings[0];
      this.container.setTag((Object)null);
      this.actionsLayout = (LinearLayout)bindings[1];
      this.actionsLayout.setTag((Object)null);
      this.title = (TextView)bindings[3];
      this.title.setTag((Object)null);
      this.subtitle = (TextView)bindings[4];
      this.subtitle.setTag((Object)null);
      this.statusText = (TextView)bindings[5];
      this.statusText.setTag((Object)null);
      this.dateText.setTag((Object)null);
      this.setRootTag(root);
      // Starts with the full-rebind bit so that the first executeBindings fills every view.
      this.invalidateAll();
   }
}
