/*
 * Wraps a SpotData for display, pairing it with an interaction flag, a MachineStatus, up to three
 * click listeners and a Wi-Fi signal level. Name, description, code and timestamp are read through
 * to the wrapped spot on every call, so they always reflect its current state. The signal level
 * starts as GONE and changes only through setLevel or setLevelIndex. scaleRssi turns a raw RSSI
 * into a level index, and SpotStatus turns a MachineStatus into a label resource.
 */
package solutions.dynamox.predict.spot;

import android.content.res.Resources;
import android.view.View;

import java.util.Date;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.machine.MachineStatus;
import solutions.dynamox.predict.util.WifiSignalLevel;

public class SpotViewModel {
    /**
     * Bounds for scaleRssi: readings at or below the minimum map to the lowest level, readings at
     * or above the maximum to the highest, with a 50-unit span between.
     */
    private static final int MIN_RSSI = -110;
    private static final int MAX_RSSI = -60;

    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private View.OnClickListener tertiaryClickListener;
    private final boolean interactive;
    private WifiSignalLevel level = WifiSignalLevel.GONE;
    private final SpotData data;
    private final MachineStatus status;

    /**
     * Same as the three-argument constructor: no primary or tertiary listener, and a no-op
     * secondary listener.
     */
    public static SpotViewModel create(SpotData data, boolean interactive, MachineStatus status) {
        return new SpotViewModel(data, interactive, status);
    }

    public String getDescription() {
        return data.getDescription();
    }

    public Date getTimestamp() {
        return data.getTimestamp();
    }

    public String getCode() {
        return data.getCode();
    }

    public View.OnClickListener getTertiaryClickListener() {
        return tertiaryClickListener;
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return secondaryClickListener;
    }

    public WifiSignalLevel getLevel() {
        return level;
    }

    public SpotData getData() {
        return data;
    }

    /**
     * Prefers the name, then the description, and uses the unnamed string (the app's, from the given
     * resources) only when both are null.
     * An empty name still wins.
     */
    public String getDisplayName(Resources resources) {
        if (data.getName() != null) {
            return data.getName();
        }
        if(data.getDescription() != null) {
            return data.getDescription();
        }
        return resources.getString(R.string.unnamed);
    }

    public MachineStatus getStatus() {
        return status;
    }

    /**
     * True only when name and description are both non-null and differ by String.equals, which is
     * case-sensitive; a null in either gives false.
     */
    public boolean hasDistinctName() {
        return data.getDescription() != null && data.getName() != null && !data.getName().equals(data.getDescription());
    }

    public boolean isInteractive() {
        return interactive;
    }

    public SpotViewModel(SpotData data, boolean interactive, MachineStatus status) {
        this(data, interactive, status, null);
    }

    /**
     * Defaults the secondary listener to a no-op lambda, so getSecondaryClickListener returns
     * non-null unless a caller sets it to null; the tertiary listener starts null.
     */
    public SpotViewModel(SpotData data, boolean interactive, MachineStatus status, View.OnClickListener primaryClickListener) {
        this(data, interactive, status, primaryClickListener, view -> onDefaultClick(view), null);
    }

    public SpotViewModel(SpotData data, boolean interactive, MachineStatus status, View.OnClickListener primaryClickListener, View.OnClickListener secondaryClickListener, View.OnClickListener tertiaryClickListener) {
        this.data = data;
        this.status = status;
        this.primaryClickListener = primaryClickListener;
        this.secondaryClickListener = secondaryClickListener;
        this.tertiaryClickListener = tertiaryClickListener;
        this.interactive = interactive;
    }

    private static void onDefaultClick(View view) {}

    public enum SpotStatus {
        ACTIVE(R.string.spot_active),
        CRITICAL(R.string.spot_critical),
        PENDING(R.string.spot_pending),
        INACTIVE(R.string.spot_inactive);

        private final int label;

        SpotStatus(int label) {
            this.label = label;
        }


        /**
         * Maps each MachineStatus constant handled here to the SpotStatus of the same name; any
         * other constant falls to ACTIVE, and a null status throws NullPointerException from the
         * switch.
         */
        public static SpotStatus fromStatus(MachineStatus status) {
            switch (status) {
                case ACTIVE:
                    return ACTIVE;
                case CRITICAL:
                    return CRITICAL;
                case PENDING:
                    return PENDING;
                case INACTIVE:
                    return INACTIVE;
                default:
                    return ACTIVE;
            }
        }

        public int getLabel() {
            return label;
        }
    }

    public void setTertiaryClickListener(View.OnClickListener tertiaryClickListener) {
        this.tertiaryClickListener = tertiaryClickListener;
    }

    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
    }

    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    /**
     * Indices 0 to 3 select the matching level; every other value, negatives and anything above 3
     * included, selects LEVEL_4, so scaleRssi(rssi, 5) covers the whole range 0 to 4.
     */
    public void setLevelIndex(int index) {
        switch (index) {
            case 0:
                level = WifiSignalLevel.LEVEL_0;
                break;
            case 1:
                level = WifiSignalLevel.LEVEL_1;
                break;
            case 2:
                level = WifiSignalLevel.LEVEL_2;
                break;
            case 3:
                level = WifiSignalLevel.LEVEL_3;
                break;
            default:
                level = WifiSignalLevel.LEVEL_4;
                break;
        }
    }

    public void setLevel(WifiSignalLevel level) {
        this.level = level;
    }

    // Maps an RSSI value linearly onto 0..levels-1, clamped at both ends.
    public static int scaleRssi(int rssi, int levels) {
        if (rssi <= MIN_RSSI) {
            return 0;
        }
        // With levels 1 the result is 0 for every rssi; with levels 0 or less this branch returns
        // a negative number.
        if (rssi >= MAX_RSSI) {
            return levels - 1;
        }

        // Worked example with levels 5: rssi -85 gives 25 * 4 / 50 = 2.0, so index 2; rssi -61
        // gives 49 * 4 / 50 = 3.92, which the int cast truncates to 3, so the top index is reached
        // only at -60 or above.
        float inputRange = (float) (MAX_RSSI - MIN_RSSI);
        float outputRange = (float) (levels - 1);
        return (int) ((float) (rssi - MIN_RSSI) * outputRange / inputRange);
    }
}
