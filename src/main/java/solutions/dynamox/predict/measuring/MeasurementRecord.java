/*
 * Gson data holder for one measurement record, with its fields mapped to the JSON keys datetime,
 * metric, type and value. Only fields marked with Expose take part when Gson is set to honour that
 * annotation. Only the date has a getter here; the other fields can only be written through
 * setters or Gson.
 */
package solutions.dynamox.predict.measuring;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeasurementRecord {
    @SerializedName("datetime")
    @Expose
    private Date date;
    @SerializedName("metric")
    @Expose
    private  String metric;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * A boxed Double, so a record whose JSON has no value keeps null here instead of 0.
     */
    @SerializedName("value")
    @Expose
    private Double value;


    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setValue(Double value) {
        this.value = value;
    }

}
