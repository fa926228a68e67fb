package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;

import solutions.dynamox.predict.ui.widget.VerticalLabelView;

/**
 * Binds the title and the visibility of the three chips. Dirty bits are 0x2 for title, 0x4 for
 * showChart and 0x8 for full invalidation. Mask 0xa means title or full, and 0xc means showChart
 * or full.
 */
public class LogsChartBinding extends ChartFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 are found by id, and slots 0..4 are bound views, seven slots in all.
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textView11, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.logs, 5);
    }
    private long mDirtyFlags = -1L;

    // ViewDataBinding constructor
    public LogsChartBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LogsChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LineChart) bindings[5]
                , (TextView) bindings[6]
                , (VerticalLabelView) bindings[4]
                , (Chip) bindings[1]
                , (Chip) bindings[2]
                , (Chip) bindings[3]
        );
        this.containerView.setTag(null);
        this.titleView.setTag(null);
        this.chartExtra1.setTag(null);
        this.chartExtra2.setTag(null);
        this.chartExtra3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation replaces the initial all-ones value with 0x8, which both masks
                // in executeBindings include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable String Title) {

        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setShowChart(boolean ShowChart) {

        this.mShowChart = ShowChart;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // showChart defaults to false, so the first bind hides all three chips until
        // setShowChart(true) is called.
        boolean showChart = mShowChart;
        int showChartViewVISIBLEViewGONE = 0;
        if((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (showChart) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            showChartViewVISIBLEViewGONE = ((showChart) ? (View.VISIBLE) : (View.GONE));
        }
        // The title is also applied on a full bind, so a null title empties the view.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleView.setText(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All three chips share one visibility.
            this.chartExtra1.setVisibility(showChartViewVISIBLEViewGONE);
            this.chartExtra2.setVisibility(showChartViewVISIBLEViewGONE);
            this.chartExtra3.setVisibility(showChartViewVISIBLEViewGONE);
        }
    }
}
