/*
 * Binds a spectral-analysis screen. It wires the previous and next buttons, toggles the speed
 * dial, the save button, the content layout, the button group and an info text, and shows a status
 * string. It also forwards a subtitle and a page index to LoaderLayoutUtils for the loader view.
 * Each of seven setters stores its value, sets its own dirty bit and requests a rebind. Two of the
 * values are observables (loading in slot 0, status text in slot 1), so their later changes come
 * back through onFieldChange and set the same bits. executeBindings takes and clears the bits
 * under the lock and updates only the views whose mask includes a set bit or the full-rebind bit
 * 0x100.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.loader.LoaderLayoutUtils;
import solutions.dynamox.predict.spectral.SpotSpectralFragment;

public class ResultBinding extends FragmentSpectralAnalysisMonitoringBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id at slots 10 to 29: the overlay, the scroll container, the chart cards and
     * charts with their titles and labels, the comment views and three chips, all handed to the
     * superclass.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(solutions.dynamox.predict.R.id.overlay, 10);
        viewsWithIds.put(solutions.dynamox.predict.R.id.spectral_scroll_container, 11);
        viewsWithIds.put(solutions.dynamox.predict.R.id.cardSpectral, 12);
        viewsWithIds.put(solutions.dynamox.predict.R.id.title_spectral, 13);
        viewsWithIds.put(solutions.dynamox.predict.R.id.label_spectral_x, 14);
        viewsWithIds.put(solutions.dynamox.predict.R.id.spectral, 15);
        viewsWithIds.put(solutions.dynamox.predict.R.id.label_spectral_y, 16);
        viewsWithIds.put(solutions.dynamox.predict.R.id.cardTemporal, 17);
        viewsWithIds.put(solutions.dynamox.predict.R.id.title_temporal, 18);
        viewsWithIds.put(solutions.dynamox.predict.R.id.label_temporal_x, 19);
        viewsWithIds.put(solutions.dynamox.predict.R.id.temporal, 20);
        viewsWithIds.put(solutions.dynamox.predict.R.id.label_temporal_y, 21);
        viewsWithIds.put(solutions.dynamox.predict.R.id.cardComment, 22);
        viewsWithIds.put(solutions.dynamox.predict.R.id.title_comment, 23);
        viewsWithIds.put(solutions.dynamox.predict.R.id.button_edit_comment, 24);
        viewsWithIds.put(solutions.dynamox.predict.R.id.button_remove_comment, 25);
        viewsWithIds.put(solutions.dynamox.predict.R.id.container_button_add_comment, 26);
        viewsWithIds.put(solutions.dynamox.predict.R.id.x_label, 27);
        viewsWithIds.put(solutions.dynamox.predict.R.id.y_label, 28);
        viewsWithIds.put(solutions.dynamox.predict.R.id.z_label, 29);
    }
    /**
     * Bits: 0x1 loading, 0x2 status text, 0x4 title, 0x8 subtitle, 0x10 page index, 0x40
     * setSecondClickListener, 0x80 setFirstClickListener, and 0x100 full rebind. Each mask in
     * executeBindings pairs one of these with 0x100.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public ResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewsWithIds));
    }
    private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.ImageButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (android.widget.ImageButton) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[22]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (solutions.dynamox.predict.ui.widget.VerticalLabelView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (solutions.dynamox.predict.ui.widget.VerticalLabelView) bindings[21]
                , (solutions.dynamox.view.widget.LoaderLayout) bindings[2]
                , (com.leinardi.android.speeddial.SpeedDialOverlayLayout) bindings[10]
                , (com.github.mikephil.charting.charts.LineChart) bindings[15]
                , (androidx.core.widget.NestedScrollView) bindings[11]
                , (com.leinardi.android.speeddial.SpeedDialView) bindings[1]
                , (com.github.mikephil.charting.charts.LineChart) bindings[20]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.chip.Chip) bindings[27]
                , (com.google.android.material.chip.Chip) bindings[28]
                , (com.google.android.material.chip.Chip) bindings[29]
        );
        this.btnPrev.setTag(null);
        this.btnNext.setTag(null);
        this.btnSave.setTag(null);
        this.clContent.setTag(null);
        this.groupButtons.setTag(null);
        this.loaderMonitoring.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speedDial.setTag(null);
        this.textInfoA.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // The first pass runs as a full rebind, so every view gets a value even before any setter
        // runs; with nothing set, the speed dial is hidden and the save button shown.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x100 is included in every mask.
                this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and slot 1 sets bit 0x2, the same bits that setLoading and
        // setStatusText set. So a new observable and a new value inside it refresh the same views.
        switch (localFieldId) {
            case 0 :
                return onChangeChartVisibleObservable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeCommentObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of every property
    private boolean onChangeChartVisibleObservable(ObservableField<Boolean> ChartVisible, int fieldId) {
        // Only field id 0 is handled; any other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentObservable(ObservableField<String> Comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id routes to its setter, and unknown ids return false. Casts follow the
        // setter types, so a wrong type throws ClassCastException. For setPageIndex, a null value
        // throws NullPointerException when it is unboxed to int.
        if (37 == variableId) {
            setSecondClickListener((View.OnClickListener) variable);
        } else if (33 == variableId) {
            setFirstClickListener((View.OnClickListener) variable);
        } else if (26 == variableId) {
            setSubtitle((String) variable);
        } else if (62 == variableId) {
            setLoading((ObservableField<Boolean>) variable);
        } else if (53 == variableId) {
            setPageIndex((int) variable);
        } else if (10 == variableId) {
            setTitle((String) variable);
        } else if (11 == variableId) {
            setStatusText((ObservableField<String>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSecondClickListener(View.OnClickListener SecondClickListener) {
        // Bit 0x40 is watched by the btnNext block (mask 0x140).
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(View.OnClickListener FirstClickListener) {
        // Bit 0x80 is watched by the btnPrev block (mask 0x180).
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        // Subtitle is a plain field, so it reaches the loader only through this setter or a full
        // rebind.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setLoading(ObservableField<Boolean> Loading) {
        // Registers the observable before storing it. This replaces whatever slot 0 held, and a
        // null value drops it, so later changes to an old observable no longer set bit 0x1.
        updateRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setPageIndex(int PageIndex) {
        // Page index is a plain int, 0 until this setter runs.
        this.mPageIndex = PageIndex;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        // Title is a plain field, so only this setter or a full rebind brings a change.
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setStatusText(ObservableField<String> StatusText) {
        // Same pattern as setLoading, for slot 1 and bit 0x2.
        updateRegistration(1, StatusText);
        this.mStatusText = StatusText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SpotSpectralFragment.MetricState ViewModel) {
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one locked step lets a change that arrives mid-pass
        // schedule a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every field is read once into a local variable, so one pass sees one consistent set of
        // values.
        String title = this.mTitle;
        ObservableField<Boolean> loading = this.mLoading;
        String subtitle = this.mSubtitle;
        int pageIndex = this.mPageIndex;
        String statusTextGetValue = null;
        boolean titleIsEmpty = false;
        ObservableField<String> statusText = this.mStatusText;
        // The local firstClickListener holds mSecondClickListener and secondClickListener holds
        // mFirstClickListener. As a result, btnNext gets the value from setSecondClickListener and
        // btnPrev the value from setFirstClickListener.
        View.OnClickListener firstClickListener = this.mSecondClickListener;
        int speedDialVisibility = 0;
        boolean loadingUnboxed = false;
        int contentLayoutVisibility = 0;
        View.OnClickListener secondClickListener = this.mFirstClickListener;
        int buttonSaveVisibility = 0;
        boolean statusTextIsNull = false;
        int groupControlsVisibility = 0;
        int titleViewVisibility = 0;
        Boolean loadingGetValue = null;

        // Example: a null or "" title gives groupButtons GONE and textInfoA VISIBLE, while a title
        // such as "X" gives the reverse. The two views always have opposite visibility.
        if ((dirtyFlags & 0x104L) != 0) {

        titleIsEmpty = TextUtils.isEmpty(title);
                if((dirtyFlags & 0x104L) != 0) {
                    if(titleIsEmpty) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE
                    groupControlsVisibility = ((titleIsEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE
                    titleViewVisibility = ((titleIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // A null observable or a null value unboxes to false through safeUnbox. So the speed dial
        // is VISIBLE only when loading holds Boolean.TRUE.
        if ((dirtyFlags & 0x101L) != 0) {


                if (loading != null) {
                    // read loading.get()
                    loadingGetValue = loading.get();
                }
                // read safeUnbox(loading.get())
                loadingUnboxed = safeUnbox(loadingGetValue);
            if((dirtyFlags & 0x101L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read safeUnbox(loading.get()) ? View.VISIBLE : View.GONE
                speedDialVisibility = ((loadingUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a null observable or a null value gives btnSave VISIBLE, clContent GONE and
        // clears the subtitle. The value "Done" gives btnSave GONE, clContent VISIBLE and subtitle
        // text "Done". btnSave and clContent always have opposite visibility.
        if ((dirtyFlags & 0x102L) != 0) {



                if (statusText != null) {
                    // read statusText.get()
                    statusTextGetValue = statusText.get();
                }
                // read statusText.get() == null
                statusTextIsNull = (statusTextGetValue) == (null);
            if((dirtyFlags & 0x102L) != 0) {
                if(statusTextIsNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read statusText.get() == null ? View.VISIBLE : View.GONE
                buttonSaveVisibility = ((statusTextIsNull) ? (View.VISIBLE) : (View.GONE));
                // read statusText.get() == null ? View.GONE : View.VISIBLE
                contentLayoutVisibility = ((statusTextIsNull) ? (View.GONE) : (View.VISIBLE));
        }

        // Updated only when the first listener changes or on a full rebind.
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnPrev.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.btnNext.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.btnSave.setVisibility(buttonSaveVisibility);
            this.clContent.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.subtitle, statusTextGetValue);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.groupButtons.setVisibility(groupControlsVisibility);
            this.textInfoA.setVisibility(titleViewVisibility);
        }
        // The subtitle is passed on as it is, null included, and only when bit 0x8 or a full
        // rebind is pending.
        if ((dirtyFlags & 0x108L) != 0) {
            LoaderLayoutUtils.showLoaderMessage(this.loaderMonitoring, subtitle);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The page index is 0 when setPageIndex has never run.
            LoaderLayoutUtils.applyLoaderState(this.loaderMonitoring, pageIndex);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Follows the loading flag computed above and is refreshed only on bit 0x1 or a full
            // rebind.
            this.speedDial.setVisibility(speedDialVisibility);
        }
    }
    }
