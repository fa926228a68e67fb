/*
 * Holds the views of the snapshot screen: header, status, date and time texts, a loader,
 * acceleration, velocity and temperature gauges, and their value and unit texts. It also holds the
 * state a subclass binds into them: device, mode, enabled flag, label, click listeners and four
 * SpotInfoFragment models. The constructor stores most views under their own names and again under
 * alternate names, so several fields share one view object. Each abstract setter but setVisible
 * pairs with a getter over a protected field, and inflate builds the layout unattached.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import snapshot.SpotInfoFragment;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ui.widget.TemperatureGauge;
import solutions.dynamox.predict.ui.widget.VelocityGauge;
import solutions.dynamox.view.widget.LoaderLayout;

public abstract class SnapshotBinding extends ViewDataBinding {
  /**
   * This is a boxed Boolean, so null is a possible third state besides true and false.
   */
  protected Boolean enabled;

  /**
   * This is a primitive int, so it reads 0 until setMode is called.
   */
  protected int mode;

  protected DeviceInfo device;

  protected View.OnClickListener primaryClickListener;

  /**
   * Only a subclass can assign this field; the class declares neither a setter nor a getter for
   * it.
   */
  protected View.OnClickListener secondaryClickListener;

  /**
   * It is typed as a velocity range although setStatusModel and getStatusModel expose it as the
   * status model.
   */
  protected SpotInfoFragment.VelocityRange statusModel;

  protected SpotInfoFragment.ViewState speedModel;

  protected SpotInfoFragment.TemperatureRange temperatureModel;

  /**
   * It is typed as an acceleration range and exposed as the info model.
   */
  protected SpotInfoFragment.AccelerationRange infoModel;

  protected String label;

  /**
   * These fields map one to one onto the layout's views, and the alias fields further down reuse
   * the same objects.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView infoText;

  public final ConstraintLayout headerLayout;

  public final ImageView headerIcon;

  public final ImageView infoIcon;

  public final VelocityGauge gaugeAccelerationX;

  public final VelocityGauge gaugeAccelerationY;

  public final VelocityGauge gaugeAccelerationZ;

  public final TemperatureGauge gaugeTemperature;

  public final VelocityGauge gaugeVelocityX;

  public final VelocityGauge gaugeVelocityY;

  public final VelocityGauge gaugeVelocityZ;

  public final AppCompatImageView statusImage;

  public final TextView statusText;

  public final TextView dateText;

  public final LoaderLayout loaderLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout gaugesLayout;

  public final LinearLayout valuesLayout;

  public final TextView accelerationXValue;

  public final TextView accelerationXUnit;

  public final TextView accelerationYValue;

  public final TextView accelerationYUnit;

  public final TextView accelerationZValue;

  public final TextView accelerationZUnit;

  public final TextView temperatureValue;

  public final TextView temperatureUnit;

  public final TextView velocityXValue;

  public final TextView velocityXUnit;

  public final TextView velocityYValue;

  public final TextView velocityYUnit;

  public final TextView velocityZValue;

  public final TextView velocityZUnit;

  // The names SpotInfoFragment reads, on the views whose ids tell their role (see DashboardBinding).
  public final TextView maxText;

  public final TextView avgText;

  public final TextView errorText;

  public final TextView lastText;

  public final TextView countText;

  public final ImageView iconRight;

  public final ImageView statusIcon;

  public final AppCompatImageView expandArrow;

  public final TextView timestampText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView speedValue;

  public final TextView unitsText;

  public final TextView timeText;

  public final VelocityGauge speedGauge;

  public final VelocityGauge rpmGauge;

  public final VelocityGauge batteryGauge;

  /**
   * Callers must pass the views in exactly this parameter order. chartsLayout, detailsLayout,
   * footerLayout, gaugesCard, gaugesContainer, gaugesHeader, summaryLayout, dateLabel, timeLabel
   * and valuesTitle are accepted but kept nowhere.
   */
  protected SnapshotBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleText, final TextView subtitleText,
      final TextView infoText, final ConstraintLayout headerLayout, final ImageView headerIcon,
      final TextView headerLabel, final ConstraintLayout chartsLayout,
      final ConstraintLayout detailsLayout, final ConstraintLayout footerLayout,
      final ImageView infoIcon, final CardView gaugesCard,
      final ConstraintLayout gaugesContainer, final ConstraintLayout gaugesHeader,
      final TextView gaugesTitle, final VelocityGauge gaugeAccelerationX,
      final VelocityGauge gaugeAccelerationY, final VelocityGauge gaugeAccelerationZ,
      final TemperatureGauge gaugeTemperature, final VelocityGauge gaugeVelocityX,
      final VelocityGauge gaugeVelocityY, final VelocityGauge gaugeVelocityZ,
      final AppCompatImageView statusImage, final TextView statusLabel,
      final TextView statusDescription, final TextView statusText, final TextView dateText,
      final TextView dateLabel, final TextView timeLabel, final TextView timeText,
      final LoaderLayout loaderLayout, final ConstraintLayout contentLayout,
      final ConstraintLayout gaugesLayout, final LinearLayout valuesLayout,
      final ConstraintLayout summaryLayout, final TextView accelerationXValue,
      final TextView accelerationXUnit, final TextView valuesTitle,
      final TextView accelerationYValue, final TextView accelerationYUnit,
      final TextView accelerationZValue, final TextView accelerationZUnit,
      final TextView temperatureValue, final TextView temperatureUnit,
      final TextView velocityXValue, final TextView velocityXUnit,
      final TextView velocityYValue, final TextView velocityYUnit,
      final TextView velocityZValue, final TextView velocityZUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.infoIcon = infoIcon;
    this.gaugeAccelerationX = gaugeAccelerationX;
    this.gaugeAccelerationY = gaugeAccelerationY;
    this.gaugeAccelerationZ = gaugeAccelerationZ;
    this.gaugeTemperature = gaugeTemperature;
    this.gaugeVelocityX = gaugeVelocityX;
    this.gaugeVelocityY = gaugeVelocityY;
    this.gaugeVelocityZ = gaugeVelocityZ;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.dateText = dateText;
    this.loaderLayout = loaderLayout;
    this.contentLayout = contentLayout;
    this.gaugesLayout = gaugesLayout;
    this.valuesLayout = valuesLayout;
    this.accelerationXValue = accelerationXValue;
    this.accelerationXUnit = accelerationXUnit;
    this.accelerationYValue = accelerationYValue;
    this.accelerationYUnit = accelerationYUnit;
    this.accelerationZValue = accelerationZValue;
    this.accelerationZUnit = accelerationZUnit;
    this.temperatureValue = temperatureValue;
    this.temperatureUnit = temperatureUnit;
    this.velocityXValue = velocityXValue;
    this.velocityXUnit = velocityXUnit;
    this.velocityYValue = velocityYValue;
    this.velocityYUnit = velocityYUnit;
    this.velocityZValue = velocityZValue;
    this.velocityZUnit = velocityZUnit;
    // From here each alias field gets a view already stored above, so both names refer to one
    // object. maxText is accelerationZUnit, avgText is temperatureValue, errorText is
    // velocityXUnit, lastText is temperatureUnit and countText is velocityXValue. The three icons
    // are infoIcon, headerIcon and statusImage, and the three gauges are the acceleration X, Y and
    // Z gauges. Setting text or visibility through either name changes the same view.
    this.maxText = accelerationZUnit;
    this.avgText = temperatureValue;
    this.errorText = velocityXUnit;
    this.lastText = temperatureUnit;
    this.countText = velocityXValue;
    this.iconRight = infoIcon;
    this.statusIcon = headerIcon;
    this.expandArrow = statusImage;
    this.timestampText = statusText;
    // These four aliases are the only place the constructor keeps headerLabel, gaugesTitle,
    // statusLabel and statusDescription; none of them has a field under its own name.
    this.valueText = headerLabel;
    this.captionText = gaugesTitle;
    this.speedValue = statusLabel;
    this.unitsText = statusDescription;
    // This view is stored under its own name only, and no other field refers to it.
    this.timeText = timeText;
    this.speedGauge = gaugeAccelerationX;
    this.rpmGauge = gaugeAccelerationY;
    this.batteryGauge = gaugeAccelerationZ;
  }

  public static SnapshotBinding inflate(final LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnapshotBinding inflateWithComponent(final LayoutInflater inflater,
      final Object bindingComponent) {
    // With no parent and attachToRoot false, the root has no container layout params until the
    // caller adds it somewhere.
    return (SnapshotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_snapshot, null, false, bindingComponent);}

  /**
   * The subclass implements each setter, while each getter reads the protected field directly, so
   * it returns null, or 0 for mode, until a value has been stored.
   */
  public abstract void setInfoModel(SpotInfoFragment.AccelerationRange infoModel);

    public SpotInfoFragment.AccelerationRange getInfoModel() { return infoModel; }

  public abstract void setDevice(DeviceInfo device);

    public DeviceInfo getDevice() { return device; }

  public abstract void setMode(int mode);

    public int getMode() { return mode; }

  public abstract void setEnabled(Boolean isRefreshing);

    public Boolean getEnabled() { return enabled; }

  public abstract void setPrimaryClickListener(View.OnClickListener msgListener);

    public View.OnClickListener getPrimaryClickListener() { return primaryClickListener; }

  /**
   * This is the only setter here with no matching field or getter, so any state it changes lives
   * in the subclass.
   */
  public abstract void setVisible(Boolean visible);

  public abstract void setSpeedModel(SpotInfoFragment.ViewState speedModel);

    public SpotInfoFragment.ViewState getSpeedModel() { return speedModel; }

  public abstract void setLabel(String title);

    public String getLabel() { return label; }

  public abstract void setTemperatureModel(SpotInfoFragment.TemperatureRange temperatureModel);

    public SpotInfoFragment.TemperatureRange getTemperatureModel() { return temperatureModel; }

  public abstract void setStatusModel(SpotInfoFragment.VelocityRange velocityModel);

    public SpotInfoFragment.VelocityRange getStatusModel() { return statusModel; }
}
