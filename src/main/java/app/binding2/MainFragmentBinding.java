/*
 * Binds a MainPresenter's observable message and state to a loader layout, a click handler to the
 * retry button, and the currentTab integer to the progress bar's progress. Each of the three
 * setters stores its value and marks a dirty bit, and onFieldChange marks a bit when one of the
 * presenter's registered observables changes. executeBindings then applies only the updates whose
 * masks intersect the collected bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.loader.LoaderLayoutUtils;
import main.MainPresenter;
import solutions.dynamox.view.widget.LoaderLayout;

public class MainFragmentBinding extends MainPagerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 hold views located by id that carry no binding expressions; they are passed
        // to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(solutions.dynamox.predict.R.id.toolbar, 4);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.tab_layout, 5);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.pager, 6);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.retry_layout, 7);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.retry_text, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LoaderLayout loaderLayout;
    @NonNull
    private final Button retryButton;
    /**
     * Bits: 0x1 message, 0x2 state, 0x4 click handler, 0x8 current tab, 0x10 presenter, 0x20 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8: the root, loader layout, progress bar and retry button are tagged
        // slots 0 to 3, and the rest come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, matching the message and state registrations in slots 0 and 1.
        super(bindingComponent, root, 2
            , (solutions.dynamox.predict.ui.widget.NoSwipeableViewPager) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loaderLayout = (solutions.dynamox.view.widget.LoaderLayout) bindings[1];
        this.loaderLayout.setTag(null);
        this.retryButton = (android.widget.Button) bindings[3];
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is presenter.message and slot 1 is presenter.state, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterMessage((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenterState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterMessage(androidx.databinding.ObservableField<String> presenterMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterState(androidx.databinding.ObservableInt presenterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three ids route to the three setters. For the tab id the value is unboxed, so null there
        // throws NullPointerException and a non-Integer throws ClassCastException.
        if (36 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else if (55 == variableId) {
            setCurrentTab((int) variable);
        } else if (60 == variableId) {
            setPresenter((MainPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener Variable) {
        // The handler is stored in the superclass field proxy, which executeBindings reads back as
        // clickHandler.
        this.proxy = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setCurrentTab(int Variable) {
        this.currentTab = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable MainPresenter Variable) {
        // 0x10 is included in both presenter masks, 0x31 and 0x32, so message and state are read
        // again and their registrations move to the new presenter's observables.
        this.presenter = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field clickHandler
        android.view.View.OnClickListener clickHandler = this.proxy;
        // field currentTab
        int currentTab = this.currentTab;
        // field presenter
        MainPresenter presenter = this.presenter;
        // The click handler updates on 0x4 or 0x20 and the current tab on 0x8 or 0x20, independent
        // of any presenter change.
        long clickHandlerDirtyFlags = dirtyFlags & 0x24L;
        long currentTabDirtyFlags = dirtyFlags & 0x28L;
        int presenterStateInt = 0;
        // field presenter.state
        androidx.databinding.ObservableInt presenterState = null;
        // field presenter.message!get()
        java.lang.String presenterMessageGet = null;
        // 0x33 joins the message, state, presenter and invalidate bits; a pass caused only by the
        // click handler or the tab skips the presenter reads entirely.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<String> presenterMessage = null;
                if (presenter != null) {
                    presenterMessage = presenter.message;
                }
                // Registers slot 0 on the current message field, or drops the listener when the
                // presenter or the field is null.
                updateRegistration(0, presenterMessage);

                if (presenterMessage != null) {
                    presenterMessageGet = presenterMessage.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (presenter != null) {
                    presenterState = presenter.state;
                }
                updateRegistration(1, presenterState);

                if (presenterState != null) {
                    // With a null presenter or null state, presenterStateInt stays 0, and 0 is
                    // what applyLoaderState receives.
                    presenterStateInt = presenterState.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: message.set("x") fires slot 0 and onChangePresenterMessage sets 0x1, so the
            // next pass calls showLoaderMessage with "x" and leaves the state, button and progress
            // untouched.
            LoaderLayoutUtils.showLoaderMessage(this.loaderLayout, presenterMessageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LoaderLayoutUtils.applyLoaderState(this.loaderLayout, presenterStateInt);
        }
        if (clickHandlerDirtyFlags != 0) {
            this.retryButton.setOnClickListener(clickHandler);
        }
        if (currentTabDirtyFlags != 0) {
            // currentTab is a primitive, so before setCurrentTab runs, the full invalidate sets
            // the progress to 0.
            this.progressBar.setProgress(currentTab);
        }
    }
}
