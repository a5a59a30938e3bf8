/*
 * Describes a non-clickable spacer row with item type 10 that inflates R.layout.result_space; the
 * caller supplies its item id, and its view holder is built from the item view alone.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultSpaceViewHolder

data class RouteSearchResultSpaceUiModel(
    override val itemId: Int,
    val heightInDp: Float
) : RouteUiModel {
    override fun createViewHolder(itemView: View): RouteSearchResultSpaceViewHolder {
        return RouteSearchResultSpaceViewHolder(itemView)
    }

    override val itemType: Int = 10

    override val layoutResId: Int = R.layout.result_space

    override val isClickable: Boolean = false
}
