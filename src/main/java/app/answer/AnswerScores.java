/*
 * Extends EntityModel with an answer's scoring data: a nullable Double weight and maximum score, a
 * comment, a label, timestamps, route ids, and start and answer times. The scored and locked flags
 * can only be set through this interface, since it declares no getters for them.
 */
package app.answer;

import java.util.Date;

import app.model2.EntityModel;

public interface AnswerScores extends EntityModel {

    Double getWeight();

    void setWeight(Double S_WEIGHT);

    Double getMaxScore();

    void setMaxScore(Double S_MAX_SCORE);

    void setScored(boolean S_SCORED);

    void setComment(String S_COMMENT);

    String getComment();

    Date getCreatedAt2();

    void setLabel(String S_LABEL);

    String getLabel();

    Date getUpdatedAt2();

    void setUpdatedAt2(Date S_UPDATED_AT);

    void setCreatedAt2(Date S_CREATED_AT);

    String getName2();

    void setLocked(boolean locked);

    String getRouteServerId();

    String getRouteWorkspaceId();

    Date getStartedAt();

    Date getAnsweredAt();
}
