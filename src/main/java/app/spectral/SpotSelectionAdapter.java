/*
 * RecyclerView adapter for a checkable spot list in which each entry is a SpotItem that creates
 * and binds its own view holder. An item keeps its checked state across recycling and reports each
 * change to the SpotSelectionListener it was added with: ticking calls onSpotChecked, and
 * unticking calls setSelectedSpot. Tapping the card flips the box, so that change goes through the
 * same listener.
 */
package app.spectral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.alerts.HolderFactory;
import app.binding2.SpotSelectableItemBinding;

import java.util.ArrayList;
import java.util.List;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.SpotData;
import solutions.dynamox.predict.util.WifiSignalLevel;

import app.binding.BindingViewHolder;

public class SpotSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Package-visible; list order is adapter order, independent of the position value each item
     * carries.
     */
    final List<SpotItem> items = new ArrayList<>();

    public SpotSelectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position argument is stored in the item and passed to the listener, not used as an
     * index. The spot is always appended, and the insert is reported at the new last index; for
     * example, index 3 when the list grows to 4.
     */
    public void addSpot(SpotData item, int position, SpotSelectionListener listener) {
        items.add(new SpotItem(item, position, listener));
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        SpotItem spotItem = items.get(position);
        spotItem.bindViewHolder(holder);
    }

    /**
     * RecyclerView passes the view type in this int, and it is 0 for every row since
     * getItemViewType is not overridden, so the first item always builds the holder. Every item
     * inflates the same layout, so any item's holder fits.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int position) {
        SpotItem item = items.get(position);
        return item.createViewHolder(LayoutInflater.from(context), parent);
    }

    static class SpotItem implements HolderFactory<BindingViewHolder<SpotSelectableItemBinding>> {

        private final SpotData spot;
        private final int position;
        /**
         * Survives view recycling: bindViewHolder restores the box from it, and onCheckedChanged
         * updates it.
         */
        private boolean checked;

        private final CompoundButton.OnCheckedChangeListener listener;

        public SpotItem(SpotData item, int position, SpotSelectionListener selectionListener) {
            this.spot = item;
            this.position = position;
            this.checked = false;
            // Built once per item, capturing the caller's listener, spot and position, so
            // whichever recycled view shows the item reports for this item.
            listener = (checkTag, checkValue) ->
                    onCheckedChanged(selectionListener, item, position, checkTag, checkValue);
        }

        /**
         * setChecked fires the attached checked listener, so card taps reach the selection
         * listener the same way box taps do.
         */
        private static void toggleCheckBox(SpotSelectableItemBinding binding, View view) {
            binding.checkBox.setChecked(!binding.checkBox.isChecked());
        }

        private void onCheckedChanged(SpotSelectionListener selectionListener, SpotData item,
                                      int position, CompoundButton checkTag, boolean checkValue) {
            checked = checkValue;
            if (checkValue) {
                selectionListener.onSpotChecked(item, position);
            } else {
                selectionListener.setSelectedSpot(item);
            }
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                        ViewGroup container) {
            return new BindingViewHolder<>(SpotSelectableItemBinding.inflate(inflater, container, false));
        }

        @Override
        public void bindViewHolder(Object holder) {
            SpotSelectableItemBinding binding = ((BindingViewHolder<SpotSelectableItemBinding>) holder).binding;
            // The listener is detached while the state is restored below, so restoring it on a
            // recycled view calls no item's listener.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.rssiIcon.setImageLevel(WifiSignalLevel.Companion.levelForRssi(position));
            Context context = binding.layoutContainer.getContext();
            String spotSubtitle = context.getString(R.string.simultaneous_spectral_item_subtitle);
            // The subtitle resource is a format string filled with the category name, the
            // description and the rule label, in that order.
            String spotContent = String.format(spotSubtitle, spot.getCategory().getName(),
                    spot.getDescription(), context.getString(spot.getRule().getResId()));
            binding.titleText.setText(spot.getName());
            binding.subTitleText.setText(spotContent);
            binding.spotCardView.setOnClickListener(view -> toggleCheckBox(binding, view));
            binding.checkBox.setChecked(checked);
            binding.checkBox.setOnCheckedChangeListener(listener);
        }

        public int getPosition() {
            return this.position;
        }

        public SpotData getSpot() {
            return this.spot;
        }

        public boolean isChecked() {
            return this.checked;
        }
    }
}
