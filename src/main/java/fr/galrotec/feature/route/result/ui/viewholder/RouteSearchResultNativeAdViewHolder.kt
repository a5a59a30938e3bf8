/*
 * Renders a native ad row by turning the search-result model into a NativeAdUIModel and handing it
 * to NativeAdView. Only the ad unit id comes from the data. The self-promoting title, description,
 * action, URL and image are fixed resources for the route search screen.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultNativeAdUiModel
import fr.galrotec.library.advertising.ui.NativeAdView
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class RouteSearchResultNativeAdViewHolder(
    itemView: View,
) : ViewHolder<RouteSearchResultNativeAdUiModel>(itemView) {

    /**
     * Resolved eagerly into a non-null property, so construction throws if the layout lacks
     * ad_native_container.
     */
    private val adView: NativeAdView = itemView.findViewById(R.id.ad_native_container)

    override fun bind(data: RouteSearchResultNativeAdUiModel) {
        adView.bind(createAdModel(data))
    }

    /**
     * A fresh model is built on each bind.
     */
    private fun createAdModel(uiModel: RouteSearchResultNativeAdUiModel) = NativeAdUIModel(
        nativeAdUnitId = uiModel.nativeAdUnitId,
        selfPromotingTitle = R.string.native_ad_self_promoting_title_route_search,
        selfPromotingDescription = R.string.native_ad_self_promoting_description_route_search,
        selfPromotingAction = R.string.native_ad_self_promoting_action_route_search,
        selfPromotingUrl = R.string.native_ad_self_promoting_url_route_search,
        selfPromotingImage = R.drawable.native_ad_self_promoting_icon_route_search,
    )
}
