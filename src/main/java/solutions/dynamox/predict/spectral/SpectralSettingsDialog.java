/*
 * Spectral capture settings dialog. The user picks a frequency and an acquisition duration, can
 * open a summary of the resulting lines and revolutions, and confirms to pass time, frequency
 * index and axis to a SpectrumSampleListener. create stores the mode, listener, axis, rpm and
 * sensor in static fields shared by every instance; showSettings then inflates the layout, fills
 * the spinners for the firmware mode and shows a separately built dialog. In LEGACY mode no dialog
 * appears and the listener is called at once with fixed values.
 */
package solutions.dynamox.predict.spectral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.config.AppConstants;

import app.binding2.DialogFftChooseBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import logging.Logger;

import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.FirmwareModel;

import app.ui.SpinnerItem;

public class SpectralSettingsDialog extends MaterialDialog {

    private final Context context;
    /**
     * These static fields hold the settings from the latest create call, so any instance reads
     * whatever was stored last.
     */
    private static SpectrumSampleListener resultHandler;
    private static AxisSelection axis;
    private static float rpm;
    private static FirmwareModel frequencyMode;
    DialogFftChooseBinding binding;
    private static FwVersion sensor;

    public SpectralSettingsDialog(Context context) {
        super(new Builder(context));
        this.context = context;
    }

    public static SpectralSettingsDialog create(Context context,
                                                FirmwareModel frequencyRange,
                                                SpectrumSampleListener handler,
                                                AxisSelection selectedAxis,
                                                Float rpm,
                                                FwVersion sensor) {
        frequencyMode = frequencyRange;
        resultHandler = handler;
        axis = selectedAxis;
        // A null rpm is stored as 0, so the summary then shows zero revolutions.
        SpectralSettingsDialog.rpm = rpm == null ? 0F : rpm;
        SpectralSettingsDialog.sensor = sensor;
        return new SpectralSettingsDialog(context);
    }

    private String formatSummary(float rpm, int lines, double time) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");

            String duration = String.format(Locale.US, getContext().getResources().getString(R.string.duration) + ": %.2f", time);
            String rev = String.format(getContext().getResources().getString(R.string.hint_rpm) + ": %s", rpm);
            // lines / 2 is integer division, so an odd value rounds down.
            String freq = String.format(Locale.US, getContext().getResources().getString(R.string.frequency_max) + ": %s", lines / 2);
            String lns = getContext().getString(R.string.lines, decimalFormat.format(time * lines / 2 / 1.1));
            String rev2 = getContext().getString(R.string.revolution, decimalFormat.format(rpm * time / 60 / 1.1));

            return duration + "\n" + rev + "\n" + freq + "\n" + lns + "\n" + rev2;

        } catch (Exception e) {
            Logger.logError(e);
        }
        return "";
    }

    private void onPositiveClick(MaterialDialog dialog, DialogAction which) {
        // The duration spinner value includes the 1.1 factor and is passed to the listener
        // unchanged.
        double time = selectedDouble(binding.durationSpinner);
        // SpectralFrequencies turns the chosen frequency value into an index, which depends on
        // whether the firmware mode is high frequency.
        int freq = SpectralFrequencies.getFrequencyIndex((Integer) ((SpinnerItem) binding.freqSpinner.getSelectedItem()).getValue(),
                frequencyMode.isHighFreq());
        resultHandler.onSample(time, freq, axis);
    }

    private void onSummaryClick(View v) {
        // If no item is selected or the value has the wrong type, the helpers fall back to 2048
        // for the frequency and 0 for the duration.
        int lines = selectedInt(binding.freqSpinner);
        double time = selectedDouble(binding.durationSpinner);
        new Builder(Objects.requireNonNull(getContext()))
                .title(context.getString(R.string.summary))
                .content(formatSummary(rpm, lines, time))
                .build()
                .show();
    }

    /**
     * The duration for each size n is n * 1.1 / frequency and is shown with the 1.1 removed: n =
     * 2048 at 1024 gives 2.2, shown as 2.00. Sizes that give 16 or more are dropped unless the
     * sensor supports spectral data.
     */
    private void populateFrequencies(Spinner durations, int frequency) {
        List<SpinnerItem> items = new ArrayList<>();

        List<Double> values;
        // With all axes selected, frequencies below 6400 are limited to the small size list.
        if (axis.equals(AxisSelection.All) && frequency < 6400)
            values = AppConstants.ScaleValues.smallSizes;
        else values = AppConstants.ScaleValues.allSizes;

        for (Double n : values) {
            double dur = (n * 1.1) / frequency;
            if (FwCapabilities.supportsSpectralData(sensor) || dur < 16) {
                items.add(new SpinnerItem(String.format(Locale.US, "%.2f", dur / 1.1), dur));
            }
        }

        setSpinnerAdapter(durations, items);
        // The default duration is the third entry in high frequency mode and the second otherwise.
        if (frequencyMode.isHighFreq()) durations.setSelection(2);
        else durations.setSelection(1);
    }

    /**
     * Fills the frequency spinner from the spot list when isPointNineRange is true and from the
     * general list otherwise. It then wires the listener that keeps the durations and the
     * acquisition hint in step with the chosen frequency.
     */
    private void setupSpinner(Spinner frequencies, boolean isPointNineRange) {

        if (isPointNineRange) {
            List<SpinnerItem> items = SpectralFrequencies.getSpotFrequencyPairs(FwCapabilities.supportsScheduledAcc(sensor));
            setSpinnerAdapter(frequencies, items);
            // Prefers the fifth entry when the list has more than four entries, otherwise the
            // second.
            if (items.size() > 4) frequencies.setSelection(4);
            else frequencies.setSelection(1);
        } else {
            setSpinnerAdapter(frequencies, SpectralFrequencies.getFrequencyPairs());
            frequencies.setSelection(0);
        }

        frequencies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int frequency = selectedInt(binding.freqSpinner);
                populateFrequencies(binding.durationSpinner, frequency);
                // 800 or less shows scheduled acquisition. In high frequency mode with all axes,
                // 6400 and above is sequential and anything below is simultaneous; every other
                // case hides the hint. For example, 3200 on all axes in high frequency mode shows
                // simultaneous.
                if (frequency <= 800) {
                    binding.acquisitionText.setVisibility(View.VISIBLE);
                    binding.acquisitionText.setText(R.string.scheduled_acquire);
                } else if (frequencyMode.isHighFreq() && axis.equals(AxisSelection.All)) {
                    binding.acquisitionText.setVisibility(View.VISIBLE);
                    if (frequency >= 6400) binding.acquisitionText.setText(R.string.sequential_acquisition);
                    else binding.acquisitionText.setText(R.string.simultaneous_acquisition);
                } else {
                    binding.acquisitionText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * ArrayAdapter shows each SpinnerItem through its toString, using the standard Android spinner
     * layouts.
     */
    private void setSpinnerAdapter(Spinner frequencies, List<SpinnerItem> items) {
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencies.setAdapter(adapter);
    }

    /**
     * Returns false only for LEGACY, which skips the dialog and calls the listener at once with
     * time 4, frequency index 0 and the stored axis.
     */
    private boolean applyMode() {
        switch (frequencyMode) {
            case DEFAULT:
            case ASYNC:
                setupSpinner(binding.freqSpinner, false);
                break;
            case RECHARGEABLE:
            case HIGH_FREQUENCY:
                setupSpinner(binding.freqSpinner, true);
                break;
            case LEGACY:
                resultHandler.onSample(4, 0, axis);
                return false;
        }
        return true;
    }

    /**
     * Returns 0 when nothing is selected or the value is not a Double, because the exception is
     * swallowed.
     */
    private double selectedDouble(Spinner frequencies) {
        double selectedLines = 0;
        try {
            selectedLines = (Double) ((SpinnerItem) frequencies.getSelectedItem()).getValue();
        } catch (Exception ignore) {
        }
        return selectedLines;
    }

    /**
     * Returns 2048 when nothing is selected or the value is not an Integer.
     */
    private int selectedInt(Spinner frequencies) {
        int selectedNumber = 2048;
        try {
            selectedNumber = (Integer) ((SpinnerItem) frequencies.getSelectedItem()).getValue();
        } catch (Exception ignore) {
        }
        return selectedNumber;
    }

    public void showSettings() {

        // The binding must exist before applyMode runs, because the spinner setup and its listener
        // read it.
        binding = DialogFftChooseBinding.inflate(LayoutInflater.from(context));
        Builder builder = new Builder(context);
        // The dialog that is shown comes from this Builder, not from this instance; onPositive
        // still routes to this instance's handler.
        builder.customView(binding.getRoot(), false)
                .positiveText(android.R.string.ok)
                .title(R.string.spectral)
                .onPositive(this::onPositiveClick);

        // The close button opens the summary instead of dismissing the dialog.
        binding.closeButton.setOnClickListener(this::onSummaryClick);

        if (applyMode()) {
            builder.show();
        }
    }

}
