/*
 * Wraps one private SharedPreferences file named "predict" in a single shared instance with typed
 * getters and setters for app settings. The default axis mapping is stored as a Gson JSON string
 * under "defaultAxis". Setters write with apply, which updates memory at once and writes to disk
 * later. clear2 uses commit, which blocks until the write finishes.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import solutions.dynamox.predict.spot.ComponentType;

public class PredictPreferences {

    /**
     * Created by the first getInstance call. Later calls ignore their context argument.
     */
    private static PredictPreferences instance;

    private final Gson gson = new Gson();

    private final SharedPreferences preferences;

    private PredictPreferences(Context context) {
        preferences = context.getSharedPreferences("predict", Context.MODE_PRIVATE);
    }

    public static PredictPreferences getInstance(Context context) {
        if (instance == null) instance = new PredictPreferences(context);
        return instance;
    }

    /**
     * Removes every key in the file. commit's boolean result is discarded.
     */
    public void clear2() {
        preferences
                .edit()
                .clear()
                .commit();
    }

    public AxisSettings getDefaultAxis() {
        // On first use, seeds the three default axes and stores them, so later calls read the JSON
        // branch.
        if (!preferences.contains("defaultAxis")) {
            AxisSettings settings = new AxisSettings();
            settings.axial = ComponentType.AXIAL;
            settings.horizontal = ComponentType.HORIZONTAL;
            settings.radial = ComponentType.RADIAL;
            setDefaultAxis(settings);
            return settings;
        }
        String json = preferences.getString("defaultAxis", "");
        // Gson fills fields by name. Any field missing from the JSON stays null and the
        // AxisSettings getters supply its default.
        return gson.fromJson(json, AxisSettings.class);
    }

    public long getNextScheduleSpectral() {
        // Returns 0 when no schedule has been stored.
        return preferences.getLong("nextScheduleSpectral", 0);
    }

    public String getPortableSpots() {
        return preferences.getString("portableSpots", null);
    }

    public boolean isBackgroundSync() {
        // backgroundSync, pendingWarning and syncWarning default to true; cleanAfterDownload and
        // scanSpots default to false.
        return preferences.getBoolean("backgroundSync", true);
    }

    public boolean isCleanAfterDownload() {
        return preferences.getBoolean("cleanAfterDownload", false);
    }

    public boolean isPendingWarning() {
        return preferences.getBoolean("pendingWarning", true);
    }

    public boolean isScanSpots() {
        return preferences.getBoolean("scanSpots", false);
    }

    public boolean isSyncWarning() {
        return preferences.getBoolean("syncWarning", true);
    }

    public void setBackgroundSync(boolean backgroundSync) {
        preferences
                .edit()
                .putBoolean("backgroundSync", backgroundSync)
                .apply();
    }

    public void setCleanAfterDownload(boolean clear) {
        preferences
                .edit()
                .putBoolean("cleanAfterDownload", clear)
                .apply();
    }

    public void setDefaultAxis(AxisSettings settings) {
        // Serializes the three private fields, so renaming them changes the stored JSON keys.
        String json = gson.toJson(settings);
        preferences
                .edit()
                .putString("defaultAxis", json)
                .apply();
    }

    public void setNextScheduleSpectral(long timeInMillis) {
        preferences
                .edit()
                .putLong("nextScheduleSpectral", timeInMillis)
                .apply();
    }

    public void setPendingWarning(boolean show) {
        preferences
                .edit()
                .putBoolean("pendingWarning", show)
                .apply();
    }

    /**
     * The two edits are applied in order, so the file ends holding firmware. A null firmware makes
     * putString act as a removal.
     */
    public void setPortableSpots(String firmware) {
        preferences
                .edit()
                .remove("portableSpots")
                .apply();
        preferences
                .edit()
                .putString("portableSpots", firmware)
                .apply();
    }

    public void setScanSpots(boolean show) {
        preferences
                .edit()
                .putBoolean("scanSpots", show)
                .apply();
    }

    public void setSyncWarning(boolean show) {
        preferences
                .edit()
                .putBoolean("syncWarning", show)
                .apply();
    }

    /**
     * Each getter falls back to its matching constant when the field is null. For example, JSON
     * lacking "radial" still yields RADIAL.
     */
    public static class AxisSettings {

        private ComponentType axial;

        private ComponentType horizontal;

        private ComponentType radial;

        public ComponentType getAxial() {
            return axial == null ? ComponentType.AXIAL : axial;
        }

        public ComponentType getHorizontal() {
            return horizontal == null ? ComponentType.HORIZONTAL : horizontal;
        }

        public ComponentType getRadial() {
            return radial == null ? ComponentType.RADIAL : radial;
        }

        public void setAxial(ComponentType axial) {
            this.axial = axial;
        }

        public void setHorizontal(ComponentType horizontal) {
            this.horizontal = horizontal;
        }

        public void setRadial(ComponentType radial) {
            this.radial = radial;
        }
    }

}
