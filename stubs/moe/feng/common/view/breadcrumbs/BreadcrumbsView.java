package moe.feng.common.view.breadcrumbs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem;

/**
 * Stand-in for the BreadcrumbsView widget library (moe.feng.common.view.breadcrumbs), which the
 * package registry does not serve: a horizontal row of crumbs, one per item, where tapping a crumb
 * reports its position to the callback.
 */
public class BreadcrumbsView extends HorizontalScrollView {

    private final List<BreadcrumbItem> items = new ArrayList<>();
    private final LinearLayout row;
    private BreadcrumbsCallback<Object> callback;

    public BreadcrumbsView(Context context) {
        this(context, null);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void addItem(BreadcrumbItem item) {
        items.add(item);
        TextView crumb = new TextView(getContext());
        crumb.setText(row.getChildCount() == 0 ? item.getSelectedItem() : " > " + item.getSelectedItem());
        final int position = items.size() - 1;
        // A tap only ever reports onNavigateBack, so onNavigateNewLocation is never called; the
        // library calls it when an item is picked from a crumb's dropdown.
        crumb.setOnClickListener(v -> {
            if (callback != null) callback.onNavigateBack(this, position);
        });
        row.addView(crumb);
    }

    /** Removes the crumb at position and every crumb after it. */
    public void removeItemAt(int position) {
        while (items.size() > position && position >= 0) {
            items.remove(items.size() - 1);
            row.removeViewAt(row.getChildCount() - 1);
        }
    }

    public List<BreadcrumbItem> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setCallback(BreadcrumbsCallback<?> callback) {
        this.callback = (BreadcrumbsCallback<Object>) callback;
    }
}
