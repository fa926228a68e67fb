/*
 * Main settings screen that wires each entry of R.xml.preferences to a handler. Switches start
 * from the values in PredictPreferences and write each change back. Click entries open
 * confirmation dialogs for wiping data or clearing the Bluetooth cache, launch the axis settings
 * activity, or send a report email. Dagger fills the injected fields in onAttach. preferences is
 * read in onCreate before super.onCreate, because super.onCreate calls onCreatePreferences and the
 * setup methods read from preferences.
 */
package app.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import dagger.android.HasAndroidInjector;

import dagger.android.support.AndroidSupportInjection;

import dagger.Lazy;

import java.util.Objects;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.login.SessionGuard;
import solutions.dynamox.predict.preferences.AxisPreferenceActivity;
import solutions.dynamox.predict.util.FileUtils;

import alarm.AlarmScheduler;

public class SettingsFragment extends PreferenceFragmentCompat implements HasAndroidInjector {

    /**
     * Package-private so SettingsFragmentInjector can assign it.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Lazy, so SessionGuard is resolved only on the first get(), when share_db is clicked.
     */
    Lazy<SessionGuard> userSession;

    private PredictPreferences preferences;

    private void setupPendingWarningPreference() {
        // The cast fails if the XML entry is not a SwitchPreference; requireNonNull fails if the
        // key is missing.
        SwitchPreference pf = (SwitchPreference) findPreference("pending_warning");
        Objects.requireNonNull(pf).setChecked(preferences.isPendingWarning());
        // Each change listener returns true, so the switch keeps the new value.
        pf.setOnPreferenceChangeListener(this::onPendingWarningChanged);
    }

    /**
     * Sets up scan spots preference
     */
    private void setupScanSpotsPreference() {
        SwitchPreference pf = (SwitchPreference) findPreference("scan_spots");
        Objects.requireNonNull(pf).setChecked(preferences.isScanSpots());
        pf.setOnPreferenceChangeListener(this::onScanSpotsChanged);
    }

    private void setupShareDbPreference() {
        findPreference("share_db").setOnPreferenceClickListener(this::onShareDbClicked);
    }

    /**
     * Sets up sync warning preference
     */
    private void setupSyncWarningPreference() {
        SwitchPreference pf = (SwitchPreference) findPreference("sync_warning");
        Objects.requireNonNull(pf).setChecked(preferences.isSyncWarning());
        pf.setOnPreferenceChangeListener(this::onSyncWarningChanged);
    }

    private void setupWipeDataPreference() {
        Preference pf = findPreference("wipe_data");
        Objects.requireNonNull(pf).setOnPreferenceClickListener(this::onWipeDataClicked);
    }

    /**
     * Returns true so the click counts as handled; data is wiped only if the positive button is
     * pressed.
     */
    private boolean confirmWipeData() {
        new MaterialDialog.Builder(requireContext())
                .title(R.string.wipe_data_title)
                .content(R.string.wipe_data_message)
                .positiveText(android.R.string.yes)
                .onPositive(this::wipeAppData)
                .negativeText(android.R.string.no)
                .show();
        return true;
    }

    private boolean confirmClearBluetoothCache() {
        new MaterialDialog.Builder(requireContext())
                .title(R.string.clear_bluetooth_cache_title)
                .content(R.string.clear_bluetooth_cache_message)
                .positiveText(R.string.dialog_bluetooth_positive)
                .onPositive(this::openBluetoothSettings)
                .negativeText(android.R.string.no)
                .show();
        return true;
    }

    /**
     * Opens the system app-details page for the Bluetooth package, where the user can clear its
     * storage.
     */
    private void openBluetoothSettings(MaterialDialog dialog, DialogAction res) {
        requireContext().startActivity(
                new Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.android.bluetooth")));
    }

    private boolean openAxisPreferences(Preference pf) {
        startActivity(new Intent(requireContext(), AxisPreferenceActivity.class));
        return true;
    }

    private boolean onBackgroundSyncChanged(Preference pf, Object value) {
        // A SwitchPreference reports its new state as a Boolean.
        boolean enabled = (Boolean) value;
        // The new state goes to AlarmScheduler before it is stored.
        AlarmScheduler.schedule(getContext(), enabled);
        preferences.setBackgroundSync(enabled);
        return true;
    }

    private boolean onClearBluetoothCacheClicked(Preference pf) {
        return confirmClearBluetoothCache();
    }

    private boolean onDownloadRoutineChanged(Preference pf, Object value) {
        boolean enabled = (Boolean) value;
        preferences.setCleanAfterDownload(enabled);
        return true;
    }

    private boolean onPendingWarningChanged(Preference pf, Object value) {
        boolean enabled = (Boolean) value;
        preferences.setPendingWarning(enabled);
        return true;
    }

    private boolean onScanSpotsChanged(Preference pf, Object value) {
        boolean enabled = (Boolean) value;
        preferences.setScanSpots(enabled);
        return true;
    }

    private boolean onShareDbClicked(Preference pf) {
        // The click counts as handled only if sendReportEmail returns true.
        return FileUtils.sendReportEmail(
                requireActivity(), userSession.get().getCurrentUser().getEmail());
    }

    private boolean onSyncWarningChanged(Preference pf, Object value) {
        boolean enabled = (Boolean) value;
        preferences.setSyncWarning(enabled);
        return true;
    }

    private boolean onWipeDataClicked(Preference pf) {
        return confirmWipeData();
    }

    private void wipeAppData(MaterialDialog dialog, DialogAction res) {
        ActivityManager am = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Erases this app's data from disk, and the system then kills the app's process. The
        // boolean result is ignored.
        am.clearApplicationUserData();
    }

    private void setupDefaultAxisPreference() {
        findPreference("default_axis").setOnPreferenceClickListener(this::openAxisPreferences);
    }

    private void setupBackgroundSyncPreference() {
        SwitchPreference pf = (SwitchPreference) findPreference("background_sync");
        Objects.requireNonNull(pf).setChecked(preferences.isBackgroundSync());
        pf.setOnPreferenceChangeListener(this::onBackgroundSyncChanged);
    }

    private void setupClearBluetoothCachePreference() {
        Preference pf = findPreference("clear_bluetooth_cache");
        Objects.requireNonNull(pf).setOnPreferenceClickListener(this::onClearBluetoothCacheClicked);
    }

    private void setupDownloadRoutinePreference() {
        SwitchPreference pf = (SwitchPreference) findPreference("download_routine");
        Objects.requireNonNull(pf).setChecked(preferences.isCleanAfterDownload());
        pf.setOnPreferenceChangeListener(this::onDownloadRoutineChanged);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // With readAgain false, the XML defaults are written only the first time.
        PreferenceManager.setDefaultValues(requireContext(), R.xml.preferences, false);
        addPreferencesFromResource(R.xml.preferences);

        // Each setup call needs preferences already set, which onCreate ensures before
        // super.onCreate.
        setupWipeDataPreference();
        setupClearBluetoothCachePreference();
        setupDownloadRoutinePreference();
        setupDefaultAxisPreference();
        setupSyncWarningPreference();
        setupPendingWarningPreference();
        setupScanSpotsPreference();
        setupShareDbPreference();
        setupBackgroundSyncPreference();
    }


    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before the rest of
        // the lifecycle.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returned to Dagger so fragments nested under this one can be injected through it.
        return androidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PredictPreferences.getInstance(requireContext());
        super.onCreate(savedInstanceState);
    }
}
