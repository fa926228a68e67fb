/*
 * Wraps the synchronization-history screen from fragment_synchronization_history and exposes its
 * one RecyclerView, passed in as detailsList, as historyList. The binding has no model variable.
 * inflate uses DataBindingUtil's default component and builds the view without a parent, leaving
 * attachment to the caller.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;

public abstract class SyncHistoryBinding extends ViewDataBinding {
    public final RecyclerView historyList;

    protected SyncHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView detailsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyList = detailsList;
    }

    @NonNull
    public static SyncHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return SyncHistoryBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SyncHistoryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, getRoot() returns the detached layout root
        // for the caller to add.
        return (SyncHistoryBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_synchronization_history, null, false, component);
    }
}
