/*
 * Declares the accessors of a persisted choice record: the Survey it belongs to, its criticality
 * and criticality mode, title, description, alert, sort position, unit list, reading type, "other"
 * flag and slug, beside what EntityModel adds. AlternativeEntity implements all of them.
 */
package app.answer;

import app.model.ReadingType;
import app.model2.EntityModel;
import solutions.dynamox.predict.sensitive.RollPosition;

public interface Alternative extends EntityModel{

    void setQuestion(Survey question);

    FindingSource getCriticalityMode();
    void setCriticalityMode(FindingSource mode);

    Criticality getCriticality();
    void setCriticality(Criticality criticality);

    String getTitle();
    void setTitle(String value);

    void setDescription(String description);

    void setAlert(String content);

    int getSort();
    void setSort(int sort);

    void setQuizId(String id);

    String[] getUnits();
    void setUnits(String[] units);

    void setType(ReadingType type);

    boolean isOther();
    void setOther(boolean isOther);

    RollPosition getSlug();
    void setSlug(RollPosition slug);

    void setName(String value);

    void setServerId(String serverId);

    ReadingType getType();

    Survey getQuestion();

    String getDescription();
}
