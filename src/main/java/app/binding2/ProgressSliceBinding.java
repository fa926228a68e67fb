/*
 * Abstract base for the slice_progress layout that exposes its ProgressStackView and titles
 * container to callers. inflate creates the concrete binding through the data binding runtime,
 * using the default component unless one is passed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.ProgressStackView;

public abstract class ProgressSliceBinding extends ViewDataBinding {
  
public final ProgressStackView progressStack;
public final LinearLayout titlesContainer;

protected ProgressSliceBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, FrameLayout progressContainer, ProgressStackView progressStack, LinearLayout titlesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressStack = progressStack;
    this.titlesContainer = titlesContainer;
  }
  

/**
 * With attachToRoot true the inflated view is added to root at once; with false, root only
 * supplies layout params.
 */
public static ProgressSliceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ProgressSliceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ProgressSliceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slice_progress, root, attachToRoot, component);
  }

}
