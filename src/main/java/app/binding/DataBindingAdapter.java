/*
 * Feeds a RecyclerView from an ObservableList. Each holder gets a data-binding inflated from one
 * layout id, and the subclass fills each row through bindItem. A list callback turns every list
 * change into the matching notify call, so the RecyclerView updates without a manual refresh. The
 * constructor registers that callback, and attach and detach add or drop it again based on a count
 * of attached RecyclerViews.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    private final Context context;
    private ObservableList<T> items;
    private final int layoutId;
    /**
     * Number of RecyclerViews this adapter is attached to; the callback is added only on the step
     * from 0 to 1 and removed only on the step from 1 to 0.
     */
    private int attachedCount;

    private final ObservableList.OnListChangedCallback<ObservableList<T>> itemsObserver
            = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> tObservableList) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> tObservableList, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> tObservableList, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> tObservableList, int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a change over the whole span both ends touch: moving 1 item
            // from 2 to 5 gives min 2 and count 5-2+1=4, so positions 2 to 5 rebind.
            int min = Math.min(fromPosition, toPosition);
            int count = Math.max(fromPosition, toPosition) - min + itemCount;
            notifyItemRangeChanged(min, count);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> tObservableList, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public DataBindingAdapter(Context context, ObservableList<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.items.addOnListChangedCallback(itemsObserver);
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        bindItem(holder.binding, items.get(position));
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), layoutId, parent, false);

        // Unchecked cast: the layout's binding class must be B, otherwise the mismatch fails where
        // bindItem uses the binding as its concrete type.
        return new BindingViewHolder<>((B) binding);
    }

    public abstract void bindItem(B binding, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (attachedCount++ == 0) {
            items.addOnListChangedCallback(itemsObserver);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (--attachedCount == 0) {
            items.removeOnListChangedCallback(itemsObserver);
        }
    }
}
