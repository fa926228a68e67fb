/*
 * Contract for reading a scan's status, device, spot counts, time offset and per-id progress, and
 * for updating progress, collecting state and the finish flag.
 */
package app.spectral;

import java.util.HashMap;

import solutions.dynamox.predict.ble.AxisSelection;

public interface SpotScanState {

    int getStatus();

    HashMap<Long, Integer> getProgressById();

    AxisSelection getDevice();

    void updateProgress(Long progress);

    void setCollecting(boolean collecting);

    int getSpotCount();

    int getCompletedCount();

    int getTimeOffset();

    void setFinishEnabled(boolean finishEnabled);
}
