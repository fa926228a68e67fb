/*
 * Declares a persisted answer record. It holds a name, answer text, a score with minimum and
 * maximum, a hint, failure-type slugs, timestamps, coordinates, locked and finished flags,
 * attachments, and ids that tie it to a question, quiz, route, alternative and checklist. The
 * default methods at the end add nothing of their own: each forwards to an existing accessor.
 */
package app.answer;

import java.util.Date;
import java.util.List;

import app.model2.EntityModel;
import solutions.dynamox.predict.sensitive.FailureType;

public interface Unit extends EntityModel {

    void setName(String name);

    Date getUpdated();

    String getName();

    String getAnswer();

    void setScore(Double score);

    String getKind();

    Date getCreated();

    String getSummary();

    /**
     * getAssets further down returns the same element type, List of Attachment.
     */
    List<Attachment> getAttachments();

    void setNote(String note);

    void setSummaryText(String summaryText);

    int getOrder();

    String getHint();

    void setHint(String hint);

    void setCreated(Date created);

    void setContent(String content);

    void setUpdated(Date updated);

    void setDescription(String description);

    void setCode(String code);

    void setAnswer(String answer);

    Double getScore();

    Double getMaxScore();

    FailureType getSlug();

    String getSubtitle();

    void setOrder(int order);

    String getContent();

    void setSubtitle(String subtitle);

    void setMaxScore(Double maxScore);

    Double getMinScore();

    String getNote();

    void setLabel(String label);

    void setSlugDetail(FailureType slugDetail);

    String getLabel();

    void setFinished(boolean finished);

    boolean isFinished();

    void setMinScore(Double minScore);

    String getCode();

    void setOtherNote(String otherNote);

    void setQuizId(String quizId);

    void setRouteServerId(String routeServerId);

    String getAlternativeId();

    void setAlternativeId(String alternativeId);

    Date getAnsweredAt();

    void setAnsweredAt(Date answeredAt);

    Date getStartedAt();

    void setStartedAt(Date startedAt);

    List<Attachment> getAssets();

    String getCheckListId();

    void setCheckListId(String checkListId);

    String getCriticality();

    void setCriticality(String criticality);

    Double getLatitude();

    void setLatitude(Double latitude);

    Double getLongitude();

    void setLongitude(Double longitude);

    boolean isLocked();

    void setLocked(boolean locked);

    String getOtherNote();

    String getQuestionId();

    void setQuestionId(String questionId);

    String getQuizId();

    FailureType getRollerFailureMode();

    void setRollerFailureMode(FailureType rollerFailureMode);

    String getRouteServerId();

    String getRouteWorkspaceId();

    void setRouteWorkspaceId(String routeWorkspaceId);

    void setServerId(String serverId);

    // Column names of the values that the pairs above hold.
    default Double getMeasurementValue() { return getScore(); }

    /**
     * Writes through setScore, so setMeasurementValue(2.5) followed by getScore() yields whatever
     * setScore stored. The measurement value has no storage of its own, and changing how the score
     * is kept changes it too.
     */
    default void setMeasurementValue(Double value) { setScore(value); }

    /**
     * Reads through getHint, so a measurement unit and the hint are one value.
     */
    default String getMeasurementUnit() { return getHint(); }

    default void setMeasurementUnit(String unit) { setHint(unit); }

    /**
     * Maps onto getOrder, an int, so unlike the Double aliases above it never returns null.
     */
    default int getRoll() { return getOrder(); }

    /**
     * Writes through setOrder; setRoll(3) leaves getOrder() equal to whatever setOrder stored for
     * 3.
     */
    default void setRoll(int roll) { setOrder(roll); }

    /**
     * Returns exactly isFinished(), for callers that use the get prefix.
     */
    default boolean getFinished() { return isFinished(); }

    /** The alternative an answer refers to. */
    default String getReference() { return getAlternativeId(); }
}
