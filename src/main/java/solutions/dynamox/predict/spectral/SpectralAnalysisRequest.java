/*
 * Upload payload for one spectral capture, built in a single step from a SpectralMeasurement and
 * its measurement rows. Gson writes the fields marked @Expose under the shown names. Settings,
 * sensor details and timing are all copied at construction, and only spotId can change afterwards.
 */
package solutions.dynamox.predict.spectral;

import java.util.Date;
import java.util.List;

import dates.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.measuring.MeasurementRecord;
import solutions.dynamox.predict.support.rest.BaseModel;

public class SpectralAnalysisRequest extends BaseModel {
    @Expose
    @SerializedName("spotId")
    private String spotId;

    @Expose
    @SerializedName("spectralSettings")
    private final SpectralConfig spectralSettings;

    @Expose
    @SerializedName("simultaneous")
    private final boolean simultaneous;

    @Expose
    @SerializedName("dynamicRangeInG")
    private final int dynamicRangeInG;

    @Expose
    @SerializedName("measuredSamples")
    private final int measuredSamples;

    @Expose
    @SerializedName("firmwareVersion")
    private final String firmwareVersion;

    @Expose
    @SerializedName("mac")
    private final String mac;

    @Expose
    @SerializedName("dyid")
    private final String dyid;

    @Expose
    @SerializedName("portable")
    private final boolean portable;

    @Expose
    @SerializedName("comment")
    private final String comment;

    @Expose
    @SerializedName("startedAt")
    private Date startedAt;

    @Expose
    @SerializedName("measurements")
    private List<MeasurementRecord> measurements;

    private final SpectralMeasurement measurement;

    public SpectralAnalysisRequest(SpectralMeasurement measurement, List<MeasurementRecord> measures) {
        this.measurement = measurement;

        // Progress is the measured fraction: 3 of 4 gives 0.75. A total of 0 leaves it at 0
        // instead of dividing by zero.
        double progress = 0;
        if (measurement.getTotalCount() != 0) {
            progress = measurement.getMeasuredCount() * 1d / measurement.getTotalCount();
        }
        spectralSettings = new SpectralConfig(measurement.getMeasuredCount(), measurement.getTotalCount(), progress,
                AxisMask.fromAxis(measurement.getAxis()), measurement.getSpot().isHighlighted());
        simultaneous = measurement.isSimultaneous();
        setSpotId(measurement.getSpot().getServerId());
        dynamicRangeInG = measurement.getDynamicRange().toInt();
        measuredSamples = measurement.getMeasuredSamples();
        // A missing sensor sends an empty version string instead of failing on null.
        firmwareVersion = measurement.getSensor() == null ? "" : measurement.getSensor().format();
        mac = measurement.getMac();
        dyid = measurement.getDyid();
        portable = measurement.isPortable();
        comment = measurement.getComment();
        // Defaults to the build time, converted by DateUtils, for the case where there are no
        // rows.
        startedAt = DateUtils.toServerDate(new Date());

        // With rows, the start time becomes the first row's date and measurements is set. With no
        // rows, measurements stays null, which SpectralApiClient treats as nothing to upload.
        if (measures != null && !measures.isEmpty()) {
            startedAt = DateUtils.toServerDate(measures.get(0).getDate());
            measurements = measures;
        }
    }

    public List<MeasurementRecord> getMeasurements() {
        return measurements;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

}
