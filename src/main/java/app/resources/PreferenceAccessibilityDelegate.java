/*
 * Replaces a RecyclerView's per-item accessibility delegate. Each row first gets the default node
 * info; then, when the adapter is a PreferenceGroupAdapter, the Preference at that row's adapter
 * position adds its own info. Accessibility actions pass straight to the default delegate.
 */
package app.resources;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

@Deprecated
public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    final RecyclerView recyclerView;
    /**
     * super.getItemDelegate() reaches the parent implementation, not the override below, so this
     * field holds the stock item delegate that the wrapper forwards to; it is set after the super
     * constructor returns.
     */
    final androidx.core.view.AccessibilityDelegateCompat defaultDelegate = super.getItemDelegate();
    final androidx.core.view.AccessibilityDelegateCompat accessibilityDelegate = new androidx.core.view.AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            defaultDelegate.onInitializeAccessibilityNodeInfo(host, info);

            int position = recyclerView.getChildAdapterPosition(host);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (!(adapter instanceof PreferenceGroupAdapter)) {
                return;
            }

            // The host's adapter position picks the Preference; if none is found, only the default
            // info remains.
            Preference pref = ((PreferenceGroupAdapter) adapter).getItem(position);
            if (pref == null) {
                return;
            }

            pref.onInitializeAccessibilityNodeInfo(info);
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            return defaultDelegate.performAccessibilityAction(host, action, args);
        }
    };

    public PreferenceAccessibilityDelegate(@NonNull RecyclerView recyclerView) {
        super(recyclerView);

        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public androidx.core.view.AccessibilityDelegateCompat getItemDelegate() {
        return accessibilityDelegate;
    }
}
