/*
 * Declares the accessors a route workspace entry exposes on top of EntityModel, along with its
 * Status values. The default methods at the end give callers extra names that forward to the
 * declared getters, so implementations only supply the base accessors.
 */
package app.answer;

import app.model2.EntityModel;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.sensitive.EntityType;

public interface RouteWorkspace extends EntityModel {
    Survey getStage();

    int getSequence();

    int getOrder();

    void setSequence(int sequence);

    String getCode();

    void setOrder(int order);

    void setLabel(String label);

    String getName();

    void setCode(String code);

    void setTitle(String title);

    void setPriority(int priority);

    String getDescription();

    void setDescription(String description);

    RollMode getAssignee();

    int getPriority();

    int getDurationMinutes();

    void setAssignee(RollMode assignee);

    String getTitle();

    void setNote(String note);

    void setType(EntityType type);

    void setStatus(Status status);

    String getLabel();

    void setName9(String name);

    String getNote();

    void setDurationMinutes(int durationMinutes);

    Status getStatus();

    EntityType getType();

    void setStage(Survey stage);

    /**
     * The values getStatus returns and setStatus accepts.
     */
    enum Status {
        DONE,
        OPEN,
        JUSTIFIED,
        LATE,
        CLOSED,
        STARTED,
        EMPTY
    }

    void setQuizId(String quizId);

    String getRouteId();

    String getParentId();

    String getQuizId();

    Integer getAdherence();

    void setAdherence(Integer adherence);

    // Names the callers use for the columns above.
    /** A spot entry keeps its spot's server id as its external id. */
    default String getSpotId() { return getTitle(); }

    /**
     * Forwards to getCreatedAt, which is not declared here and so comes from EntityModel.
     */
    default java.util.Date getTimestamp() { return getCreatedAt(); }

    /**
     * Returns the description text as the checklist id.
     */
    default String getCheckListId() { return getDescription(); }

    /**
     * Forwards to getRouteId unchanged.
     */
    default String getRouteServerId() { return getRouteId(); }

    /**
     * Forwards to getId, which is inherited from EntityModel.
     */
    default long getTargetId() { return getId(); }
}
