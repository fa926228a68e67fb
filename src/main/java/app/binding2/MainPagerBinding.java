/*
 * Declares the public views and the presenter, click handler and tab index variables of the main
 * pager layout. A generated subclass implements the abstract setters and applies their values to
 * views. The getters here return the protected fields, which are null or 0 until a subclass
 * assigns them.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import main.MainPresenter;
import solutions.dynamox.predict.ui.widget.NoSwipeableViewPager;

public abstract class MainPagerBinding extends ViewDataBinding {
    protected MainPresenter presenter;
    protected View.OnClickListener proxy;
    protected int currentTab;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ProgressBar progressBar;

    protected MainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               NoSwipeableViewPager mainPager, LinearLayout mainLayout, TextView tabTitle,
                               TabLayout tabs, ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only three views are kept. errorLayout takes mainLayout, errorText takes tabTitle, and
        // progressBar keeps its own.
        this.errorLayout = mainLayout;
        this.errorText = tabTitle;
        this.progressBar = progressBar;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener proxy);

    /**
     * Reads the proxy field, which is the value behind setClickHandler.
     */
    public View.OnClickListener getClickHandler() { return proxy; }

    public abstract void setCurrentTab(int currentTab);

    public int getCurrentTab() { return currentTab; }

    public abstract void setPresenter(@Nullable MainPresenter presenter);

    public MainPresenter getPresenter() { return presenter; }
}
