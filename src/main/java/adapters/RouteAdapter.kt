/*
 * Turns PieElement routes into list rows, either flat or grouped under expiration-date headers
 * depending on grouped. Every setRoutes call rebuilds the whole list. Because each position is its
 * own view type, the item at a position creates its own holder, so header rows and route rows
 * inflate different layouts. Route rows draw a pie chart, and a tap opens RouteDetailsActivity
 * when the route carries a routeItem.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.BindableHolderAdapter
import app.answer.Schedulable
import app.binding.ViewUtils
import app.binding2.RouteWorkspaceListItemBinding
import checklist.PieElement
import app.binding.BindingViewHolder
import solutions.dynamox.predict.R
import solutions.dynamox.predict.sensitive.RouteDetailsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class RouteAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in buildItems, so a change takes effect on the next setRoutes. When true, routes
     * are listed in input order with no headers.
     */
    var grouped = false
    private var routes: List<PieElement> = mutableListOf()
    private val items = mutableListOf<BindableHolderAdapter<*>>()

    /**
     * Builds the items at once while grouped is still false, so routes passed here always come out
     * grouped by date.
     */
    constructor(context: Context, routes: List<PieElement>) : this(context) {
        setRoutes(routes)
    }

    override fun getItemCount() = items.size

    private fun buildItems() {
        // The formatter is the receiver, so format(date) below uses the dd/MM/yyyy pattern in the
        // default locale.
        with(SimpleDateFormat("dd/MM/yyyy")) {
            if (grouped) routes.forEach { items.add(RouteItem(it, context)) }
            else {
                // Routes are listed by expiration date, each date under its own header
                val routesByDate = HashMap<Date, MutableList<PieElement>>()
                for (route in routes) {
                    if (routesByDate.containsKey(route.expirationDate)) {
                        routesByDate[route.expirationDate]?.add(route)
                        continue
                    }
                    routesByDate[route.expirationDate] = mutableListOf(route)
                }
                // The sorted map puts headers in ascending date order, while routes under one date
                // keep their input order. For routes due on days B, A and B, with A earlier, the
                // items become header A, route, header B, route, route.
                routesByDate.toSortedMap().forEach { (date, dateRoutes) ->
                    items.add(
                        HeaderItem(
                            context.getString(R.string.finish_until) + context.getString(R.string.space) +
                                    format(date)
                        )
                    )
                    dateRoutes.forEach { items.add(RouteItem(it, context)) }
                }
            }
        }
    }

    fun findRoute(schedulable: Schedulable?) = try {
        // Any exception during the search yields null. A null argument matches the first route
        // whose routeItem is null.
        routes.firstOrNull { it.routeItem == schedulable }
    } catch (e: Exception) {
        null
    }

    fun setRoutes(routes: List<PieElement>) {
        this.routes = routes
        items.clear()
        buildItems()
        notifyDataSetChanged()
    }

    fun scrollToRoute(routeViewModel: PieElement) {
        val holdable = items.firstOrNull { it is RouteItem && it.routeViewModel == routeViewModel }
        // Only the matching row is rebound; no scrolling happens here.
        notifyItemChanged(items.indexOf(holdable))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolderSafely(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = items[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return item.createViewHolder(inflater, parent)
    }

    override fun getItemViewType(position: Int): Int {
        // The position doubles as the view type, which onCreateViewHolder uses as an index into
        // items, so holders are reused only for the same position.
        return position
    }

    class RouteItem(val routeViewModel: PieElement, val context: Context) :
        BindableHolderAdapter<BindingViewHolder<RouteWorkspaceListItemBinding>> {

        private val debounceMs = 1000
        /**
         * Kept per item instance. It holds the elapsedRealtime of the last accepted click, so the
         * debounce covers only this row.
         */
        private var lastClickTime = 0L

        override fun createViewHolder(
            inflater: LayoutInflater,
            container: ViewGroup
        ): RecyclerView.ViewHolder {
            val binding = RouteWorkspaceListItemBinding.inflate(
                LayoutInflater.from(container.context), container, false
            )
            return BindingViewHolder(binding)
        }

        override fun bindViewHolder(holder: BindingViewHolder<RouteWorkspaceListItemBinding>) {
            val binding = holder.binding

            routeViewModel.bindChart(binding.pieChart)
            binding.iconStart.visibility = View.GONE

            // Falls back to the string resource of the route's type when there is no title; the
            // same text is sent to the details screen.
            val title = routeViewModel.title ?: context.getString(routeViewModel.type.res)

            routeViewModel.onClickListener = View.OnClickListener {
                // Ignores clicks that come within debounceMs of the last accepted one
                if (SystemClock.elapsedRealtime() - lastClickTime > debounceMs) {
                    // The timer resets only on accepted clicks: after a click accepted at 5000 ms,
                    // a tap at 5800 is dropped (800 ≤ 1000) and one at 6100 goes through (1100 >
                    // 1000). It also resets when routeItem is null and nothing opens.
                    lastClickTime = SystemClock.elapsedRealtime()

                    if (routeViewModel.routeItem != null) {
                        val intent = Intent(context, RouteDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString(RouteDetailsActivity.routeTitleKey(), title)
                        bundle.putString(
                            "route_server_id",
                            routeViewModel.serverId
                        )
                        bundle.putInt(
                            "route_adherence_percent",
                            routeViewModel.percent
                        )
                        // The next line casts context to Activity, so this adapter must be built
                        // with an Activity; that Activity receives the result for request code 7.
                        intent.putExtras(bundle)
                        (context as Activity).startActivityForResult(intent, 7)
                    }
                }
            }

            binding.viewModel = routeViewModel
        }
    }

    class HeaderItem(private val expirationText: String) :
        BindableHolderAdapter<HeaderViewHolder> {
        override fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.route_item_header, container, false)
            return HeaderViewHolder(view)
        }

        override fun bindViewHolder(holder: HeaderViewHolder) {
            holder.titleView.text = expirationText
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = ViewUtils.findChildView<TextView>(itemView, R.id.txtTitle)
    }
}
