/*
 * Binds the machine spots screen to five variables (title, loading, spot, enabled and host) and to
 * four observables reached through the spot and the host. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots those bits,
 * re-reads the needed values, re-registers observables that may have been replaced, and updates
 * only the views whose inputs changed. Bit 0x200 from invalidateAll belongs to every mask, so the
 * first pass after construction fills every bound view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import app.machine.FilterViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spot.MachineChildrenActivity.ChildrenHost;

public class MachineSpotsBinding extends MachineChildrenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 22 are found by view id and slots 0 to 7 come from binding tags, so
        // mapBindings allocates 23 slots to cover both ranges.
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.cardParent, 9);
        sViewsWithIds.put(solutions.dynamox.predict.R.id.icon, 10);
        sViewsWithIds.put(R.id.txtMachineName, 11);
        sViewsWithIds.put(R.id.rpmContainer, 12);
        sViewsWithIds.put(R.id.labelRpm, 13);
        sViewsWithIds.put(R.id.txtRpm, 14);
        sViewsWithIds.put(R.id.powerContainer, 15);
        sViewsWithIds.put(R.id.labelPower, 16);
        sViewsWithIds.put(R.id.txtPower, 17);
        sViewsWithIds.put(R.id.switch_view_spots, 18);
        sViewsWithIds.put(R.id.items, 19);
        sViewsWithIds.put(R.id.scanningText, 20);
        sViewsWithIds.put(R.id.overlay, 21);
        sViewsWithIds.put(R.id.fabAdd, 22);
    }

    // One bit per variable or observable whose binding is pending
    private long mDirtyFlags = -1L;

    /**
     * Slot 0, the layout root. It is held here because the superclass does not declare it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Slot 4. Its visibility follows the enabled flag, always opposite to emptyText.
     */
    private final ConstraintLayout selectionLayout;

    /**
     * Slot 5. It receives either the loading message or the no-selection message formatted with
     * the title.
     */
    private final TextView emptyText;

    public MachineSpotsBinding(@NonNull final DataBindingComponent g, @NonNull final View root) {
        // sIncludes is null because this layout includes no other binding layouts.
        this(g, root, ViewDataBinding.mapBindings(g, root, 23, sIncludes, sViewsWithIds));
    }

    private MachineSpotsBinding(DataBindingComponent g, View root, Object[] bindings) {
        // Four local observable fields match the registration ids 0 to 3 that executeBindings uses
        // and onFieldChange dispatches on.
        super(g, root, 4,
                (CardView) bindings[9],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[1],
                (SpeedDialView) bindings[22],
                (ImageView) bindings[10],
                (RecyclerView) bindings[19],
                (TextView) bindings[16],
                (TextView) bindings[13],
                (SpeedDialOverlayLayout) bindings[21],
                (ConstraintLayout) bindings[15],
                (ProgressBar) bindings[7],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[20],
                (SwitchMaterial) bindings[18],
                (View) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[14]
        );
        // Every view whose tag is cleared here comes from the tag-mapped slots 0 to 7: icon is
        // slot 3, container 1, progress 7, emptyLayout 6 and nameText 2.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectionLayout = (ConstraintLayout) bindings[4];
        this.selectionLayout.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.progress.setTag(null);
        this.emptyLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 dirty value with 0x200 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any variable, observable or full-invalidation bit is waiting to be
            // applied.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-invalidation bit and appears in every mask tested in
            // executeBindings.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // localFieldId is the id given to updateRegistration. 0 is the host progress, 1 the spot
        // search query, 2 the host scanning flag and 3 the spot filters flag. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeObservableInteger((ObservableField<Integer>) o, fieldId);
            case 1:
                return onChangeObservableString((ObservableField<String>) o, fieldId);
            case 2:
                return onChangeObservableFlag((ObservableField<Boolean>) o, fieldId);
            case 3:
                return onChangeObservableBool((ObservableBoolean) o, fieldId);
        }
        return false;
    }

    private boolean onChangeObservableBool(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is the whole-object change that set() on an observable reports. Setting bit
        // 0x8 and returning true makes the framework schedule a rebind that refreshes container
        // visibility. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableString(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 makes the next pass reread the query and set it on nameText.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableInteger(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 makes the next pass reread the value and push it into
                // progress.setProgress.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableFlag(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 makes the next pass recompute the visibility of progress and
                // emptyLayout.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each accepted id goes to the setter that notifies with the same id. A null loading or
        // enabled value throws NullPointerException when unboxed, and a value of the wrong type
        // throws ClassCastException. Unknown ids return false.
        if (12 == variableId) {
            setTitle((String) variable);
        } else if (16 == variableId) {
            setLoading((boolean) variable);
        } else if (21 == variableId) {
            setSpot((FilterViewModel) variable);
        } else if (24 == variableId) {
            setEnabled((boolean) variable);
        } else if (60 == variableId) {
            setHost((ChildrenHost) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Bit 0x80 only re-formats the empty text, because the title appears only in the
        // no-selection message. notifyPropertyChanged informs listeners on this binding, and
        // requestRebind schedules executeBindings.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 0x10 re-selects which message emptyText shows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSpot(@Nullable FilterViewModel spot) {
        this.spot = spot;
        synchronized (this) {
            // Bit 0x40 rereads the cancel listener and re-registers the search query and filters
            // observables, because a new spot carries its own observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // Bit 0x20 recomputes the opposite visibilities of selectionLayout and emptyText.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setHost(@Nullable ChildrenHost host) {
        this.host = host;
        synchronized (this) {
            // Bit 0x100 re-registers the progress and scanning observables of the new host.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so changes made during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so all views in a pass use the same value even if a setter
        // runs partway through.
        boolean loading = this.loading;
        boolean enabled = this.enabled;
        FilterViewModel spot = this.spot;
        String title = this.title;
        ChildrenHost host = this.host;
        String searchQuery = null;
        int filtersVisibility = 0;
        int filterProgress = 0;
        int scanningVisibility = 0;
        View.OnClickListener cancel = null;
        int overlayVisibility = 0;
        int contentVisibility = 0;
        String emptyText = null;

        // Mask 0x290 covers loading, title and full invalidation. When loading is false, local bit
        // 0x40000 is set, and that bit chooses the no-selection message below.
        if ((dirtyFlags & 0x290L) != 0) {
            if ((dirtyFlags & 0x290L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        if ((dirtyFlags & 0x220L) != 0) {
            if ((dirtyFlags & 0x220L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            // For example, enabled true gives overlayVisibility GONE and contentVisibility
            // VISIBLE; false swaps them.
            overlayVisibility = (enabled) ? View.GONE : View.VISIBLE;
            contentVisibility = (enabled) ? View.VISIBLE : View.GONE;
        }

        // The outer mask 0x24a groups the three spot-dependent checks. With a null spot, cancel
        // and searchQuery stay null and filtersVisibility becomes GONE.
        if ((dirtyFlags & 0x24aL) != 0) {
            if ((dirtyFlags & 0x240L) != 0) {
                if (spot != null) {
                    cancel = spot.getOnCancelFilter();
                }
            }

            if ((dirtyFlags & 0x242L) != 0) {
                ObservableField<String> searchQueryObservable = spot != null ? spot.getSearchQuery() : null;
                // Registering under id 1 makes later changes to this observable reach
                // onFieldChange as local field 1. Passing null drops the old registration, so a
                // replaced or cleared spot stops triggering updates.
                updateRegistration(1, searchQueryObservable);
                if (searchQueryObservable != null) {
                    searchQuery = searchQueryObservable.get();
                }
            }

            if ((dirtyFlags & 0x248L) != 0) {
                ObservableBoolean filtersObservable = spot != null ? spot.getFilters() : null;
                updateRegistration(3, filtersObservable);
                boolean filtersValue = false;
                if (filtersObservable != null) {
                    filtersValue = filtersObservable.get();
                }
                if ((dirtyFlags & 0x248L) != 0) {
                    dirtyFlags |= filtersValue ? 0x8000L : 0x4000L;
                }
                // The container is shown only when filters is true. A false value or a missing
                // observable hides it.
                filtersVisibility = (filtersValue) ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x305L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // safeUnbox turns a missing host or a null value into 0, so the bar then shows
                // progress 0.
                ObservableField<Integer> progressObservable = host != null ? host.getProgress() : null;
                updateRegistration(0, progressObservable);
                Integer progressValue = progressObservable != null ? progressObservable.get() : null;
                filterProgress = ViewDataBinding.safeUnbox(progressValue);
            }

            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<Boolean> scanningObservable = host != null ? host.getScanning() : null;
                updateRegistration(2, scanningObservable);
                Boolean scanningValue = scanningObservable != null ? scanningObservable.get() : null;
                // A null scanning value counts as false, which hides both progress and
                // emptyLayout.
                boolean scanning = ViewDataBinding.safeUnbox(scanningValue);
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= scanning ? 0x800L : 0x400L;
                }
                scanningVisibility = (scanning) ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x40000L) != 0) {
            // The title is the format argument. A null title is formatted as the text "null".
            emptyText = this.emptyText.getResources().getString(R.string.spot_list_no_items_selected, title);
        }

        // This runs after the no-selection branch so the loading message wins. For example, a
        // title change while loading is true sets local bit 0x80000 instead of 0x40000, so
        // emptyText ends up as spot_list_empty.
        if ((dirtyFlags & 0x290L) != 0) {
            if (loading) {
                emptyText = this.emptyText.getResources().getString(R.string.spot_list_empty);
            }
        }

        if ((dirtyFlags & 0x240L) != 0) {
            this.icon.setOnClickListener(cancel);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.container.setVisibility(filtersVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.selectionLayout.setVisibility(overlayVisibility);
            this.emptyText.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Uses the value computed above, which is 0 when the host or its value is missing.
            this.progress.setProgress(filterProgress);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.progress.setVisibility(scanningVisibility);
            this.emptyLayout.setVisibility(scanningVisibility);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, searchQuery);
        }
    }
}
