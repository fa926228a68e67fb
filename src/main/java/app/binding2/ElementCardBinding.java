/*
 * Fills a card from a PieElement model: a title, a description, an icon, a click listener, and a
 * status label showing either a no-data symbol or a percentage. Only two dirty bits drive
 * rebinding: 1 for a new model and 2 for invalidateAll. No observable field is ever registered, so
 * the card changes only through setViewModel or invalidateAll. executeBindings reads the model
 * once, picks texts and visibilities from its status and route item, and writes them all in one
 * block.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.answer.RouteWorkspace;
import app.answer.Schedulable;
import app.attachments.BindingAdapters;
import checklist.PieElement;
import com.github.mikephil.charting.charts.PieChart;
import solutions.dynamox.predict.R;

public class ElementCardBinding extends RouteWorkspaceListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Four views reached by id take slots 7 to 10; the other slots hold the root, the card layout
     * and the tagged bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout cardLayout;
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public ElementCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ElementCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (CardView) bindings[7], (ConstraintLayout) bindings[8], (ImageView) bindings[10], (ImageView) bindings[6], (PieChart) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.iconEnd.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.percentText.setTag(null);
        this.totalText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass, since every test in executeBindings uses mask 3 or a
            // bit derived under it.
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the variable id for viewModel; other ids return false, and a value of another type
        // fails the cast.
        if (60 == variableId) {
            setViewModel((PieElement) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PieElement viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the model as replaced; it is one of the two bits in mask 3.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PieElement viewModel = this.viewModel;
        // Mask 3 combines bit 1 (new model) and bit 2 (invalidateAll).
        long viewModelDirty = dirty & 3L;
        View.OnClickListener onClickListener;
        int iconRes;
        boolean isEmpty;
        int percentVisibility;
        int descriptionVisibility;
        String description;
        String title;
        if (viewModelDirty != 0L) {
            RouteWorkspace.Status status;
            Schedulable routeItem;
            if (viewModel != null) {
                onClickListener = viewModel.getOnClickListener();
                status = viewModel.getStatus();
                iconRes = viewModel.getIconRes();
                description = viewModel.getDescription();
                title = viewModel.getTitle();
                routeItem = viewModel.getRouteItem();
            }
            else {
                onClickListener = null;
                status = null;
                iconRes = 0;
                description = null;
                title = null;
                routeItem = null;
            }

            // A null model gives a null status, so isEmpty is false and the card takes the
            // percentage path.
            isEmpty = status == RouteWorkspace.Status.EMPTY;
            boolean hasRouteItem = routeItem != null;
            // Bit 16 marks a non-empty status and bit 32 an empty one. Only bit 16 is read later,
            // to decide whether the percentage string is built.
            if (viewModelDirty != 0L) {
                if (isEmpty) {
                    dirty |= 32;
                }
                else {
                    dirty |= 16;
                }
            }

            if ((dirty & 3L) != 0L) {
                if (hasRouteItem) {
                    dirty |= 8 | 128;
                }
                else {
                    dirty |= 4 | 64;
                }
            }

            // With a route item, the description shows and the percentage is GONE; without one,
            // the reverse. For example, routeItem null gives valueText GONE and percentText
            // visible.
            descriptionVisibility = hasRouteItem ? 0 : 8;
            percentVisibility = hasRouteItem ? 8 : 0;
        }
        else {
            // Placeholders only: mask 3 is clear in this branch, so none of the view writes below
            // runs.
            onClickListener = null;
            isEmpty = false;
            percentVisibility = 0;
            description = null;
            descriptionVisibility = 0;
            iconRes = 0;
            title = null;
        }

        // The percentage is only built when the status is not empty.
        String percentLabel = (dirty & 16) != 0L
                ? (viewModel != null ? viewModel.getPercent() : 0) + "%"
                : null;

        // Empty status gives the no_data_symbol string. Otherwise the label is the percentage;
        // percent 42 gives "42%", and a null model gives "0%".
        long bindDirty = dirty & 3L;
        String statusLabel = bindDirty != 0L
                ? isEmpty ? this.labelText.getResources().getString(R.string.no_data_symbol) : percentLabel
                : null;

        if (bindDirty != 0L) {
            // labelText receives the status label, totalText the title and valueText the
            // description, so the view names do not follow their content.
            BindingAdapters.setImageResource(this.iconEnd, iconRes);
            this.cardLayout.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.labelText, statusLabel);
            TextViewBindingAdapter.setText(this.valueText, description);
            this.valueText.setVisibility(descriptionVisibility);
            this.percentText.setVisibility(percentVisibility);
            // bindPastDue runs after setVisibility, so anything it sets on percentText is the last
            // write of the pass.
            BindingAdapters.bindPastDue(this.percentText, viewModel);
            TextViewBindingAdapter.setText(this.totalText, title);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 9 (route_chart) reaches the superclass as the PieChart and slot 10 (element_icon)
        // as an ImageView.
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.constraintLayout3, 8);
        sViewsWithIds.put(R.id.route_chart, 9);
        sViewsWithIds.put(R.id.element_icon, 10);
    }
}
