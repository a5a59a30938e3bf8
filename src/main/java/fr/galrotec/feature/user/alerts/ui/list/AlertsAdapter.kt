/*
 * Feeds a RecyclerView with a title row at position 0 followed by one row per alert. setAlerts
 * stores each alert under its adapter position (list index plus one) and refreshes everything.
 * getItemViewType picks title, line or route rows from that map, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills line rows and forwards their overflow clicks to the
 * constructor callback.
 */
package fr.galrotec.feature.user.alerts.ui.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.design.adapter.CommonRecyclerViewHolder
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.ui.widget.CommonAlertTitleView

internal class AlertsAdapter(
    private val onOverflowMenuClick: (IsAlert) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class AlertViewType {
        TITLE,
        LINE_ALERT,
        ROUTE_ALERT;
    }

    /**
     * Keys are adapter positions 1..n, inserted in ascending order, which findAlertKeyAt relies on
     * when it walks the keys.
     */
    private val alertsByPosition = linkedMapOf<Int, IsAlert>()

    override fun getItemCount(): Int =
        if (alertsByPosition.isEmpty()) {
            0
        } else {
            // One extra row holds the title, so three alerts give four rows; an empty list shows
            // no title either.
            alertsByPosition.size + 1
        }

    override fun getItemViewType(position: Int): Int =
        if (position == 0) {
            AlertViewType.TITLE
        } else {
            val item = alertsByPosition[position]
                ?: throw IllegalArgumentException("Aucun élément à la position `$position`")
            if (item is LineAlert) {
                AlertViewType.LINE_ALERT
            } else {
                AlertViewType.ROUTE_ALERT
            }
        }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == AlertViewType.TITLE.ordinal) {
            CommonRecyclerViewHolder(parent.inflate(R.layout.alert_list_title))
        } else if (viewType == AlertViewType.LINE_ALERT.ordinal) {
            CommonRecyclerViewHolder(parent.inflate(R.layout.line_alert_item_view))
        } else if (viewType == AlertViewType.ROUTE_ALERT.ordinal) {
            // Route alerts get an empty placeholder view with no layout.
            CommonRecyclerViewHolder(View(parent.context))
        } else {
            throw IllegalStateException("Pas de ViewHolder correspondant au type {$viewType}")
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setAlerts(alertItems: List<IsAlert>) {
        alertsByPosition.clear()
        alertItems.forEachIndexed { index, alert ->
            alertsByPosition[index + 1] = alert
        }
        // The whole list is rebuilt, so every row is refreshed rather than diffed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            val type = getItemViewType(position)
            if (type == AlertViewType.TITLE.ordinal) {
                (this as CommonAlertTitleView).apply {
                    val title = resources.getString(R.string.myalerts_line_title)
                    bind(title)
                }
            } else if (type == AlertViewType.LINE_ALERT.ordinal) {
                val item = alertsByPosition[findAlertKeyAt(position)]
                if (item != null) {
                    (this as LineAlertItemView).apply {
                        bind(item as LineAlert) {
                            onOverflowMenuClick(item)
                        }
                    }
                }
            } else if (type == AlertViewType.ROUTE_ALERT.ordinal) {
                // Route alerts have nothing to bind
            }
        }
    }

    /**
     * Returns the position itself when it is a key, otherwise the nearest lower key, or the first
     * key if the position precedes all keys. With keys 1, 2 and 3, position 2 gives 2 and position
     * 5 gives 3. An empty map gives -1.
     */
    private fun findAlertKeyAt(position: Int): Int {
        var previousKey = -1
        for (key in alertsByPosition.keys) {
            if (key == position) {
                return key
            }
            if (key > position) {
                return if (previousKey == -1) key else previousKey
            }
            previousKey = key
        }
        return previousKey
    }
}
