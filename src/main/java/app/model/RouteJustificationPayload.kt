/*
 * Wraps one route justification in the list form the server expects, a justifiedRoutes array
 * holding a single entry. The source status object is kept unexposed, so callers can still reach
 * the route through getRoute().
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.answer.Justification
import app.answer.RouteWorkspace
import java.text.SimpleDateFormat
import solutions.dynamox.predict.sensitive.common.StopReason
import solutions.dynamox.predict.support.rest.BaseModel
import util.toUtcFormat

class RouteJustificationPayload(routeJustification: Justification) : BaseModel() {

    @Expose
    @SerializedName(value = "justifiedRoutes")
    private var justifiedRoutes = mutableListOf<JustifiedRoute>()

    private var route = routeJustification.status

    init {
        justifiedRoutes.add(JustifiedRoute(routeJustification))
    }

    fun getRoute(): RouteWorkspace? {
        return route
    }

    class JustifiedRoute(routeJustification: Justification) : BaseModel() {
        @Expose
        @SerializedName(value = "reason")
        private var reason: StopReason = routeJustification.reason

        /**
         * With no locale given, SimpleDateFormat uses the default locale; the quoted 'Z' is
         * literal text.
         */
        @Expose
        @SerializedName(value = "justifiedAt")
        private var justifiedAt: String = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        ).format(routeJustification.justifiedAt.toUtcFormat())

        /**
         * Null when status is null, and Gson then omits the key by default.
         */
        @Expose
        @SerializedName(value = "routeWorkspaceId")
        private var routeWorkspaceId = routeJustification.status?.name2

        @Expose
        @SerializedName(value = "latitude")
        private var latitude = routeJustification.maxValue

        @Expose
        @SerializedName(value = "longitude")
        private var longitude = routeJustification.minValue
    }
}
