/*
 * Data binding calls this for each TextView with a deviceInfo attribute, filling device_info with
 * the battery and firmware text.
 */
package device;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import solutions.dynamox.ble.dynaApi.DeviceInfo;
import solutions.dynamox.predict.R;

/** Binding adapters for a sensor's reported state. */
public final class DeviceBindingAdapters {
    private DeviceBindingAdapters() {
    }

    /** The sensor's battery level and firmware version; cleared when there is no device. */
    @BindingAdapter("deviceInfo")
    public static void setDeviceInfo(TextView view, DeviceInfo info) {
        // String.valueOf writes a null fwVersion as the text null instead of throwing.
        view.setText(info == null ? null : view.getContext().getString(R.string.device_info, info.sensor.battery, String.valueOf(info.fwVersion)));
    }
}
