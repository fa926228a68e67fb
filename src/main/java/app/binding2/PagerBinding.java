/*
 * Holds the views of a wizard screen, namely a NoSwipeableViewPager, previous, next and finish
 * buttons, and a page indicator, together with its MachineWizard view model. The constructor
 * receives thirteen views but keeps five as public fields; a subclass implements setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.machine2.MachineWizard;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public abstract class PagerBinding extends ViewDataBinding {
  public final AppCompatButton btnPrevious;

  public final AppCompatButton btnNext;

  public final AppCompatButton btnFinish;

  public final View pagerIndicator;

  public final NoSwipeableViewPager pagerWizard;

  /**
   * Null until a subclass stores one; getViewModel returns it as is.
   */
  protected MachineWizard viewModel;

  /**
   * The indicator sides, the container layouts and the two title texts are accepted but not
   * stored.
   */
  protected PagerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatButton btnPrevious, final AppCompatButton btnNext,
      final AppCompatButton btnFinish, final RelativeLayout buttonsContainer,
      final View indicatorLeft, final View pagerIndicator, final View indicatorRight,
      final NoSwipeableViewPager pagerWizard, final ConstraintLayout wizardLayout,
      final ConstraintLayout contentLayout, final ConstraintLayout titleLayout,
      final TextView machineDesc, final TextView typeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
    this.btnFinish = btnFinish;
    this.pagerIndicator = pagerIndicator;
    this.pagerWizard = pagerWizard;
  }

  public abstract void setViewModel(MachineWizard viewModel);

    public MachineWizard getViewModel() { return viewModel; }
}
