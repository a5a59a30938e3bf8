/*
 * Carries a formatted price, a pricing URL, a buy-button flag, an optional accessibility
 * description and a string resource id for a non-clickable roadmap row bound by
 * ItineraryCostViewHolder.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.StringRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.ItineraryCostViewHolder

internal data class ItineraryCostUiModel(
    val price: CharSequence,
    val pricingUrl: String,
    val showBuyButton: Boolean,
    val contentDescription: CharSequence?,
    @StringRes val costIntoText: Int,
) : RoadmapUiModel {
    override val layoutResId: Int
        get() = R.layout.roadmap_segment_itinerary_cost

    /**
     * Built from the data-class hashCode of every constructor property, so a change to any of them
     * gives the row a new id.
     */
    override val itemId: String
        get() = hashCode().toString()

    override fun createViewHolder(itemView: View) =
        ItineraryCostViewHolder(itemView)

    override val isClickable: Boolean = false
}
