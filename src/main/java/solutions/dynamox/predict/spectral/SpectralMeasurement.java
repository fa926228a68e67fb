/*
 * Entity contract for one spectral capture linked to a spot. It holds sensor identity, firmware,
 * dynamic range, axis choice, progress counts and flags. SpectralAnalysisRequest reads these to
 * build the upload body, and the upload presenter uses isCompleted to skip finished captures.
 */
package solutions.dynamox.predict.spectral;

import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.ble.AxisSelection;
import solutions.dynamox.predict.measuring.SpotHolder;
import solutions.dynamox.predict.spot.DynamicRange;

public interface SpectralMeasurement extends SpotHolder {

    String getMac();

    void setMac(String mac);

    String getDyid();

    void setDyid(String dyid);

    /**
     * May return null, in which case SpectralAnalysisRequest sends an empty firmware string.
     */
    FwVersion getSensor();

    void setSensor(FwVersion sensor);

    void setDynamicRangeInG(int range);

    DynamicRange getDynamicRange();

    void setDynamicRange(DynamicRange range);

    void setAxis(AxisSelection axis);

    AxisSelection getAxis();

    void setMeasuredCount(int i);

    void setTotalCount(int totalCount);

    int getMeasuredCount();

    int getTotalCount();

    void setSimultaneous(boolean simultaneous);

    boolean isSimultaneous();

    void setPortable(boolean portable);

    boolean isPortable();

    void setComment(String comment);

    String getComment();

    void setCompleted(boolean b);

    boolean isCompleted();

    int getMeasuredSamples();
}
