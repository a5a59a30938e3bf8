/*
 * Describes a non-clickable loading row: it inflates R.layout.result_loading, reports item type 1,
 * and hands its even flag to the view holder it creates.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultLoadingViewHolder

data class RouteSearchResultLoadingUiModel(
    override val itemId: Int,
    val even: Boolean
) : RouteUiModel {
    override fun createViewHolder(itemView: View): RouteSearchResultLoadingViewHolder {
        return RouteSearchResultLoadingViewHolder(itemView, even)
    }

    /**
     * Differs from the space row (10) and the ad row (100).
     */
    override val itemType: Int = 1

    override val layoutResId: Int = R.layout.result_loading

    override val isClickable: Boolean = false
}
