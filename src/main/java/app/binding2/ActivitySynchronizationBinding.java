/*
 * Gives typed access to the synchronization activity's layout. A concrete data-binding subclass
 * passes the inflated views into the protected constructor, which keeps the ViewPager reference.
 * Callers get instances only through the static inflate methods, which both end in the same
 * ViewDataBinding.inflateInternal call for R.layout.activity_synchronization.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import solutions.dynamox.predict.R;

public abstract class ActivitySynchronizationBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;

    protected ActivitySynchronizationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    /**
     * Shortcut that fills in DataBindingUtil's default binding component, so callers need not use
     * the deprecated overload below.
     */
    @NonNull
    public static ActivitySynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root view is returned detached
     * and the caller must add it to the window.
     */
    @NonNull
    @Deprecated
    public static ActivitySynchronizationBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_synchronization, null, false, component);
    }
}
