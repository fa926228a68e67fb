/*
 * Gson-mapped answer to a quiz at one spot. It holds ids, timing, position, alert level,
 * attachment count, a justification flag, the answer payloads and three free-form maps. Only a few
 * ids, answeredAt, the payloads and the justified flag are readable.
 */
package app.model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.support.rest.BaseModel;

public class QuizAnswer extends BaseModel {

    @Expose
    @SerializedName("quizId")
    private String quizId;

    @Expose
    @SerializedName("checklistId")
    private String checklistId;

    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("routeWorkspaceId")
    private String routeWorkspaceId;

    @Expose
    @SerializedName("spotId")
    private String spotId;

    @Expose
    @SerializedName("inspectorId")
    private String inspectorId;

    /**
     * Kept as a raw string, unlike answeredAt, which Gson converts to a Date.
     */
    @Expose
    @SerializedName("answeredStartAt")
    private String answeredStartAt;

    @Expose
    @SerializedName("answeredAt")
    private Date answeredAt;

    @Expose
    @SerializedName("duration")
    private double duration;

    /**
     * Declared as Object, so whatever JSON type arrives is kept as Gson parsed it, with no numeric
     * conversion here.
     */
    @Expose
    @SerializedName("latitude")
    private Object latitude;

    @Expose
    @SerializedName("longitude")
    private Object longitude;

    @Expose
    @SerializedName("levelAlert")
    private int levelAlert;

    @Expose
    @SerializedName("totalAttachments")
    private int totalAttachments;

    @Expose
    @SerializedName("justified")
    private boolean justified;

    @Expose
    @SerializedName("answers")
    private List<AnswerBatch.AnswerPayload> answers;

    /**
     * Initialized empty, so a response without alerts, criticality or attachments leaves an empty
     * map rather than null, as long as Gson builds the object through the no-arg constructor.
     */
    @Expose
    @SerializedName("alerts")
    private final Map<String,Object> alerts = new HashMap<>();

    @Expose
    @SerializedName("criticality")
    private final Map<String,Object> criticality = new HashMap<>();

    @Expose
    @SerializedName("attachments")
    private final Map<String,Object> attachments = new HashMap<>();

    public QuizAnswer() {

    }

    public Date getAnsweredAt() {
        return answeredAt;
    }

    public List<AnswerBatch.AnswerPayload> getAnswers() {
        return answers;
    }

    public String getChecklistId() {
        return checklistId;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getSpotId() {
        return spotId;
    }

    public boolean isJustified() {
        return justified;
    }
}
