/*
 * Base binding for the screen that lists a machine's children. It exposes a speed dial, a
 * recycler, a progress bar, an empty-state layout, an enable switch, and name, serial, status and
 * value texts. Five variables (title, loading, enabled, host and spot) each sit in a protected
 * field and are set through an abstract setter that a subclass implements. The getters only read
 * those fields, so they return whatever the last setter call stored. No inflate helper is declared
 * here, so instances come from the data binding runtime.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import app.machine.FilterViewModel;
import solutions.dynamox.predict.spot.MachineChildrenActivity;

public abstract class MachineChildrenBinding extends ViewDataBinding {

    /**
     * Primitive flags default to false, so getEnabled and getLoading report false until their
     * setters run. The object fields stay null until then.
     */
    protected boolean enabled;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final SpeedDialView speedDial;
    public final ImageView image;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final ConstraintLayout emptyLayout;
    public final SwitchMaterial enabledSwitch;
    public final TextView nameText;
    public final TextView serialText;
    public final TextView statusText;
    public final TextView valueText;
    protected boolean loading;
    protected MachineChildrenActivity.ChildrenHost host;
    protected FilterViewModel spot;
    protected String title;

    /**
     * Of the twenty view parameters, twelve are stored. The card, textView, textView2, the speed
     * dial overlay, constraintLayout2, constraintLayout3, textView3 and divider2 are not. Many
     * parameters share a type (five ConstraintLayouts, seven TextViews), so a subclass must pass
     * them in exactly this order or the fields point at the wrong views.
     */
    protected MachineChildrenBinding(Object bindingComponent, View root, int localFieldCount, CardView children,
                                     ImageView imageView,
                                     ConstraintLayout constraintLayout,
                                     SpeedDialView speedDialView,
                                     ImageView imageView2,
                                     RecyclerView recyclerView,
                                     TextView textView,
                                     TextView textView2,
                                     SpeedDialOverlayLayout speedDialOverlayLayout,
                                     ConstraintLayout constraintLayout2,
                                     ProgressBar progressBar,
                                     ConstraintLayout constraintLayout3,
                                     ConstraintLayout constraintLayout4,
                                     TextView textView3,
                                     SwitchMaterial switchMaterial,
                                     View divider2,
                                     TextView textView4,
                                     TextView textView5,
                                     TextView textView6, TextView textView7) {
        super(bindingComponent, root, localFieldCount);
        this.icon = imageView;
        this.container = constraintLayout;
        this.speedDial = speedDialView;
        this.image = imageView2;
        this.list = recyclerView;
        this.progress = progressBar;
        // The empty-state field takes the fourth ConstraintLayout parameter, not the second or
        // third.
        this.emptyLayout = constraintLayout4;
        this.enabledSwitch = switchMaterial;
        // The four card texts come from the last four TextView parameters in order: name, serial,
        // status, value.
        this.nameText = textView4;
        this.serialText = textView5;
        this.statusText = textView6;
        this.valueText = textView7;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public abstract void setTitle(String str);

    public String getTitle() { return title; }

    public abstract void setLoading(boolean z);

    public boolean getLoading() { return loading; }

    public abstract void setSpot(FilterViewModel filterViewModel);

    public FilterViewModel getSpot() { return spot; }

    /**
     * Declared separately from getEnabled above, but both refer to the same enabled field once a
     * subclass implements the setter.
     */
    public abstract void setEnabled(boolean z);

    public abstract void setHost(MachineChildrenActivity.ChildrenHost childrenHost);

    public MachineChildrenActivity.ChildrenHost getHost() { return host; }
}
