/*
 * Base type for the gauge layout's binding. Its constructor accepts the gauge and its label, value
 * and workspace text views but forwards only the component, root and field count, so no view is
 * exposed.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.ui.widget.CustomGauge;

public abstract class GaugeLayoutBinding extends ViewDataBinding {
    protected GaugeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull CustomGauge gauge, @NonNull TextView label, @NonNull TextView value, @NonNull TextView workspace) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
