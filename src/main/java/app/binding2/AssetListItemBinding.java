/*
 * Abstract base for the asset row binding: it holds the image, edit button and label views
 * together with the bound AssetPreviewViewModel. It creates instances by inflating the
 * asset_list_item layout through the data binding runtime, which returns the concrete subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetPreviewViewModel;
import solutions.dynamox.predict.R;

public abstract class AssetListItemBinding extends ViewDataBinding {
    public final ImageView image;

    /**
     * Written by the concrete setItem and read back through getItem; null until an item has been
     * set.
     */
    protected AssetPreviewViewModel item;

    public final ImageButton editButton;

    public final TextView label;

    protected AssetListItemBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount,
                                   ImageView image, ImageButton previewButton, ImageButton editButton,
                                   TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.editButton = editButton;
        this.label = label;
    }

    public abstract void setItem(AssetPreviewViewModel item);

    public AssetPreviewViewModel getItem() { return item; }

    /**
     * Uses the app-wide default binding component; the runtime builds the binding class mapped to
     * this layout, and the result is cast to this base type.
     */
    public static AssetListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssetListItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AssetListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.asset_list_item, root, attachToRoot, component);
    }
}
