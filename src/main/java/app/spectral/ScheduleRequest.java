/*
 * Settings of one scheduled spectral capture: the spot, axis selection, sample rate, window size
 * and start date. SpectralScheduleFragment fills one for each downloaded spot and saves it.
 */
package app.spectral;

import java.util.Date;

import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.spot.SpotData;

public interface ScheduleRequest {
    AxisSelection getBleConfig();

    int getSampleRate();

    Date getStartDate();

    SpotData getSpot();

    int getWindowSize();

    void setBleConfig(AxisSelection config);

    void setSampleRate(int rate);

    void setSpot(SpotData spot);

    void setStartDate(Date date);

    void setWindowSize(int size);
}
