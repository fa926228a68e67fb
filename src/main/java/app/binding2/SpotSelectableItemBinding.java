/*
 * Declares the views of a selectable spot row: a card holding a container, the rssiIcon image,
 * title and subtitle text and a checkbox. No bindable variables are declared, so any content must
 * be set on these views directly. The inflate methods load the spot_selectable_item layout with an
 * optional parent and attach flag.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;

public abstract class SpotSelectableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final ImageView rssiIcon;
    @NonNull
    public final CardView spotCardView;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameters checkbox, subTitle and title are stored as checkBox, subTitleText and
     * titleText.
     */
    protected SpotSelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull CheckBox checkbox, @NonNull ConstraintLayout layoutContainer,
                                        @NonNull ImageView rssiIcon, @NonNull CardView spotCardView, @NonNull TextView subTitle, @NonNull TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkbox;
        this.layoutContainer = layoutContainer;
        this.rssiIcon = rssiIcon;
        this.spotCardView = spotCardView;
        this.subTitleText = subTitle;
        this.titleText = title;
    }
    @Deprecated
    @NonNull
    public static SpotSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot true the row is added to root and this binding is still returned. With
        // false, root only supplies the layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.spot_selectable_item, root, attachToRoot, component);
    }

    @NonNull
    public static SpotSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
