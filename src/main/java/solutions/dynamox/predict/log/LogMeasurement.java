/*
 * A Measurement tied to one Log2 and tagged with a type string.
 */
package solutions.dynamox.predict.log;

import solutions.dynamox.predict.measuring.Measurement;

public interface LogMeasurement extends Measurement {

    void setType(String type);

    void setLog(Log2 log);

}
