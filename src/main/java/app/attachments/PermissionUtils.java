/*
 * Permission, Bluetooth and location-service helpers for screens that talk to sensors. Permission
 * checks read the runtime grant state or the arrays passed to a permission-result callback.
 * Bluetooth enabling starts the system request with request code 16 from an activity or a
 * fragment, and can be triggered by walking an error's cause chain. The location check shows a
 * dialog that leads to the system location settings.
 */
package app.attachments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import logging.Logger;
import solutions.dynamox.ble.device.service.BtNotEnableException;
import solutions.dynamox.predict.R;

public final class PermissionUtils {

    /**
     * True only if every permission is granted, stopping at the first denial; a null context, a
     * null array or an empty array returns true.
     */
    public static boolean hasPermissions(final Context context, final String... permissions) {
        boolean theResult = true;
        if (context != null && permissions != null) {
            for (final String permission : permissions) {
                theResult = androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                if (!theResult) {
                    break;
                }
            }
        }
        return theResult;
    }

    /**
     * The two arrays are parallel, as delivered to a permission-result callback; the first
     * matching name decides, and a name that is not present gives false.
     */
    public static boolean isPermissionGranted(final String permissions[], final int[] grantResults, final String permission) {
        boolean isGranted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }
        return isGranted;
    }

    private static void openLocationSettings(final Context context,
                                             final com.afollestad.materialdialogs.MaterialDialog dialog,
                                             final com.afollestad.materialdialogs.DialogAction which) {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    public static void requestBluetoothEnable(final Activity activity) {
        // 16 is the request code for enabling Bluetooth
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 16);
    }

    public static void requestBluetoothEnableFromFragment(final Fragment fragment) {
        // Uses the same request code as the activity variant, so one result handler can check for
        // 16; the result is delivered to the fragment.
        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 16);
    }

    public static void requestBluetoothIfNeeded(final Fragment fragment, final Throwable throwable) {
        if (throwable != null) {
            // Recurses through getCause until a BtNotEnableException is found or the chain ends,
            // so a wrapped Bluetooth-off error still triggers the request.
            if (throwable instanceof BtNotEnableException) {
                PermissionUtils.requestBluetoothEnableFromFragment(fragment);
            } else
                PermissionUtils.requestBluetoothIfNeeded(fragment, throwable.getCause());
        }
    }

    /**
     * Shows a dialog leading to the location settings when no location provider is enabled.
     *
     * @return true if Location is enable
     */
    public static boolean ensureLocationEnabled(final Context context) {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A provider lookup that throws IllegalArgumentException is logged and counted as
        // disabled.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (final IllegalArgumentException e) {
            Logger.f(e);
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (final IllegalArgumentException e) {
            Logger.f(e);
        }

        if (!gps_enabled && !network_enabled) {
            final com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
            builder.title(R.string.dialog_location_title)
                    .content(R.string.dialog_location_content)
                    .positiveText(R.string.dialog_location_positive)
                    .onPositive((dialog, which) ->
                            PermissionUtils.openLocationSettings(context, dialog, which))
                    .build().show();
            // Returns at once while the dialog is still open, so the caller has to check again
            // after the user comes back from settings.
            return false;
        } else
            return true;
    }
}
