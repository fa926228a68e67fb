/*
 * Shows a dialog that explains a spot's machine status and its Wi-Fi signal state, using the two
 * values fixed at construction. onCreate lets the superclass set up the dialog, then binds the
 * status section and the signal section in that order. Each bind method looks up its views by id
 * and fills them through switch helpers that turn an enum constant into a string resource id, with
 * 0 for constants they do not list. Any exception while binding is caught and logged, so the
 * dialog still opens with whatever was filled before the failure.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

import timber.log.Timber;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.spot.SpotViewModel;
import solutions.dynamox.predict.util.WifiSignalLevel;

public class SpotStatusDialog extends MaterialDialog {
    private final MachineStatus status;
    private final WifiSignalLevel signalLevel;

    public SpotStatusDialog(final Context context, final MachineStatus machineStatus, final WifiSignalLevel signalLevel) {
        // The dialog's content is the dialog_help_status layout, whose view ids both bind methods
        // look up.
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_help_status, false));
        this.status = machineStatus;
        this.signalLevel = signalLevel;
    }

    private int getSignalLabelResId(final WifiSignalLevel level) {
        return switch (level) {
            case SCANNING -> R.string.signal_scanning;
            case NOT_FOUND -> R.string.signal_not_found;
            // All five numeric levels share one found label; which level it is shows only through
            // the description and the image.
            case LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_0 -> R.string.signal_found;
            case GONE -> R.string.signal_not_found;
            // A 0 result reaches Context.getString in bindSignalViews, which throws for id 0;
            // onCreate catches and logs that.
            default -> 0;
        };
    }

    private int getStatusLabelResId(final MachineStatus status) {
        return switch (status) {
            case ACTIVE -> R.string.status_active;
            case CRITICAL -> R.string.status_critical;
            case PENDING -> R.string.status_pending;
            case INACTIVE -> R.string.status_inactive;
            default -> 0;
        };
    }

    private int getSignalDescriptionResId(final WifiSignalLevel level) {
        return switch (level) {
            case SCANNING -> R.string.signal_description_scanning;
            case NOT_FOUND -> R.string.signal_description_not_found;
            case LEVEL_0 -> R.string.signal_description_found0;
            case LEVEL_1 -> R.string.signal_description_found1;
            case LEVEL_2 -> R.string.signal_description_found2;
            case LEVEL_3 -> R.string.signal_description_found3;
            case LEVEL_4 -> R.string.signal_description_found4;
            case GONE -> R.string.signal_description_not_found;
            default -> 0;
        };
    }

    private void bindSignalViews() {
        final Context context = getContext();
        final TextView signalTextView = (TextView) findViewById(R.id.signal_title_text_view);
        final TextView descriptionTextView = (TextView) findViewById(R.id.signal_description_text_view);
        final ImageView imageView = (ImageView) findViewById(R.id.signal_image_view);
        // The level label is put into the signal_label format string, so for SCANNING the title is
        // signal_label filled with the signal_scanning text.
        signalTextView.setText(context.getString(R.string.signal_label,
                context.getString(getSignalLabelResId(signalLevel))));
        descriptionTextView.setText(getSignalDescriptionResId(signalLevel));
        // getSignalLevel is passed as a drawable resource id, so each level constant supplies its
        // own icon.
        imageView.setImageResource(signalLevel.getSignalLevel());

        Timber.d("SIGNAL LEVEL: %s", signalLevel);
        // GONE hides the whole signal section, container included; both branches set every view's
        // visibility so the result never depends on the layout's defaults.
        if (signalLevel == WifiSignalLevel.GONE) {
            Timber.d("set to GONE");
            signalTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            findViewById(R.id.signal_linear_layout).setVisibility(View.GONE);
        } else {
            Timber.d("set to VISIBLE");
            signalTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            findViewById(R.id.signal_linear_layout).setVisibility(View.VISIBLE);
        }
    }

    private void bindStatusViews() {
        final Context context = getContext();
        final TextView statusTextView = (TextView) findViewById(R.id.text_view_status);
        final TextView descriptionTextView = (TextView) findViewById(R.id.text_view_description);
        final ImageView imageView = (ImageView) findViewById(R.id.status_icon);

        // The description is chosen from the SpotStatus label resource, while the heading text
        // comes from getStatusLabelResId on the raw MachineStatus.
        final SpotViewModel.SpotStatus spotStatus = SpotViewModel.SpotStatus.fromStatus(status);
        final String label = context.getString(getStatusLabelResId(status));

        // A label that getStatusDescription does not match makes it return null, which leaves the
        // description text empty.
        descriptionTextView.setText(getStatusDescription(spotStatus.getLabel()));
        statusTextView.setText(context.getString(R.string.status_label, label));
        imageView.setImageResource(status.getSpotStatusIcon());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            // The superclass runs first so the dialog is set up before the bind methods search it
            // for views.
            super.onCreate(savedInstanceState);
            bindStatusViews();
            bindSignalViews();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Nullable
    public CharSequence getStatusDescription(@StringRes final int statusDescription) {
        // Maps a spot_* label resource id to its description_* text, e.g. R.string.spot_pending
        // gives the description_pending text; any other id returns null.
        return switch (statusDescription) {
            case R.string.spot_active -> getContext().getText(R.string.description_active);
            case R.string.spot_inactive -> getContext().getText(R.string.description_inactive);
            case R.string.spot_critical -> getContext().getText(R.string.description_critical);
            case R.string.spot_pending -> getContext().getText(R.string.description_pending);
            default -> null;
        };
    }
}
