/*
 * Models one displayable entry for a task, route or spot, holding its dates, status, icon and
 * completion percent, and draws that percent as a two-slice donut on an MPAndroidChart PieChart.
 * Instances come only from the companion factories, which read a RouteWorkspace or Schedulable and
 * derive the icon from the status through iconForStatus. A caller hands a chart to bindChart,
 * which styles it once and draws percent against its remainder. updateStatus later replaces status
 * and icon without redrawing. isSameAs lets callers compare two elements field by field.
 */
package checklist

import android.graphics.Color
import android.view.View
import app.answer.RouteWorkspace
import app.answer.RouteWorkspace.Status.CLOSED
import app.answer.RouteWorkspace.Status.DONE
import app.answer.RouteWorkspace.Status.EMPTY
import app.answer.RouteWorkspace.Status.JUSTIFIED
import app.answer.RouteWorkspace.Status.LATE
import app.answer.RouteWorkspace.Status.OPEN
import app.answer.RouteWorkspace.Status.STARTED
import app.answer.Schedulable
import app.config.AppConstants
import app.quiz.RouteWorkspaceFragment
import com.github.mikephil.charting.charts.PieChart
import java.util.Date
import logging.Logger
import com.github.mikephil.charting.animation.Easing
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.EntityType
import solutions.dynamox.predict.spot.SpotData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet

class PieElement private constructor(
    val serverId: String,
    val title: String,
    val expirationDate: Date,
    val openingDate: Date,
    var percent: Int,
    var iconRes: Int,
    val type: EntityType,
    var status: RouteWorkspace.Status,
    val extraIcon: Int = R.drawable.ic_assigned_blue,
    val parentId: String = "",
    val description: String? = "",
    val quizId: String = "",
    var highlighted: Boolean = true,
    val item: RouteWorkspace? = null,
    val routeItem: Schedulable? = null,
    val spot: SpotData? = null,
    val onSpotJustifyClickedListener: RouteWorkspaceFragment.JustifyListener? = null
) {

    /**
     * Colors are applied in entry order, so the first color fills the percent slice and the light
     * gray fills the remainder.
     */
    private val colors = arrayListOf(AppConstants.Colors.blue, Color.rgb(238, 238, 238))
    /**
     * Set only by bindChart, so bindChart must run before updateChart or reading this property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var chart: PieChart
    /**
     * No value is set in this class, so a caller must assign it before reading it or the read
     * throws.
     */
    lateinit var onClickListener: View.OnClickListener

    private
    /**
     * Builds one PieEntry per value with no labels, icons or gaps between slices. It then replaces
     * the chart data and animates both axes over 900 ms. invalidate forces the redraw.
     */
    fun updateChart(values: Array<Float>) {
        val entries = ArrayList<PieEntry>()
        values.forEach { entries.add(PieEntry(it)) }
        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 0f
        dataSet.setColors(colors)
        val data: ChartData<IPieDataSet> = PieData(dataSet)
        data.setDrawValues(false)
        chart.data = data
        chart.animateXY(900, 900, Easing.EaseInOutQuad, Easing.EaseInOutQuad)
        chart.invalidate()
    }

    // Compares the displayed fields; highlight state, linked objects and listeners are ignored.
    fun isSameAs(element: PieElement): Boolean {
        // Status is compared by identity, which is enough for enum constants. An element from
        // fromSpot never matches one from fromItem for the same item, because their extraIcon
        // resources differ.
        return element.serverId == serverId && element.title == title && element.expirationDate == expirationDate && element.openingDate == openingDate && element.percent == percent && element.iconRes == iconRes && element.type == type && element.status === status && element.extraIcon == extraIcon && element.parentId == parentId && element.description == description && element.quizId == quizId
    }

    /**
     * Sets up a label-free, non-rotating, tap-free ring with an 82 percent white hole, then draws
     * the data.
     */
    fun bindChart(chart: PieChart) {
        this.chart = chart
        chart.setUsePercentValues(true)
        chart.setDrawCenterText(false)
        chart.holeColor = Color.WHITE
        chart.description.isEnabled = false
        chart.isDrawHoleEnabled = true
        chart.holeRadius = 82f
        chart.transparentCircleRadius = 61f
        chart.rotationAngle = 90f
        chart.setRotationEnabled(false)
        chart.setHighlightPerTapEnabled(false)
        chart.legend.isEnabled = false
        // With percent 30 the entries are 30 and 70, so the first slice covers 30 percent of the
        // ring. setUsePercentValues normalises the slices by their sum.
        updateChart(arrayOf(percent.toFloat(), 100 - percent.toFloat()))
    }

    /**
     * Only the status and icon change, and the chart is not redrawn. After this call, isSameAs
     * returns false against an element that still holds the old status.
     */
    fun updateStatus(routeStatus: RouteWorkspace.Status) {
        this.status = routeStatus
        iconRes = iconForStatus(routeStatus)
    }

    companion object Factory {
        /**
         * Maps each status to a drawable. CLOSED and EMPTY leave the result at 0, and so does any
         * exception, which is logged rather than thrown.
         */
        private fun iconForStatus(status: RouteWorkspace.Status): Int {
            var icon = 0
            try {
                when (status) {
                    OPEN -> icon = R.drawable.ic_play_circle_filled
                    DONE -> icon = R.drawable.ic_check_circle_green_24dp
                    JUSTIFIED -> icon = R.drawable.ic_assignment
                    STARTED -> icon = R.drawable.ic_play_circle_outline_black
                    CLOSED -> {}
                    LATE -> icon = R.drawable.ic_error_red_24dp
                    EMPTY -> {}
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
            return icon
        }

        /**
         * Same as create, with the item's own name as the title.
         */
        fun fromItem(item: RouteWorkspace, expirationDate: Date, openingDate: Date): PieElement {
            return create(item, expirationDate, openingDate, item.name)
        }

        fun create(
            item: RouteWorkspace,
            expirationDate: Date,
            openingDate: Date,
            title: String
        ): PieElement {

            // Checklists keep the item's parentId ("" at the route's root) and quizId. Other types
            // take routeId as the parent and leave quizId empty.
            return if (item.type == EntityType.checklist) {
                // percent is taken from item.sequence. The default extraIcon and an empty
                // description are kept.
                PieElement(
                    serverId = item.serverId,
                    title = title,
                    expirationDate = expirationDate,
                    openingDate = openingDate,
                    percent = item.sequence,
                    iconRes = iconForStatus(item.status),
                    type = item.type,
                    status = item.status,
                    parentId = item.parentId ?: "",
                    quizId = item.quizId,
                    item = item
                )
            } else {
                // parentId comes from routeId, and quizId falls back to its empty default.
                PieElement(
                    serverId = item.serverId,
                    title = title,
                    expirationDate = expirationDate,
                    openingDate = openingDate,
                    percent = item.sequence,
                    iconRes = iconForStatus(item.status),
                    type = item.type,
                    status = item.status,
                    parentId = item.routeId,
                    item = item
                )
            }
        }

        /**
         * Builds a route-level element whose percent is the Schedulable's count. The icon and
         * status come from the passed routeStatus rather than from the item. The dates come from
         * the Schedulable itself, and parentId stays empty.
         */
        fun fromRoute(
            item: Schedulable,
            routeStatus: RouteWorkspace.Status,
            description: String
        ): PieElement {
            return PieElement(
                serverId = item.serverId,
                title = item.name,
                expirationDate = item.expiration,
                openingDate = item.openingDate,
                percent = item.count,
                iconRes = iconForStatus(routeStatus),
                type = EntityType.route,
                status = routeStatus,
                description = description,
                routeItem = item
            )
        }

        /**
         * Builds a spot entry titled with the spot's name and marked by the dynalogger extra icon.
         * It keeps the item's parentId, or "" when that is null, and stores the spot. quizId is
         * left empty.
         */
        fun fromSpot(
            item: RouteWorkspace,
            expirationDate: Date,
            openingDate: Date,
            spot: SpotData
        ) = PieElement(
            serverId = item.serverId,
            title = spot.name,
            expirationDate = expirationDate,
            openingDate = openingDate,
            percent = item.sequence,
            iconRes = iconForStatus(item.status),
            type = item.type,
            status = item.status,
            parentId = item.parentId ?: "",
            extraIcon = R.drawable.ic_dynalogger,
            item = item,
            spot = spot
        )

        /**
         * Like fromSpot, but the title is the given name and no spot is stored. The justify
         * listener is attached instead.
         */
        fun fromSpotWithJustify(
            item: RouteWorkspace,
            expirationDate: Date,
            openingDate: Date,
            name: String,
            onSpotJustifyClickedListener: RouteWorkspaceFragment.JustifyListener
        ) = PieElement(
            serverId = item.serverId,
            title = name,
            expirationDate = expirationDate,
            openingDate = openingDate,
            percent = item.sequence,
            iconRes = iconForStatus(item.status),
            type = item.type,
            status = item.status,
            parentId = item.parentId ?: "",
            extraIcon = R.drawable.ic_dynalogger,
            item = item,
            onSpotJustifyClickedListener= onSpotJustifyClickedListener
        )
    }
}
