/*
 * Builds the JSON body for a quick answer from an AnswerScores object, copying route and checklist
 * ids, coordinates and two timestamps when it is constructed.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.answer.AnswerScores
import java.text.SimpleDateFormat
import java.util.Locale
import solutions.dynamox.predict.support.rest.BaseModel
import util.toUtcFormat

class OkAnswerRequest(okAnswer: AnswerScores) : BaseModel() {

    @SerializedName(value = "routeId")
    @Expose
    private var routeId: String = okAnswer.routeServerId

    /**
     * checklistId is taken from okAnswer.routeWorkspaceId, and longitude below comes from
     * okAnswer.weight.
     */
    @SerializedName(value = "checklistId")
    @Expose
    private var checklistId: String = okAnswer.routeWorkspaceId

    @SerializedName(value = "latitude")
    @Expose
    private var latitude: Double? = okAnswer.maxScore

    @SerializedName(value = "longitude")
    @Expose
    private var longitude: Double? = okAnswer.weight

    /**
     * A new formatter is built for each field; the quoted 'Z' is literal text, so the output uses
     * the clock time of the Date that toUtcFormat() returns.
     */
    @SerializedName(value = "answeredStartAt")
    @Expose
    private var answeredStartAt: String = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.getDefault()
    ).format(okAnswer.startedAt.toUtcFormat())

    @SerializedName(value = "answeredAt")
    @Expose
    private var answeredAt: String = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.getDefault()
    ).format(okAnswer.answeredAt.toUtcFormat())
}
