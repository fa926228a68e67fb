/*
 * Observable UI state for the simultaneous collection sheet: a busy flag, an integer progress,
 * whether the primary button acts as finish, and that button's title. The fragment replaces the
 * three public click listeners with its own handlers; until then each one only writes a debug log
 * line. Busy is set on every progress tick and is cleared only through setBusy.
 */
package app.spectral;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import logging.Logger;

public class SpectralScanViewModel extends AndroidViewModel {

    private final ObservableBoolean busy;
    private final androidx.databinding.ObservableInt progress;
    private final ObservableBoolean finishEnabled;
    private final ObservableField<String> title;

    public SpectralScanViewModel(Application application) {
        super(application);
        busy = new ObservableBoolean(false);
        progress = new androidx.databinding.ObservableInt(0);
        finishEnabled = new ObservableBoolean(false);
        title = new ObservableField<>("");
    }

    /**
     * Assigned by the fragment before setViewModel, so the layout binds to the fragment's
     * handlers.
     */
    public View.OnClickListener closeListener = SpectralScanViewModel::logClose;
    public View.OnClickListener reloadListener = SpectralScanViewModel::logReload;
    public View.OnClickListener doneListener = SpectralScanViewModel::logDone;

    private static void logClose(View view) {
        Logger.debug("close");
    }

    private static void logReload(View view) {
        Logger.debug("reload");
    }

    private static void logDone(View view) {
        Logger.debug("done");
    }

    public void updateProgress(Long time) {
        busy.set(true);
        // The Long is parsed from its decimal text, so a value beyond int range throws
        // NumberFormatException. The fragment's timer sends 0 to 100; for example, tick 42 sets
        // progress 42.
        progress.set(Integer.parseInt(time.toString()));
    }

    public void setBusy(boolean value) {
        busy.set(value);
    }

    public ObservableBoolean getBusy() {
        return busy;
    }

    public androidx.databinding.ObservableInt getProgress() {
        return progress;
    }

    public ObservableBoolean getFinishEnabled() {
        return finishEnabled;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title.set(value);
    }

    public void setFinishEnabled(boolean value) {
        finishEnabled.set(value);
    }
}
