/*
 * Declares the accessors of a stored entity that extends EntityModel. It holds start and end
 * dates, a Double min/max pair, latitude and longitude, a reason and a unit (both typed
 * StopReason), a status, a justified-at date and a link to a route.
 */
package app.answer;

import java.util.Date;

import app.model2.EntityModel;

public interface Justification extends EntityModel {

	java.util.Date getStartDate();

	solutions.dynamox.predict.sensitive.common.StopReason getUnit();

	RouteWorkspace getStatus();

	void setUnit(solutions.dynamox.predict.sensitive.common.StopReason unit);

	Double getMinValue();

	void setMinValue(Double minValue);

	Double getMaxValue();

	java.util.Date getEndDate();

	void setMaxValue(Double maxValue);

	void setStartDate(java.util.Date createdAt);

	void setEndDate(java.util.Date updatedAt);

	void setStatus(RouteWorkspace status);

    String getName2();

    solutions.dynamox.predict.sensitive.common.StopReason getReason();

    void setReason(solutions.dynamox.predict.sensitive.common.StopReason reason);

    Date getJustifiedAt();

    void setJustifiedAt(Date justifiedAt);

    Double getLatitude();

    void setLatitude(Double latitude);

    Double getLongitude();

    void setLongitude(Double longitude);

    Route getRoute();

    /**
     * getRoute returns the narrower Route type, but this setter accepts any Schedulable.
     */
    void setRoute(Schedulable route);

    /** A justification already synced to the server is no longer edited. */
    default boolean isLocked() { return isDeleted(); }
}
