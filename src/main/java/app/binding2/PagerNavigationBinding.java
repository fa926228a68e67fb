/*
 * Declares the binding for a wizard layout with a non-swipeable view pager, previous, next and
 * finish buttons, and two step indicators. A StepNavigationViewModel drives it, and a concrete
 * subclass applies it through setViewModel. The constructor keeps only those six views; the step
 * layouts, titles, divider and wizard container it receives are not stored. No inflate helper is
 * declared in this class.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.spot.adjustments.StepNavigationViewModel;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public abstract class PagerNavigationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonFinish;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatButton buttonPrevious;

  @NonNull
  public final View indicatorFirst;

  @NonNull
  public final View indicatorSecond;

  @NonNull
  public final NoSwipeableViewPager pager;

  /**
   * Null until the subclass stores a view model; getViewModel returns the last stored reference.
   */
  protected StepNavigationViewModel mViewModel;

  protected PagerNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonPrev, AppCompatButton buttonNext, AppCompatButton buttonFinish,
      RelativeLayout rlWizard, View divider0, View indicatorFirst, View indicatorSecond,
      NoSwipeableViewPager pager, ConstraintLayout layoutStep0, ConstraintLayout layoutStep1,
      ConstraintLayout layoutStep2, ConstraintLayout stepsContainer, TextView textTitle,
      TextView textTitle1, TextView textTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFinish = buttonFinish;
    this.buttonNext = buttonNext;
    // buttonPrevious is filled from the parameter named buttonPrev.
    this.buttonPrevious = buttonPrev;
    this.indicatorFirst = indicatorFirst;
    this.indicatorSecond = indicatorSecond;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable StepNavigationViewModel ViewModel);

    public StepNavigationViewModel getViewModel() { return mViewModel; }
}
