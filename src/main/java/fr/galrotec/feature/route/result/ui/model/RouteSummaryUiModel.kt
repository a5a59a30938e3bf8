/*
 * Describes one itinerary summary row in the route result list with preformatted texts, optional
 * real-time text and optional tags, and tells the list which layout and view holder to use.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import androidx.compose.runtime.Stable
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSummaryViewHolder

@Stable
data class RouteSummaryUiModel(
    val itineraryId: Int,
    val items: CharSequence,
    val duration: CharSequence,
    val schedule: CharSequence,
    val details: CharSequence,
    val realTime: CharSequence?,
    val contentDescription: String,
    val tags: List<ItineraryTag>?
) : RouteUiModel {

    /**
     * Every summary row reports the same type code, 12.
     */
    override val itemType: Int
        get() = 12

    /**
     * The itinerary id is reused as the row id, so two summaries with the same itineraryId share
     * an id.
     */
    override val itemId: Int
        get() = itineraryId

    override val isClickable: Boolean = true

    override val layoutResId: Int = R.layout.route_summary

    override fun createViewHolder(itemView: View): RouteSummaryViewHolder {
        return RouteSummaryViewHolder(itemView)
    }
}
