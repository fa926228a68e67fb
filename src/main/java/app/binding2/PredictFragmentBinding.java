/*
 * Abstract binding for a screen with a toolbar include, a RecyclerView, an empty-state layout, a
 * progress bar, and add, save, back, close and refresh buttons. It also holds a
 * SpotDownloadViewModel that getViewModel returns. The constructor keeps the exposed views as
 * public final fields; the concrete subclass supplies setViewModel and fills the protected
 * viewModel field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixrino.SpotDownloadViewModel;

public abstract class PredictFragmentBinding extends ViewDataBinding {
   @NotNull
   public final AppCompatButton addButton;
   @NotNull
   public final AppCompatImageButton backButton;
   @NotNull
   public final AppCompatImageButton closeButton;
   @NotNull
   public final ConstraintLayout container;
   @NotNull
   public final ConstraintLayout emptyLayout;
   @NotNull
   public final ImageView emptyIcon;
   @NotNull
   public final ProgressBar progressBar;
   @NotNull
   public final AppCompatImageButton refreshButton;
   @NotNull
   public final AppCompatButton saveButton;
   @NotNull
   public final RecyclerView recyclerView;
   @NotNull
   public final TextView titleText;
   /**
    * Binding of an included layout, so the toolbar's own views are reached through this object.
    */
   @NotNull
   public final ProgressOverlayBinding toolbar;
   /**
    * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
    */
   @Nullable
   protected SpotDownloadViewModel viewModel;

   protected PredictFragmentBinding(@Nullable Object _bindingComponent, @NotNull View _root, int _localFieldCount,
   ConstraintLayout rootLayout, ConstraintLayout container,
   AppCompatButton addButton, AppCompatImageButton backButton, ConstraintLayout emptyLayout,
   ProgressBar progressBar, RecyclerView recyclerView,
   AppCompatImageButton refreshButton, ProgressOverlayBinding toolbar, AppCompatButton saveButton,
   ImageView emptyIcon, TextView titleText, ConstraintLayout bottomLayout, TextView messageText, AppCompatImageButton closeButton) {
      // Callers must pass views in this exact parameter order: several arguments share a type, and
      // a swapped pair would still compile.
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.addButton = addButton;
      this.backButton = backButton;
      this.emptyLayout = emptyLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.refreshButton = refreshButton;
      this.toolbar = toolbar;
      this.saveButton = saveButton;
      this.emptyIcon = emptyIcon;
      this.titleText = titleText;
      this.closeButton = closeButton;
   }

   public abstract void setViewModel(@Nullable SpotDownloadViewModel viewModel);

    public SpotDownloadViewModel getViewModel() { return viewModel; }
}
