/*
 * A sensor limit together with the band that fired and the time each band fired, which Gson writes
 * under extra keys next to the parent's fields.
 */
package solutions.dynamox.predict.limits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TriggeredLimit extends SensorLimit {

    @Expose
    @SerializedName("triggerLv")
    private TriggerLevel triggerLevel;

    @Expose
    @SerializedName("a1TriggeredDate")
    private Date a1TriggeredDate;

    @Expose
    @SerializedName("a2TriggeredDate")
    private Date a2TriggeredDate;

    public TriggeredLimit(SensorLimit limit, TriggerLevel triggerLevel, Date a1TriggeredDate, Date a2TriggeredDate) {
        // Builds a new instance from the given limit's values rather than keeping a reference to
        // it; the axis goes through getSource and is turned back into a mask.
        super(limit.getSensorType(), limit.getA1Min(), limit.getA1Max(), limit.getA2Min(), limit.getA2Max(), limit.getTrigger(), limit.getSource(), limit.getEnableLevel());
        this.triggerLevel = triggerLevel;
        this.a1TriggeredDate = a1TriggeredDate;
        this.a2TriggeredDate = a2TriggeredDate;
    }
}
