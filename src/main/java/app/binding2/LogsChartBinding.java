/*
 * Binds a chart screen's title and a show-chart flag: the title goes to labelView, and the flag
 * shows or hides the three chips together. Setters set bits in mDirtyFlags (0x2 title, 0x4 show
 * flag, 0x8 full refresh) and request a rebind, and executeBindings takes and clears the bits
 * under the lock and updates only the views tied to them.
 */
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

public class LogsChartBinding extends ChartFragmentBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The chart and the text view have no binding expressions, so their layout ids are mapped
     * straight to slots 5 and 6 of the 7-entry array.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(solutions.dynamox.predict.R.id.textView11, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.logs, 5);
    }
    /**
     * All bits start set; the constructor's invalidateAll then leaves only 0x8, so the first pass
     * sets both the title and the chip visibility.
     */
    private long mDirtyFlags = -1L;

    // ViewDataBinding constructor
    public LogsChartBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LogsChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; slot 0 is the root
        // layout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LineChart) bindings[5]
                , (TextView) bindings[6]
                , (VerticalLabelView) bindings[4]
                , (Chip) bindings[1]
                , (Chip) bindings[2]
                , (Chip) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value for the show-chart id fails the unboxing cast with NullPointerException;
        // ids other than the two setters' return false.
        if (27 == variableId) {
            setTitle((String) variable);
        } else if (58 == variableId) {
            setShowChart((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable String Title) {

        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setShowChart(boolean ShowChart) {

        this.showChart = ShowChart;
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
        java.lang.String title = this.title;
        boolean showChart = this.showChart;
        int showChartViewVISIBLEViewGONE = 0;
        // 0xc means the flag changed or a full refresh is due; otherwise the chips are not touched
        // and the 0 default goes unused.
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
        // 0xa covers a title change or a full refresh. For example, setShowChart(false) alone sets
        // only 0x4, so the label keeps its text while all three chips become GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            this.labelView.setText(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.chipOne.setVisibility(showChartViewVISIBLEViewGONE);
            this.chipTwo.setVisibility(showChartViewVISIBLEViewGONE);
            this.chipThree.setVisibility(showChartViewVISIBLEViewGONE);
        }
    }
}
