/*
 * Declares the views of the measurement-configuration screen that callers reach directly. These
 * are the axis radio group with its all, x, y and z buttons, the frequency and duration spinners,
 * the line-count and label inputs, the scheduler seek bar, the progress indicator, the connecting
 * label, the scroll view and a container. It also holds the SpectralScanBindings view model, which
 * the subclass's setViewModel fills and getViewModel reads back. The inflate methods build the
 * screen from fragment_configure_measurements without a parent, so the caller receives an
 * unattached root view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.progress.SliceProgress;
import app.spectral.SpectralScanBindings;

public abstract class FragmentConfigureMeasurementsBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton allAxisRadio;
    @NonNull
    public final RadioGroup axesGroup;
    @NonNull
    public final AppCompatSpinner durationSpinner;
    @NonNull
    public final AppCompatSpinner frequencySpinner;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final EditText lineNumberInput;
    /**
     * Written only by setViewModel in the subclass, so it is null until a view model is bound.
     */
    @Bindable

    protected SpectralScanBindings mViewModel;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView connectingLabel;
    @NonNull
    public final SeekBar schedulerSeek;
    @NonNull
    public final EditText labelInput;
    @NonNull
    public final SliceProgress sliceProgress;
    @NonNull
    public final RadioButton xLabelRadio;
    @NonNull
    public final RadioButton yLabelRadio;
    @NonNull
    public final RadioButton zLabelRadio;

    /**
     * Receives every mapped view, including the axis, configuration, duration, frequency, lines,
     * more-info and schedule containers and three caption labels, but keeps only the fields
     * declared above. The other views are reachable only through the view tree. Several parameters
     * are stored under other names: freqSpinner becomes frequencySpinner, lineNumber becomes
     * lineNumberInput, mContainer becomes containerLayout, spotFoundLabel becomes connectingLabel,
     * sessionName becomes labelInput and sliceProgressConnection becomes sliceProgress.
     */
    protected FragmentConfigureMeasurementsBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RadioButton allAxisRadio,
                                                   @NonNull RadioGroup axesGroup, @NonNull LinearLayout axisContainer, @NonNull ConstraintLayout configurationContainer,
                                                   @NonNull LinearLayout durationContainer, @NonNull AppCompatSpinner durationSpinner,
                                                   @NonNull LinearLayout freqContainer, @NonNull AppCompatSpinner freqSpinner, @NonNull ImageView infoIcon,
                                                   @NonNull TextView labelAccThreshold, @NonNull TextView labelLinesNumber, @NonNull TextView labelOrientations,
                                                   @NonNull EditText lineNumber, @NonNull LinearLayout linesNumberContainer,
                                                   @NonNull ConstraintLayout mContainer, @NonNull LinearLayout moreInfoContainer,
                                                   @NonNull NestedScrollView scrollView, @NonNull TextView spotFoundLabel,
                                                   @NonNull LinearLayout scheduleContainer, @NonNull SeekBar schedulerSeek, @NonNull EditText sessionName,
                                                   @NonNull SliceProgress sliceProgressConnection, @NonNull RadioButton xLabel, @NonNull RadioButton yLabel,
                                                   @NonNull RadioButton zLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAxisRadio = allAxisRadio;
        this.axesGroup = axesGroup;
        this.durationSpinner = durationSpinner;
        this.frequencySpinner = freqSpinner;
        this.infoIcon = infoIcon;
        this.lineNumberInput = lineNumber;
        this.containerLayout = mContainer;
        this.scrollView = scrollView;
        this.connectingLabel = spotFoundLabel;
        this.schedulerSeek = schedulerSeek;
        this.labelInput = sessionName;
        this.sliceProgress = sliceProgressConnection;
        this.xLabelRadio = xLabel;
        this.yLabelRadio = yLabel;
        this.zLabelRadio = zLabel;
    }
    public abstract void setViewModel(@Nullable SpectralScanBindings viewModel);

    public SpectralScanBindings getViewModel() { return mViewModel; }
    @Deprecated
    @NonNull
    public static FragmentConfigureMeasurementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout params are not resolved against
        // any parent and the view is returned detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_configure_measurements, null, false, component);
    }

    @NonNull
    public static FragmentConfigureMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
