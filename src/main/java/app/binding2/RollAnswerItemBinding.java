/*
 * Declares the binding for a roll_answer_item row of three cards, each with an icon and a text. A
 * concrete subclass applies an AnswerItem view model to the row through setViewModel. The
 * constructor keeps the cards, icons and texts and drops the root layout and the three separator
 * images. Unlike the dialog bindings, inflate takes a parent and an attach flag, so the row can be
 * sized from a list's parent container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import checklist.AnswerItem;
import solutions.dynamox.predict.R;

public abstract class RollAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * Protected so the subclass's setViewModel can store it; getViewModel returns null until then.
   */
  protected AnswerItem mViewModel;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  protected RollAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, CardView cardFirst, CardView cardSecond, CardView cardThird,
      ImageView iconFirst, ImageView ivSeparatorFirst, ImageView iconSecond,
      ImageView ivSeparatorSecond, ImageView ivSeparatorThird, ImageView iconThird,
      TextView textFirst, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  public abstract void setViewModel(@Nullable AnswerItem ViewModel);

    public AnswerItem getViewModel() { return mViewModel; }

  @NonNull
  public static RollAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With a non-null parent and attachToRoot false, LayoutInflater gives the row the parent's
    // layout params without adding it, leaving attachment to the caller, as a list adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RollAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // The cast relies on the library mapping roll_answer_item to a RollAnswerItemBinding subclass.
    return (RollAnswerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.roll_answer_item, root, attachToRoot, _bindingComponent);
  }
}
