/*
 * Describes a non-clickable native ad row keyed by its ad unit id; it inflates
 * R.layout.route_result_ad_native with item type 100.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultNativeAdViewHolder

data class RouteSearchResultNativeAdUiModel(
    val nativeAdUnitId: String,
) : RouteUiModel {
    override fun createViewHolder(itemView: View): RouteSearchResultNativeAdViewHolder {
        return RouteSearchResultNativeAdViewHolder(itemView)
    }

    /**
     * Derived from the ad unit id, so two ad rows sharing one id get equal item ids.
     */
    override val itemId: Int =
        nativeAdUnitId.hashCode()

    override val itemType: Int = 100

    override val layoutResId: Int = R.layout.route_result_ad_native

    override val isClickable: Boolean = false
}
