package solutions.dynamox.predict.measuring;

import java.util.Date;

import json.Exposed;
import json.FieldKey;

/**
 * Record whose fields are keyed by the names in their FieldKey annotations, e.g. "datetime" for
 * the date. Value is a boxed Double and may be null.
 */
public class MeasurementRecord {
    @FieldKey("datetime")
    @Exposed
    private Date date;
    @FieldKey("metric")
    @Exposed
    private  String metric;
    @FieldKey("type")
    @Exposed
    private String type;
    @FieldKey("value")
    @Exposed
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
