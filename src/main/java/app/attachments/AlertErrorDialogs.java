/*
 * Converts errors raised during sensor communication into what the UI shows: a dialog builder for
 * features the device does not support, a numeric code for the kind of error, a string resource
 * naming the unsupported feature, and checks for a version mismatch or a parse failure.
 * buildUnsupportedDialog relies on errorMessageId to choose the bold line it inserts into the
 * message template.
 */
package app.attachments;

import android.content.Context;
import android.text.Html;

import ble.BleException;
import logging.Logger;
import solutions.dynamox.ble.dynaApi.ErrorCode;
import solutions.dynamox.ble.dynaApi.FeatureType;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.measuring.WipeDeclinedException;

public class AlertErrorDialogs {

    /**
     * Returns the builder unshown, so the caller can add actions or show it; the template string
     * must hold one %s, which receives the feature line.
     */
    public static com.afollestad.materialdialogs.MaterialDialog.Builder buildUnsupportedDialog(Context context, final Throwable t) {
        final String messageFromat = context.getResources().getString(R.string.unsupported_dialog_msg);
        final int messageId = errorMessageId(t);
        final String bottomMessage = context.getString(messageId);
        // The feature line is wrapped in line breaks and bold tags, then the whole text is
        // rendered as HTML; with R.string.empty the bold part has no visible text.
        final String message = String.format(messageFromat, "<br/><b>" + bottomMessage + "</b><br/>");
        return new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .content(Html.fromHtml(message))
                .title(R.string.unsupported_dialog_title)
                .positiveText(android.R.string.ok);
    }

    /**
     * WipeDeclinedException is tested first and maps to 1; a BleException maps to its status
     * ordinal plus 100, so ordinal 3 gives 103; null and any other throwable give 0.
     */
    public static int errorKindCode(final Throwable error) {
        if (error != null) {
            if (error instanceof WipeDeclinedException) {
                return 1;
            } else if (error instanceof BleException) {
                return ((BleException) error).getStatus().ordinal() + 100;
            }
        }
        return 0;
    }

    public static int errorMessageId(final Throwable error) {
        try {
            // The cast is inside the try, so a null error or one that is not a BleException throws
            // here, is logged below and falls through to R.string.empty; a null detail or a
            // feature type without a case ends there too.
            final FeatureType detail = ((BleException)error).getDetail();
            if (detail != null)
                switch (detail){
                    case ASYNC_AXIS:
                        return R.string.incompatible_async_axis;
                    case ACC_SENSOR:
                        return R.string.incompatible_acc_sensor;
                    case THRESHOLD:
                        return R.string.incompatible_async_threshold;
                    case ALERT_AXIS:
                        return R.string.incompatible_alert_axis;
                    case TRIAXIAL_SPECTRAL:
                        return R.string.incompatible_triaxial_spectral;
                    case SCHEDULED_SPECTRAL:
                        return R.string.incompatible_scheduled_spectral;
                    case AUTO_RANGE:
                        return R.string.incompatible_autorange;
                    case DYNALOGGER_TYPE:
                        return R.string.incompatible_model;
                    case SPECTRAL_RESOLUTION:
                        return R.string.spectral_duration;
                }
        } catch (final Exception e){
            Logger.e("Error cause not found");
        }
        return R.string.empty;
    }

    /**
     * This is a plain instanceof test, so null and non-BLE errors give false.
     */
    public static boolean isIncompatibleVersion(final Throwable error) {
        if (error instanceof BleException) {
            final ErrorCode status = ((BleException) error).getStatus();
            return status == ErrorCode.INCOMPATIBLE_VERSION;
        } else
            return false;
    }

    public static boolean isErrorParsing(final Throwable error) {
        if (error instanceof BleException) {
            final ErrorCode status = ((BleException) error).getStatus();
            return status == ErrorCode.ERROR_PARSING;
        } else
            return false;
    }
}
