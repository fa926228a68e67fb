/*
 * Wizard state for the layout and for all three pages: observable flags and indexes the layout
 * binds to, a selection map from spot id to recorded signal, the list of found spots, and the
 * sampling settings. Two property callbacks derive button visibility from the step index and the
 * load state, so pages set only those two values. Selection, sampling and progress reach the pages
 * through the three implemented interfaces. The map and list getters return the fields themselves,
 * so callers change the shared state directly.
 */
package app.spectral;

import android.app.Application;
import android.text.Html;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.afollestad.materialdialogs.MaterialDialog;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.SpotData;

public class SpotSelectViewModel extends AndroidViewModel implements
        SpotSelectionListener, SpectralScanBindings, SpotScanState {
    private final ObservableBoolean backVisible = new ObservableBoolean(false);
    private final ObservableBoolean startVisible = new ObservableBoolean(true);
    private final ObservableBoolean closeVisible = new ObservableBoolean(false);
    private final ObservableBoolean lastStep = new ObservableBoolean(false);
    private final ObservableInt stepIndex = new ObservableInt(0);
    private final ObservableBoolean busyFlag = new ObservableBoolean(false);
    private final ObservableBoolean emptyFlag = new ObservableBoolean(false);
    private final ObservableInt selectedCountIndex = new ObservableInt(0);
    /**
     * Holds a LoadState value; the start button is visible only while it is STATE_LOADED.
     */
    private final ObservableInt stateField = new ObservableInt(LoadState.STATE_LOADED.getValue());
    private final ObservableField<String> scheduleName = new ObservableField<>("");
    private final ObservableField<String> defaultMinutes = new ObservableField<>("10");
    /**
     * Spot id mapped to the signal value recorded when that spot was checked.
     */
    private final HashMap<Long, Integer> selectedSpots = new HashMap<>();
    private final List<SpotData> spotList = new ArrayList<>();
    /**
     * These defaults only log; SpotSelectFragment replaces them with its own handlers.
     */
    public View.OnClickListener onFinishClick = SpotSelectViewModel::onFinishClicked;
    public View.OnClickListener onCloseClick = SpotSelectViewModel::onCloseClicked;
    public View.OnClickListener onReloadClick = SpotSelectViewModel::onReloadClicked;
    public View.OnClickListener onIncrementClick = this::onNextStep;
    public View.OnClickListener onDecrementClick = this::onPreviousStep;
    private AxisSelection bleConfig;
    private int timeOffset;
    private int sampleCount;
    private double spectralRatio;

    public SpotSelectViewModel(Application application) {
        super(application);
        stepIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Step 2 and above is the last page; e.g. step 2 sets close, last and back all to
                // true.
                closeVisible.set(stepIndex.get() >= 2);
                lastStep.set(stepIndex.get() >= 2);
                backVisible.set(stepIndex.get() > 0);
                // Leaving step 1 resets the state to loaded, which shows the start button; on step
                // 1 the state is kept.
                if (stepIndex.get() != 1) {
                    stateField.set(LoadState.STATE_LOADED.getValue());
                }
            }
        });
        stateField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any state other than loaded, including error, hides the start button.
                if (stateField.get() == LoadState.STATE_LOADING.getValue()) {
                    startVisible.set(false);
                } else {
                    startVisible.set(stateField.get() == LoadState.STATE_LOADED.getValue());
                }
            }
        });
    }

    private static void onFinishClicked(View view) {
        Logger.logEvent("finish");
    }

    private static void onCloseClicked(View view) {
        Logger.logEvent("close");
    }

    private static void onReloadClicked(View view) {
        Logger.logEvent("reload");
    }

    private void onNextStep(View view) {
        stepIndex.set(stepIndex.get() + 1);
    }

    private void onPreviousStep(View view) {
        stepIndex.set(stepIndex.get() - 1);
    }

    @Override
    public void setCountdown(int count) {
        this.sampleCount = count;
    }

    @Override
    public void setSelectedSpot(SpotData spot) {
        // Removes the spot's id from the selection; an id that is not selected leaves it
        // unchanged.
        selectedSpots.remove(Long.valueOf(spot.getId()));
    }

    @Override
    public HashMap<Long, Integer> getProgressById() {
        return selectedSpots;
    }

    @Override
    public AxisSelection getDevice() {
        return bleConfig;
    }

    @Override
    public void updateProgress(Long tick) {
        // Countdown ticks are ignored on the settings step.
        if (getStepState().get() != 1) {
            busyFlag.set(true);
            // Ticks from the countdown run from 0 to 100, so they fit an int.
            selectedCountIndex.set(Integer.parseInt(tick.toString()));
            emptyFlag.set(false);
        }
    }

    @Override
    public void setCollecting(boolean collecting) {
        // Drives the start button directly, bypassing the state field.
        startVisible.set(collecting);
    }

    @Override
    public void setCollecting2(boolean empty) {
        // Ends the busy state and records whether the result was empty.
        busyFlag.set(false);
        emptyFlag.set(empty);
    }

    @Override
    public int getStatus() {
        return stateField.get();
    }

    @Override
    public int getSpotCount() {
        // Returns the count set by setCountdown; SpectralScheduleFragment uses it as the sampling
        // frequency.
        return sampleCount;
    }

    @Override
    public void onSpotChecked(SpotData spotData, int progress) {
        // Only the first step accepts selections; a spot already selected keeps its first signal
        // value.
        if (stepIndex.get() == 0 && !selectedSpots.containsKey(spotData.getId())) {
            selectedSpots.put(spotData.getId(), progress);
        }
    }

    @Override
    public int getCompletedCount() {
        // The product is truncated toward zero; e.g. a ratio of 2.048 with a count of 1000 gives
        // 2048.
        return (int) (spectralRatio * sampleCount);
    }

    @Override
    public void onViewClick(View view) {
        // Info dialog whose text comes from an HTML string resource.
        new MaterialDialog.Builder(view.getContext())
                .title(R.string.select_spot_info_title)
                .content(Html.fromHtml(view.getContext().getString(R.string.select_spot_info_content)))
                .show();
    }

    @Override
    public void setFinishEnabled(boolean selected) {
        // The busy flag takes the argument; stopSchedule passes false.
        busyFlag.set(selected);
    }

    @Override
    public void setBleDevice(AxisSelection device) {
        this.bleConfig = device;
    }

    @Override
    public void setSessionName(String sessionName) {
        scheduleName.set(sessionName);
    }

    @Override
    public void setSampleCount(int count) {
        // The value given is stored as the time offset, which SpectralScheduleFragment reads as
        // minutes.
        this.timeOffset = count;
    }

    @Override
    public ObservableInt getProgress() {
        return stateField;
    }

    @Override
    public ObservableBoolean isEmpty() {
        return emptyFlag;
    }

    @Override
    public List<SpotData> getSpots() {
        return spotList;
    }

    @Override
    public void setCurrentView(View view) {
        new MaterialDialog.Builder(view.getContext())
                .title(R.string.scheduler_timer_info_title)
                .content(Html.fromHtml(view.getContext().getString(R.string.scheduler_timer_info_content)))
                .show();
    }

    @Override
    public ObservableField<String> getSessionName() {
        // Returns the text field that starts as "10".
        return defaultMinutes;
    }

    @Override
    public void setSpot(SpotData spot) {
        // Appends without checking for duplicates.
        spotList.add(spot);
    }

    @Override
    public void setStatus(int status) {
        stateField.set(status);
    }

    @Override
    public void setFrequency(double spectralRatio) {
        this.spectralRatio = spectralRatio;
    }

    @Override
    public int getTimeOffset() {
        return timeOffset;
    }

    public ObservableInt getStepState() {
        return stepIndex;
    }

    public ObservableInt getSelectedCount() {
        return selectedCountIndex;
    }

    public ObservableBoolean getBusyFlag() {
        return busyFlag;
    }

    public ObservableBoolean getCloseVisible() {
        return closeVisible;
    }

    public ObservableBoolean getStartVisible() {
        return startVisible;
    }

    public ObservableBoolean getBackVisible() {
        return backVisible;
    }

    /** True on the last page (the schedule), where the first button finishes the wizard. */
    public ObservableBoolean getIsLast() {
        return lastStep;
    }
}
