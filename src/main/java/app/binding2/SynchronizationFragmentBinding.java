/*
 * Exposes the title, subtitle, two SliceProgress bars, the action button, the footer text and one
 * divider of the fragment_synchronization layout, plus a SynchronizationViewModel variable that a
 * concrete subclass binds through setSyncState. The inflate overloads create the binding detached
 * from any parent, through the default binding component unless one is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.progress.SliceProgress;
import app.sync2.SynchronizationViewModel;

public abstract class SynchronizationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SliceProgress firstProgress;
    @NonNull
    public final SliceProgress secondProgress;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView footerText;
    // variables
    @Nullable
    protected SynchronizationViewModel syncState;

    /**
     * divider holds the view passed as headerDivider, not the one passed as bodyDivider, so
     * reordering those two arguments changes which view the field exposes.
     */
    protected SynchronizationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bodyDivider
        , View headerDivider
        , Guideline guideline
        , ConstraintLayout contentLayout
        , TextView titleText
        , TextView subtitleText
        , SliceProgress firstProgress
        , SliceProgress secondProgress
        , View imageIcon
        , AppCompatButton actionButton
        , ConstraintLayout errorLayout
        , ConstraintLayout doneLayout
        , ConstraintLayout buttonLayout
        , ConstraintLayout footerLayout
        , TextView firstProgressText
        , TextView actionText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = headerDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }
    public abstract void setSyncState(@Nullable SynchronizationViewModel SyncState);

    /**
     * Returns whatever the protected syncState field holds, which is null until it is assigned.
     */
    public SynchronizationViewModel getSyncState() { return syncState; }
    @NonNull
    public static SynchronizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SynchronizationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned binding's root is unattached and the
        // caller must add it to a container.
        return (SynchronizationFragmentBinding) ViewDataBinding.inflateInternal(inflater, solutions.dynamox.predict.R.layout.fragment_synchronization, null, false, component);
    }
}
