/*
 * Binds a search screen to two variables, a click listener and a SearchActivity.LoadState value.
 * The state picks the visible view: the empty label for NO_RESULT, the result list for LOADED, the
 * progress bar for LOADING and the title text for ERROR. Each setter stores its value, sets its
 * own dirty bit (0x1 for the listener, 0x2 for the state) and requests a rebind, while
 * invalidateAll sets 0x4. executeBindings snapshots and clears the bits under the object's lock
 * and updates only the view groups whose bits are set. The top drawables of the label and title
 * are applied only on a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.search.SearchActivity;
import app.attachments.BindingAdapters;

public class SearchBinding extends SearchFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are found by resource id rather than by binding tag and are placed at
        // slots 6 and 7 of the eight-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 6);
        sViewsWithIds.put(R.id.search_container, 7);
    }
    // views
    private final CoordinatorLayout rootLayout;
    /**
     * Visible only in the LOADING state.
     */
    private final ProgressBar progressBar;
    /**
     * Visible only in the NO_RESULT state; on a full invalidation it gets a search icon drawn
     * above its text.
     */
    private final TextView emptyLabel;
    /**
     * Bit 0x1 is the click listener, 0x2 the search state and 0x4 a full invalidation. It starts
     * at -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 8, sIncludes, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Slots 6 and 7, the search view and container found by id, go straight to the base class.
        // Their tags are not cleared below because they were never located by tag.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[7]
                , (SearchView) bindings[6]
        );
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.emptyLabel = (TextView) bindings[3];
        this.emptyLabel.setTag(null);
        this.itemList.setTag(null);
        this.emptyIcon.setTag(null);
        setRootTag(root);
        // The initial pass runs with a null state, so it hides all four state views, applies both
        // drawables and gives emptyIcon a null listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Set rather than ORed, because 0x4 is in every mask executeBindings tests (0x6,
                // 0x4 and 0x5), so it alone redoes all view updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 30 and 53 select the two variables; any other id returns false without changing
        // state.
        if (30 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (53 == variableId) {
            setSearchCallback((SearchActivity.LoadState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass rebinds emptyIcon's listener without touching
            // visibility or drawables.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setSearchCallback(SearchActivity.LoadState searchCallback) {
        this.searchCallback = searchCallback;
        synchronized (this) {
            // Bit 0x2 redoes the four visibility updates but leaves the listener and drawables
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a setter called during view
            // updates schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        SearchActivity.LoadState searchCallback = this.searchCallback;
        boolean boolSearchCallbackLoadStateNO_RESULT = false;
        boolean boolSearchCallbackLoadStateERROR = false;
        int searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE = 0;
        boolean boolSearchCallbackLoadStateLOADED = false;
        int searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE2 = 0;
        boolean boolSearchCallbackLoadStateLOADING = false;
        int searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE3 = 0;
        int searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE4 = 0;

        // Runs for a state change or a full invalidation. Each comparison tests identity against
        // one constant, so a null state matches none of them and all four views go GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            // read searchCallback == LoadState.NO_RESULT
            boolSearchCallbackLoadStateNO_RESULT = (searchCallback) == (SearchActivity.LoadState.NO_RESULT);
            // read searchCallback == LoadState.ERROR
            boolSearchCallbackLoadStateERROR = (searchCallback) == (SearchActivity.LoadState.ERROR);
            // read searchCallback == LoadState.LOADED
            boolSearchCallbackLoadStateLOADED = (searchCallback) == (SearchActivity.LoadState.LOADED);
            // read searchCallback == LoadState.LOADING
            boolSearchCallbackLoadStateLOADING = (searchCallback) == (SearchActivity.LoadState.LOADING);
            if ((dirtyFlags & 0x6L) != 0) {
                if(boolSearchCallbackLoadStateNO_RESULT) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(boolSearchCallbackLoadStateERROR) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(boolSearchCallbackLoadStateLOADED) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(boolSearchCallbackLoadStateLOADING) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read searchCallback == LoadState.NO_RESULT ? View.VISIBLE : View.GONE
                searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE = boolSearchCallbackLoadStateNO_RESULT ? View.VISIBLE : View.GONE;
                // read searchCallback == LoadState.LOADED ? View.VISIBLE : View.GONE
                searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE2 = boolSearchCallbackLoadStateLOADED ? View.VISIBLE : View.GONE;
                // read searchCallback == LoadState.LOADING ? View.VISIBLE : View.GONE
                searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE3 = boolSearchCallbackLoadStateLOADING ? View.VISIBLE : View.GONE;
                // read searchCallback == LoadState.ERROR ? View.VISIBLE : View.GONE
                searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE4 = boolSearchCallbackLoadStateERROR ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: LOADING makes progressBar VISIBLE and emptyLabel, itemList and titleText
            // GONE. A later switch to LOADED hides the progress bar and shows the list.
            this.emptyLabel.setVisibility(searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE);
            this.itemList.setVisibility(searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE2);
            this.progressBar.setVisibility(searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE3);
            this.titleText.setVisibility(searchCallbackLoadStateNO_RESULTViewVISIBLEViewGONE4);
        }
        // The drawables come from fixed resources, so they are set only on a full invalidation,
        // such as the one the constructor triggers. AppCompatResources loads each one through its
        // target view's own context.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setDrawableTop(this.emptyLabel, AppCompatResources.getDrawable(this.emptyLabel.getContext(), R.drawable.ic_search_black_alpha99_24dp));
            BindingAdapters.setDrawableTop(this.titleText, AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.ic_error_primary));
        }
        // Mask 0x5 covers a listener change or a full invalidation; a null listener clears
        // emptyIcon's click handling.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyIcon.setOnClickListener(clickListener);
        }
    }
}
