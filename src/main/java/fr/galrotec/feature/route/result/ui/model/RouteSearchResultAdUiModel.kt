/*
 * Wraps an adaptive banner ad as a non-clickable row of the route result list, inflating the ad
 * layout and binding through RouteSearchResultAdViewHolder.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultAdViewHolder
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

data class RouteSearchResultAdUiModel(
    val adaptiveBannerUiModel: AdAdaptiveBannerModel,
) : RouteUiModel {

    /**
     * The id is the banner model's hashCode, computed once when this row is built.
     */
    override val itemId = adaptiveBannerUiModel.hashCode()

    override val layoutResId: Int
        get() = R.layout.route_result_ad

    override val isClickable: Boolean
        get() = false

    override val itemType: Int
        get() = 101

    /**
     * Returns the concrete holder type instead of ViewHolder<*>, which Kotlin allows as a
     * covariant override.
     */
    override fun createViewHolder(itemView: View): RouteSearchResultAdViewHolder {
        return RouteSearchResultAdViewHolder(itemView)
    }
}
