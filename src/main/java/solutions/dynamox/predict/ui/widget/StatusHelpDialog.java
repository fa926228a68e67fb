/*
 * Shows a machine's status in a dialog with a custom layout. The status is captured from the
 * machine at construction. onCreate fills in the title from the status label, the description and
 * the icon, then hides the signal section. Any exception during that step is logged instead of
 * thrown, which can leave the dialog partly filled.
 */
package solutions.dynamox.predict.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import logging.Logger;

import app.machine.MachineListItem;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineStatus;

public class StatusHelpDialog extends MaterialDialog {
    private final MachineStatus status;
    private final MachineListItem machine;

    public StatusHelpDialog(Context context, MachineListItem machine) {
        // The custom layout is not wrapped in a scroll view.
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_help_status, false));
        this.status = machine.getStatus();
        this.machine = machine;
    }

    /**
     * Any status not listed returns 0. That is not a valid resource id, so getString in showStatus
     * fails and onCreate logs the exception.
     */
    private int getStatusLabelRes() {
        switch (status) {
            case ACTIVE:
                return R.string.machine_active;
            case CRITICAL:
                return R.string.machine_critical;
            case INACTIVE:
                return R.string.machine_inactive;
            case PENDING:
                return R.string.machine_pending;
            default:
                return 0;
        }
    }

    /**
     * Switches on the label resource id, not the enum, so it must receive an id from
     * getStatusLabelRes. Id 0 gives null, and setText(null) leaves the description empty.
     */
    private CharSequence getStatusDescription(int statusLabelRes) {
        switch (statusLabelRes) {
            case R.string.machine_active:
                return getContext().getText(R.string.machine_active_description);
            case R.string.machine_pending:
                return getContext().getText(R.string.machine_pending_description);
            case R.string.machine_inactive:
                return getContext().getText(R.string.machine_inactive_description);
            case R.string.machine_critical:
                return getContext().getText(R.string.machine_critical_description);
            default:
                return null;
        }
    }

    private void hideSignalViews() {
        TextView titleView = (TextView) findViewById(R.id.signal_title_text_view);
        TextView descriptionView = (TextView) findViewById(R.id.signal_description_text_view);
        ImageView imageView = (ImageView) findViewById(R.id.signal_image_view);

        titleView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        // The surrounding container is hidden as well as its three children.
        findViewById(R.id.signal_linear_layout).setVisibility(View.GONE);
    }

    private void showStatus() {
        Context context = getContext();
        TextView titleView = (TextView) findViewById(R.id.text_view_status);
        TextView descriptionView = (TextView) findViewById(R.id.text_view_description);
        ImageView imageView =  (ImageView) findViewById(R.id.status_icon);

        String s = context.getString(getStatusLabelRes());

        CharSequence status_description = getStatusDescription(getStatusLabelRes());
        descriptionView.setText(status_description);

        // The status label is passed as the format argument of the status_label string.
        titleView.setText(context.getString(R.string.status_label, s));

        imageView.setImageResource(machine.getStatusIcon());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up only after super.onCreate, so the custom layout is already in
        // place.
        try {
            super.onCreate(savedInstanceState);
            showStatus();
            hideSignalViews();
        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
