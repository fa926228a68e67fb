/*
 * Holds the progress bar and container layout of a progress overlay together with the
 * GaugeViewModel it shows. The constructor forwards the binding basics to ViewDataBinding and
 * keeps those two views. A subclass must implement setWidgetModel to store the model that
 * getWidgetModel reads back, which may be null.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.GaugeViewModel;

public abstract class ProgressOverlayBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final ConstraintLayout containerLayout;

    @Nullable
    protected GaugeViewModel widgetModel;

    protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, ConstraintLayout container, TextView textValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.containerLayout = container;
    }

    public abstract void setWidgetModel(@Nullable GaugeViewModel widgetModel);

    public GaugeViewModel getWidgetModel() { return widgetModel; }
}
