/*
 * Abstract binding for the scheduler configuration layout. It exposes the spot list RecyclerView
 * and declares the view-model setter, and its static inflate methods build a concrete binding from
 * the fragment_configure_scheduler layout resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.spectral.SpotScanState;
import solutions.dynamox.predict.R;

public abstract class ConfigureSchedulerBinding extends ViewDataBinding {
   @NotNull
   public final RecyclerView spotsList;

   protected ConfigureSchedulerBinding(@Nullable Object _bindingComponent, @NotNull View _root, int _localFieldCount,
   RecyclerView spotList) {
      super(_bindingComponent, _root, _localFieldCount);
      this.spotsList = spotList;
   }

   @NotNull
   public static ConfigureSchedulerBinding inflate(@NotNull LayoutInflater inflater) {
      // Delegates to the overload that takes a component, passing the process-wide default binding
      // component from DataBindingUtil.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NotNull
   @Deprecated
   public static ConfigureSchedulerBinding inflate(@NotNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and attachToRoot false, so the caller must add the returned root
      // view to a hierarchy itself.
      return (ConfigureSchedulerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_configure_scheduler, null, false, component);
   }

   public abstract void setViewModel(@Nullable SpotScanState viewModel);
}
