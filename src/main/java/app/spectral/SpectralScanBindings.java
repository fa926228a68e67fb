/*
 * Data-binding contract for a spectral scan screen: the layout reads progress, session name, the
 * listed spots and a progress map keyed by id, and the setters push selection, device, status,
 * timing and view state into it.
 */
package app.spectral;

import android.view.View;

import androidx.databinding.ObservableField;

import java.util.HashMap;
import java.util.List;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.SpotData;

public interface SpectralScanBindings {

    androidx.databinding.ObservableInt getProgress();

    ObservableField<String> getSessionName();

    List<SpotData> getSpots();

    HashMap<Long, Integer> getProgressById();

    void setSelectedSpot(SpotData spot);

    void setSessionName(String sessionName);

    void setBleDevice(AxisSelection device);

    void setSpot(SpotData spot);

    void setStatus(int status);

    void setFrequency(double frequency);

    void setSampleCount(int sampleCount);

    void setCountdown(int countdown);

    void setCurrentView(View view);
}
