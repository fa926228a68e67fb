/*
 * Declares the view handles and thirteen bound variables of the spot resume dialog. Each variable
 * has an abstract setter for a generated subclass and a getter that returns its protected field.
 * setSpotSubtitle has no field or getter here. Both factory methods inflate
 * fragment_spot_resume_dialog without a parent, so the caller attaches the returned root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.spot.adjustments.SpotResumeDialog.SpotResumeViewModel;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.limits.SensorType;

public abstract class SpotResumeDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ConstraintLayout statsContainer;
    @NonNull
    public final LinearLayout rpmContainer;
    @NonNull
    public final LinearLayout powerContainer;
    @NonNull
    public final AppCompatImageButton cancelButton;
    @NonNull
    public final AppCompatImageButton editButton;
    @NonNull
    public final ImageButton infoButton;
    @NonNull
    public final AppCompatImageButton optionsButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView summaryDynamicRange;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView bodyText;

    /**
     * These fields stay null, and spotCount stays 0, until a subclass setter assigns them. The
     * getters return them unchanged.
     */
    protected String spotNumber;
    protected String spotTitle;
    protected String machineName;
    protected SensorType limit;
    protected String rpmText;
    protected String powerText;
    protected String rangeText;
    protected String statusText;
    protected String dateText;
    protected SpotResumeViewModel selectionState;
    protected int spotCount;
    protected String timeText;
    protected String selectionText;

    protected SpotResumeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout previewContainer, ConstraintLayout imagePreview, TextView spotNumText,
                                      LinearLayout infoParentLayout, ConstraintLayout infoLayout, ConstraintLayout dataContainer,
                                      TextView machineNameText, LinearLayout machineTypeLayout, LinearLayout limitLayout,
                                      AppCompatImageButton buttonExit, AppCompatImageButton buttonImage, ImageButton buttonExplanation,
                                      AppCompatImageButton buttonSelectionMode, AppCompatButton buttonAnalyze,
                                      ConstraintLayout constraintContainer, TextView txtMachineTypeText, TextView titleText,
                                      TextView powerText1, TextView txtLimitText, ConstraintLayout rpmContainer,
                                      ConstraintLayout referenceContainer, TextView repAxisText, LinearLayout footerLayout,
                                      LinearLayout spotNumContainer, NestedScrollView nestedScrollView, TextView linkText,
                                      TextView bodyText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Thirteen of the views passed in are kept, mostly under new names. headerContainer takes
        // infoParentLayout, statsContainer takes infoLayout, rpmContainer takes machineTypeLayout
        // and powerContainer takes limitLayout. The four image buttons become the cancel, edit,
        // info and options buttons, confirmButton takes buttonAnalyze, buttonContainer takes
        // footerLayout and summaryDynamicRange takes powerText1.
        this.headerContainer = infoParentLayout;
        this.statsContainer = infoLayout;
        this.rpmContainer = machineTypeLayout;
        this.powerContainer = limitLayout;
        this.cancelButton = buttonExit;
        this.editButton = buttonImage;
        this.infoButton = buttonExplanation;
        this.optionsButton = buttonSelectionMode;
        this.confirmButton = buttonAnalyze;
        this.buttonContainer = footerLayout;
        this.summaryDynamicRange = powerText1;
        this.linkText = linkText;
        // Inside this constructor, the name statusText refers to the TextView parameter, which
        // shadows the String field. bodyText therefore receives that last view, not the bodyText
        // parameter.
        this.bodyText = statusText;
    }

    @NonNull
    public static SpotResumeDialogBinding inflate(@NonNull LayoutInflater li) {
        // Uses the application-wide default DataBindingComponent.
        return inflateWithComponent(li, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpotResumeDialogBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater,
                                                               Object attachToRoot) {
        // Inflates with no parent and without attaching. The second argument is forwarded as the
        // binding component despite its name, and the cast succeeds only if the layout yields a
        // binding of this class.
        return (SpotResumeDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_spot_resume_dialog, null, false, attachToRoot);
    }

    /**
     * Parameter names do not follow the variables they belong to. setSpotTitle's argument is
     * called machineType and setDateText's is called title, while the getters beside them read
     * spotTitle and dateText.
     */
    public abstract void setSpotNumber(@Nullable String spotText);

    public String getSpotNumber() { return spotNumber; }
    public abstract void setSpotTitle(@Nullable String machineType);

    public String getSpotTitle() { return spotTitle; }
    public abstract void setMachineName(@Nullable String machineName);

    public String getMachineName() { return machineName; }
    public abstract void setLimit(@Nullable SensorType limit);

    public SensorType getLimit() { return limit; }
    public abstract void setRpmText(@Nullable String rpm);

    public String getRpmText() { return rpmText; }
    public abstract void setPowerText(@Nullable String power);

    public String getPowerText() { return powerText; }
    public abstract void setRangeText(@Nullable String range);

    public String getRangeText() { return rangeText; }
    public abstract void setStatusText(@Nullable String status);

    public String getStatusText() { return statusText; }
    public abstract void setDateText(@Nullable String title);

    public String getDateText() { return dateText; }
    public abstract void setSelectionState(@Nullable SpotResumeViewModel state);

    public SpotResumeViewModel getSelectionState() { return selectionState; }
    public abstract void setSpotCount(int count);

    /**
     * A primitive int, so it reads 0 rather than null before any count is set.
     */
    public int getSpotCount() { return spotCount; }
    public abstract void setTimeText(@Nullable String time);

    public String getTimeText() { return timeText; }
    public abstract void setSelectionText(@Nullable String selectionText);

    public String getSelectionText() { return selectionText; }
    /**
     * This class holds no field or getter for this value, so any storage of it is left to the
     * subclass.
     */
    public abstract void setSpotSubtitle(@Nullable String spotSubtitle);
}
