/*
 * Declares the root layout, label view and three chips of a chart screen, plus a title string and
 * a showChart flag. A concrete subclass implements both setters, and the getters return the
 * protected fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;

import solutions.dynamox.predict.ui.widget.VerticalLabelView;

public abstract class ChartFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final VerticalLabelView labelView;
    @NonNull
    public final Chip chipOne;
    @NonNull
    public final Chip chipTwo;
    @NonNull
    public final Chip chipThree;
    // variables
    @Nullable
    protected String title;
    /**
     * A primitive, so it reads false until something assigns it.
     */
    protected boolean showChart;

    /**
     * The three chips land in chipOne, chipTwo and chipThree, taken in the order gyroscopeChip,
     * accelerometerChip, emgChip; a change to the argument order would silently swap which chip
     * each field holds.
     */
    protected ChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , LineChart chart
        , TextView titleView
        , VerticalLabelView labelView
        , Chip gyroscopeChip
        , Chip accelerometerChip
        , Chip emgChip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.chipOne = gyroscopeChip;
        this.chipTwo = accelerometerChip;
        this.chipThree = emgChip;
    }
    public abstract void setTitle(@Nullable String Title);

    public String getTitle() { return title; }
    public abstract void setShowChart(boolean ShowChart);

    public boolean getShowChart() { return showChart; }
}
