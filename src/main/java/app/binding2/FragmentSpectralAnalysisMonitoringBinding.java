/*
 * Declares the binding for the spectral-analysis monitoring layout. Public final fields reference
 * its views, and protected fields hold the bound variables: status text, loading flag, page index,
 * title, subtitle and two click listeners. A concrete subclass implements the abstract setters. A
 * second set of fields and methods exposes the same views and variables under the names the
 * spectral screen reads, so both names reach one object. inflate builds
 * fragment_spectral_analysis_monitoring with no parent and unattached.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.spectral.SpotSpectralFragment.MetricState;
import solutions.dynamox.predict.ui.widget.VerticalLabelView;
import solutions.dynamox.view.widget.LoaderLayout;

public abstract class FragmentSpectralAnalysisMonitoringBinding extends ViewDataBinding {
  /**
   * Null until setStatusText stores a field; getStatusText hands back that same ObservableField
   * instance.
   */
  @Nullable
  protected ObservableField<String> mStatusText;

  @Nullable
  protected ObservableField<Boolean> mLoading;

  /**
   * A primitive int, so it reads 0 until setPageIndex runs; getState returns this same value.
   */
  protected int mPageIndex;

  @Nullable
  protected View.OnClickListener mFirstClickListener;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final AppCompatButton btnSave;

  @Nullable
  protected String mSubtitle;

  @Nullable
  protected View.OnClickListener mSecondClickListener;

  @NonNull
  public final Chip chipA;

  @NonNull
  public final Chip chipB;

  @NonNull
  public final Chip chipC;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Group groupButtons;

  @NonNull
  public final VerticalLabelView labelLeft;

  @NonNull
  public final VerticalLabelView labelRight;

  @NonNull
  public final LoaderLayout loaderMonitoring;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textInfoA;

  @Nullable
  protected String mTitle;

  // The names the spectral screen reads: the axis chips, the loader, the comment card's scroll
  // view and buttons (edit, remove, add), the metrics button and the spectral card's labels.
  @NonNull
  public final Chip chipX;

  @NonNull
  public final Chip chipY;

  @NonNull
  public final Chip chipZ;

  @NonNull
  public final LoaderLayout statusView;

  @NonNull
  public final NestedScrollView titleLayout;

  @NonNull
  public final ImageButton editTitleButton;

  @NonNull
  public final ImageButton clearTitleButton;

  @NonNull
  public final AppCompatButton newTitleButton;

  @NonNull
  public final MaterialButton metricsButton;

  @NonNull
  public final VerticalLabelView unitLabel;

  @NonNull
  public final TextView magnitudeLabel;

  /**
   * Many parameters are accepted but not kept in fields: the three cards, both layouts apart from
   * clContent, both charts, the speed-dial overlay, the TextView labels, textInfoB and
   * textLabelBpfo.
   */
  protected FragmentSpectralAnalysisMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPrev, MaterialButton btnNext, ImageButton btnMenu,
      AppCompatButton btnSave, ImageButton btnDelete, CardView cvFirst, CardView cvSecond,
      CardView cvThird, ConstraintLayout cl, ConstraintLayout clContent, Group groupButtons,
      TextView labelLeft, VerticalLabelView verticalLabelViewLeft, TextView labelRight,
      VerticalLabelView labelRightCard, LoaderLayout loaderMonitoring,
      SpeedDialOverlayLayout overlaySpeedDial, LineChart fftChart, NestedScrollView scrollView,
      SpeedDialView speedDial, LineChart timeChart, TextView textInfoA, TextView textInfoB,
      TextView textInfoC, TextView textLabelBpfo, TextView subtitle, Chip chipA, Chip chipB,
      Chip chipC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.btnMenu = btnMenu;
    this.btnSave = btnSave;
    this.btnDelete = btnDelete;
    this.clContent = clContent;
    this.groupButtons = groupButtons;
    // labelLeft takes the VerticalLabelView parameter, not the TextView parameter also named
    // labelLeft; labelRight likewise takes labelRightCard.
    this.labelLeft = verticalLabelViewLeft;
    this.labelRight = labelRightCard;
    this.loaderMonitoring = loaderMonitoring;
    this.scrollView = scrollView;
    this.speedDial = speedDial;
    this.textInfoA = textInfoA;
    this.subtitle = subtitle;
    this.chipA = chipA;
    this.chipB = chipB;
    this.chipC = chipC;
    // The alias fields hold the same instances as the earlier fields (chipX is chipA, chipY is
    // chipB, chipZ is chipC). State or listeners set through either name therefore land on one
    // view.
    this.chipX = chipA;
    this.chipY = chipB;
    this.chipZ = chipC;
    // statusView is loaderMonitoring and titleLayout is scrollView; showing or hiding one hides
    // the other, since they are one view.
    this.statusView = loaderMonitoring;
    this.titleLayout = scrollView;
    // editTitleButton is btnMenu, clearTitleButton is btnDelete, newTitleButton is btnSave and
    // metricsButton is btnNext.
    this.editTitleButton = btnMenu;
    this.clearTitleButton = btnDelete;
    this.newTitleButton = btnSave;
    this.metricsButton = btnNext;
    // unitLabel is the same view as labelLeft. magnitudeLabel is the textInfoC parameter, which no
    // other field keeps.
    this.unitLabel = verticalLabelViewLeft;
    this.magnitudeLabel = textInfoC;
  }

  public abstract void setTitle(@Nullable String Title);

    public String getTitle() { return mTitle; }

  public abstract void setStatusText(@Nullable ObservableField<String> StatusText);

    public ObservableField<String> getStatusText() { return mStatusText; }

  /**
   * Unlike the other variables, the view model has no protected field or getter here, so it cannot
   * be read back through this class.
   */
  public abstract void setViewModel(@Nullable MetricState ViewModel);

  public abstract void setSubtitle(@Nullable String Subtitle);

    public String getSubtitle() { return mSubtitle; }

  public abstract void setFirstClickListener(@Nullable View.OnClickListener FirstClickListener);

    public View.OnClickListener getFirstClickListener() { return mFirstClickListener; }

  public abstract void setSecondClickListener(@Nullable View.OnClickListener SecondClickListener);

    public View.OnClickListener getSecondClickListener() { return mSecondClickListener; }

  public abstract void setPageIndex(int PageIndex);

  public int getPageIndex() {
    return mPageIndex;
  }

  public abstract void setLoading(@Nullable ObservableField<Boolean> Loading);

    public ObservableField<Boolean> getLoading() { return mLoading; }

  // The spectral screen's names for the variables above: the loader state is the page index, the
  // info and metrics buttons take the first and second click listeners, the chosen axis name is
  // the title and the metric state is the view model.
  public void setState(int state) { setPageIndex(state); }

  /**
   * Reads through getPageIndex, so a state set with setState and a page index set with
   * setPageIndex are the same value; both read 0 before either is set.
   */
  public int getState() { return getPageIndex(); }

  /**
   * Each alias only forwards to an abstract setter, so its effect is whatever the subclass's
   * setter does. Calling setInfoClickListener and then setFirstClickListener leaves only the
   * second listener stored.
   */
  public void setInfoClickListener(@Nullable View.OnClickListener listener) { setFirstClickListener(listener); }

  public void setMetricsClickListener(@Nullable View.OnClickListener listener) { setSecondClickListener(listener); }

  public void setAxisName(@Nullable String axisName) { setTitle(axisName); }

  public void setMetricState(@Nullable MetricState metricState) { setViewModel(metricState); }

  @NonNull
  public static FragmentSpectralAnalysisMonitoringBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpectralAnalysisMonitoringBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // The cast relies on the library mapping this layout id to a subclass of this binding.
    return (FragmentSpectralAnalysisMonitoringBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_spectral_analysis_monitoring, null, false, _bindingComponent);
  }
}
