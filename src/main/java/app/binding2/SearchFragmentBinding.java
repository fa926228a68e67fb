/*
 * Declares the title, item list, empty icon and search view of a search screen, plus two
 * variables, a click listener and a SearchActivity.LoadState callback. A concrete subclass
 * implements the setters, and the getters return the protected fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.search.SearchActivity;

public abstract class SearchFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final SearchView searchView;
    // variables
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected SearchActivity.LoadState searchCallback;

    /**
     * Keeps four of the passed views as public fields: title, item list, empty icon and search
     * view.
     */
    protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView itemList
        , ImageView emptyIcon
        , RelativeLayout rootLayout
        , SearchView searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.itemList = itemList;
        this.emptyIcon = emptyIcon;
        this.searchView = searchView;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public View.OnClickListener getClickListener() { return clickListener; }
    public abstract void setSearchCallback(@Nullable SearchActivity.LoadState SearchCallback);
    /**
     * Returns null until something assigns the protected field.
     */
    @Nullable
    public SearchActivity.LoadState getSearchCallback() {
        return searchCallback;
    }
}
