/*
 * Declares the accessors an answer snapshot entity adds to EntityModel: spot, quiz, server and
 * route identifiers, latitude and longitude, answer and created/updated timestamps, and removed
 * and sync flags. Implementations supply plain getters and setters, and one default method adds a
 * second name for a setter.
 */
package app.answer;

import java.util.Date;

import app.model2.EntityModel;

public interface RouteSnapshot extends EntityModel {
    void setSpotId(String str);

    String getSpotId();

    Double getLatitude();
    void setLatitude(Double d);

    Double getLongitude();
    void setLongitude(Double d);

    void setServerId(String str);
    String getServerId();

    String getQuizId();
    void setQuizId(String str);

    // Created and updated are the answer's start and end (startedAt, answeredAt), as on Unit.
    Date getCreated();
    void setCreated(Date date);

    Date getUpdated();
    void setUpdated(Date date);

    Date getAnsweredAt();

    String getRouteServerId();

    String getRouteWorkspaceId();

    Date getStartedAt();

    boolean isRemoved();

    void setAnsweredAt(Date answeredAt);

    void setRemoved(boolean removed);

    void setRouteServerId(String routeServerId);

    void setRouteWorkspaceId(String routeWorkspaceId);

    void setStartedAt(Date startedAt);

    void setSync(boolean sync);

    /**
     * Forwards to setSpotId, so implementers only write setSpotId and both names store the same
     * value. getSpotId then returns whatever either of them wrote last.
     */
    default void setName10(String spotId) { setSpotId(spotId); }
}
