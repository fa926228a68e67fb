/*
 * Copies one spot answer's ids, position, and start and answer times into serialized fields when
 * it is constructed. Dates are formatted as text, and a missing date leaves its field null.
 */
package app.model

import app.answer.RouteSnapshot
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import solutions.dynamox.predict.support.rest.BaseModel
import util.toUtcFormat

/**
 * Request body for one spot collected on a route, built from its SpotAnswer row; dates are written
 * like the other answer payloads.
 */
class SpotAnswerRequest(spotAnswer: RouteSnapshot) : BaseModel() {

    @Expose
    @SerializedName(value = "spotId")
    private var spotId: String? = spotAnswer.spotId

    @Expose
    @SerializedName(value = "routeId")
    private var routeId: String? = spotAnswer.routeServerId

    @Expose
    @SerializedName(value = "routeWorkspaceId")
    private var routeWorkspaceId: String? = spotAnswer.routeWorkspaceId

    @Expose
    @SerializedName(value = "latitude")
    private var latitude: Double? = spotAnswer.latitude

    @Expose
    @SerializedName(value = "longitude")
    private var longitude: Double? = spotAnswer.longitude

    @Expose
    @SerializedName(value = "answeredStartAt")
    private var answeredStartAt: String? = spotAnswer.startedAt?.let { format(it) }

    @Expose
    @SerializedName(value = "answeredAt")
    private var answeredAt: String? = spotAnswer.answeredAt?.let { format(it) }

    /**
     * The Z in the pattern is literal text, not a zone, so the time printed is that of the date
     * toUtcFormat returns, in the default locale and to the millisecond. A new formatter is made
     * per call, so none is shared between threads.
     */
    private fun format(date: java.util.Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(date.toUtcFormat())
}
