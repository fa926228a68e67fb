/*
 * Static data-binding adapters that push device, route and file data into views. They cover the
 * alert colour, title, date, time and sensor from DeviceInfo settings, the due status of a route
 * element, pattern-formatted dates, local or downloaded images, memory and battery indicators, and
 * a few attribute adapters. Several of them change nothing when the bound value is null or empty,
 * so a reused view keeps what it showed before.
 */
package app.attachments;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.answer.RouteWorkspace;
import checklist.PieElement;
import logging.Logger;
import solutions.dynamox.ble.dynaApi.AlertStatus;
import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;

final public class BindingAdapters {

    /**
     * Alert
     */
    @BindingAdapter("alert")
    static public void bindAlertIcon(final ImageView imageView, final DeviceInfo info) {
        // Colours apply only while alerts are enabled; with null info or enable NONE the filter is
        // left as it was. Trigger level NONE uses the success colour, A1 the warning colour and A2
        // the danger colour.
        if (info != null && info.settings.enable != AlertStatus.AlertEnable.NONE) {
            switch (info.settings.triggerLevel) {
                case NONE:
                    imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.colorSuccess));
                    break;
                case A1:
                    imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.colorWarning));
                    break;
                case A2:
                    imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.colorDanger));
                    break;
            }
        }
    }


    /**
     * Alert
     */
    @BindingAdapter("alertTitle")
    static public void bindAlertTitle(final TextView textView, final DeviceInfo info) {
        // Only A1 and A2 set a title; trigger level NONE, disabled alerts and null info leave the
        // text untouched.
        if (info != null && info.settings.enable != AlertStatus.AlertEnable.NONE) {
            switch (info.settings.triggerLevel) {
                case A1:
                    textView.setText(R.string.hint_a1);
                    break;
                case A2:
                    textView.setText(R.string.hint_a2);
                    break;
            }
        }
    }

    /**
     * Alert
     */
    @BindingAdapter("alertDate")
    static public void bindAlertDate(final TextView textView, final DeviceInfo info) {
        @SuppressLint("SimpleDateFormat")
        final DateFormat df = DateFormat.getDateInstance();
        // Uses the default-locale date style; trigger level NONE shows a fixed no-alert hint, and
        // A1 and A2 each format their own trigger time into the alert_date template.
        if (info != null && info.settings.enable != AlertStatus.AlertEnable.NONE) {
            switch (info.settings.triggerLevel) {
                case NONE:
                    textView.setText(R.string.hint_alert_none);
                    break;
                case A1:
                    textView.setText(textView.getContext().getString(R.string.alert_date, df.format(info.settings.a1TriggerTime)));
                    break;
                case A2:
                    textView.setText(textView.getContext().getString(R.string.alert_date, df.format(info.settings.a2TriggerTime)));
                    break;
            }
        }
    }

    /**
     * Alert
     */
    @BindingAdapter("alertTime")
    static public void bindAlertTime(final TextView textView, final DeviceInfo info) {
        @SuppressLint("SimpleDateFormat")
        final DateFormat df = DateFormat.getTimeInstance();
        // Same selection as bindAlertDate, but with the time style and no text for trigger level
        // NONE.
        if (info != null && info.settings.enable != AlertStatus.AlertEnable.NONE) {
            switch (info.settings.triggerLevel) {
                case A1:
                    textView.setText(textView.getContext().getString(R.string.alert_time, df.format(info.settings.a1TriggerTime)));
                    break;
                case A2:
                    textView.setText(textView.getContext().getString(R.string.alert_time, df.format(info.settings.a2TriggerTime)));
                    break;
            }
        }
    }

    /**
     * Alert
     */
    @BindingAdapter("alertSensor")
    static public void bindAlertSensor(final TextView textView, final DeviceInfo info) {
        // Unlike the other alert adapters, disabled or missing settings set a not-configured hint
        // instead of leaving the text; a sensor type without a case leaves it unchanged.
        if (info != null && info.settings.enable != AlertStatus.AlertEnable.NONE) {
            switch (info.settings.sensorType) {
                case Acceleration:
                    textView.setText(R.string.option_acceleration);
                    break;
                case Velocity:
                    textView.setText(R.string.option_velocity);
                    break;
                case Temperature:
                    textView.setText(R.string.option_temperature);
                    break;
            }
        } else
            textView.setText(R.string.hint_alert_not_configured);
    }

    /**
     * Route measure status
     */
    @BindingAdapter("bindPastDue")
    static public void bindPastDue(final TextView textView,
                                   final PieElement element) {
        // The expiration date is formatted before the status is checked, so it must be non-null
        // even for justified or done elements, whose text does not use it.
        final Date expirationDate = element.getExpirationDate();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        final String formattedDate = simpleDateFormat.format(expirationDate);
        final Resources resources = textView.getResources();
        // JUSTIFIED is checked before DONE; any other status shows the complete_until template
        // filled with the dd/MM/yyyy date.
        if (element.getStatus() == RouteWorkspace.Status.JUSTIFIED)
            textView.setText(resources.getString(R.string.justified));
        else if (element.getStatus() == RouteWorkspace.Status.DONE) {
            textView.setText(resources.getString(R.string.route_workspace_done));
        } else {
            textView.setText(String.format(resources.getString(R.string.complete_until), formattedDate));
        }
    }

    @BindingAdapter(value = {"date", "pattern"}, requireAll = true)
    public static void bindDate(final TextView view, final Date date, final String pattern) {
        try {
            // The landmark keeps the current time of day, because Calendar.set replaces only the
            // year, month and day.
            final Calendar cal = Calendar.getInstance();
            cal.set(2000, Calendar.FEBRUARY, 1);
            final Date landmark = cal.getTime();
            // A date that is null or not after the landmark shows the pattern with every letter
            // replaced by a dash, so dd/MM/yyyy becomes --/--/----. A null or invalid pattern
            // throws, is only logged, and leaves the text unchanged.
            if (date != null && date.after(landmark)) {
                final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                view.setText(sdf.format(date));
            } else
                view.setText(pattern.replaceAll("[a-zA-Z]", "-"));
        } catch (final Throwable t) {
            Logger.f(t);
        }
    }

    @BindingAdapter("img")
    public static void bindImage(final ImageView imageView, final int id) {
        // A zero or negative id hides the view with GONE rather than clearing its image.
        if (id > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(id);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("imgUrl")
    static public void bindImageUrl(final ImageView imageView, final String imagePath) {
        // A null or empty path does nothing, so the view keeps its previous image.
        if (!TextUtils.isEmpty(imagePath)) {
            final File f = new File(imagePath);
            final String url;
            // A path that names an existing file loads from disk; otherwise it is appended to a
            // fixed relative download prefix and handed to the image loader as is.
            if (f.exists())
                url = f.getAbsolutePath();
            else
                url = "pra/v4/Containers/Machine/download/" + imagePath;
            // The placeholder shows while the image loads, and fitCenter scales the image to fit
            // inside the view while keeping its aspect ratio.
            final com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.ic_image_black_alpha99_24dp)
                    .fitCenter();
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .applyDefaultRequestOptions(requestOptions)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Memory size
     */
    @BindingAdapter("memorySize")
    static public void bindMemorySize(final TextView textView, final DeviceInfo info) {
        if (info != null) {
            Logger.d("\r\n" +
                    "RAW MEMORY: " + info.sensor.memoryTotalBytes + "\r\n" +
                    "MEMORY SIZE: " + (info.sensor.segments * 512));
            // Capacity is segments times 512, and the result is the free percentage truncated to
            // int: with 1000 segments and 128000 bytes used, 100 minus 25 gives "75%".
            textView.setText(String.format("%s%%", (int) (100.0d - (info.sensor.memoryTotalBytes * 100.0d / (info.sensor.segments * 512)))));
        }
    }

    @BindingAdapter("android:drawableTop")
    static public void setDrawableTop(final TextView textView, final Drawable drawable) {
        // Replaces all four compound drawables, so any left, right or bottom drawable is cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @BindingAdapter(value = {"errorText", "errorIcon"}, requireAll = false)
    static public void setErrorText(final EditText v, final String error, final Drawable icon) {
        // With requireAll false, either attribute may be missing and arrive as null; a null error
        // text clears the error.
        if (icon != null)
            v.setError(error, icon);
        else
            v.setError(error);
    }

    @BindingAdapter("setImageLevel")
    public static void setImageLevel(final ImageView imageView, final int imageLevel) {
        // The level picks which drawable is shown when the image is a level-list.
        imageView.setImageLevel(imageLevel);
    }

    @BindingAdapter("android:src")
    static public void setImageResource(final ImageView imageView, final int id) {
        imageView.setImageResource(id);
    }

    /**
     * No-op.
     */
    @BindingAdapter("android:visibility")
    static public void bindVisibility(final View v, final DeviceInfo info) {

    }

    @BindingAdapter("lowBattery")
    static public void bindLowBattery(final View v, final DeviceInfo info) {
        // A battery value under 30 shows the view; null info leaves the visibility as it was.
        if (info != null)
            v.setVisibility(info.sensor.battery < 30 ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("almostFull")
    static public void bindAlmostFull(final View v, final DeviceInfo info) {
        // Shows the view once used bytes exceed half of the capacity bindMemorySize uses (512 per
        // segment): with 1000 segments the threshold is 256000 bytes.
        if (info != null && info.sensor != null)
            v.setVisibility(info.sensor.memoryTotalBytes > (info.sensor.segments * 256) ? View.VISIBLE : View.GONE);
    }
}
