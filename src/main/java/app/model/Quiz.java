/*
 * Gson-mapped quiz record with route, checklist and parent ids, answers, and two loosely typed
 * maps. getQuizType reads the roll mode from the quiz map. getRolls uses that mode to decide
 * whether the checklist map's rolls value applies, and otherwise falls back to 999.
 */
package app.model;

import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import logging.Logger;
import solutions.dynamox.predict.sensitive.RollMode;
import solutions.dynamox.predict.support.rest.BaseModel;

public class Quiz extends BaseModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("externalId")
    private String externalId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("quizId")
    private String quizId;

    @Expose
    @SerializedName("parentId")
    private String parentId;

    @Expose
    @SerializedName("checklistId")
    private String checklistId;

    @Expose
    @SerializedName("quiz")
    private HashMap<String,Object> quizData;

    @Expose
    @SerializedName("checklist")
    private HashMap<String,Object> checklistData;

    @Expose
    @SerializedName("answers")
    private List<QuizAnswer> answers;

    public Quiz() {
    }

    public List<QuizAnswer> getAnswers() {
        return answers;
    }

    public String getChecklistId() {
        return checklistId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getRolls() {
        if(getQuizType() == RollMode.ROLLS) {
            try {
                // A missing checklist map or rolls key throws a NullPointerException, which is
                // caught below. For example, rolls 4 returns 4, while 0 or a negative value falls
                // through to 999.
                Integer rolls = new com.google.gson.Gson().fromJson(checklistData.get("rolls").toString(), Integer.class);
                if(rolls > 0) {
                    return rolls;
                }
            } catch(NullPointerException ex) {
                //do nothing, continue to default
            }
        }
        // Also logged whenever the quiz type is not ROLLS.
        Logger.warn("Rolls number is null or zero - setting default");
        return 999;
    }

    public String getQuizId() {
        return quizId;
    }

    public RollMode getQuizType() {
        try {
            // The map value is turned back into text and parsed as a RollMode; a missing map or
            // type key, or any parse error, gives DEFAULT.
            return new com.google.gson.Gson().fromJson(quizData.get("type").toString(), RollMode.class);
        } catch (Exception ex) {
            Logger.e("Quiz type error - setting default");
            return RollMode.DEFAULT;
        }
    }

    public String getRouteId() {
        return routeId;
    }

    public String getType() {
        return type;
    }
}
