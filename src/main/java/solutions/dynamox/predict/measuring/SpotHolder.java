/*
 * Entity model that holds one SpotData, with a getter and setter.
 */
package solutions.dynamox.predict.measuring;

import app.model2.EntityModel;
import solutions.dynamox.predict.spot.SpotData;

public interface SpotHolder extends EntityModel {
    void setSpot(SpotData spot);
    SpotData getSpot();
}
