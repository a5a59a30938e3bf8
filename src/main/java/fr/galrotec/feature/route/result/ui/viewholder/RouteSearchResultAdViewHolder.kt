/*
 * Binds an adaptive banner ad row in the route result list. The banner view is looked up once when
 * the holder is created, and each bind hands it the model's banner data with an empty listener.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultAdUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.design.adapter.ViewHolder

@StabilityInferred(parameters = 0)
internal class RouteSearchResultAdViewHolder(itemView: View) : ViewHolder<RouteSearchResultAdUiModel>(itemView) {
    /**
     * The declared type is non-null, so a layout without route_result_ad makes construction fail.
     */
    private val adBannerView: AdAdaptiveBannerView = itemView.findViewById(R.id.route_result_ad)

    override fun bind(data: RouteSearchResultAdUiModel) {
        adBannerView.bind(data.adaptiveBannerUiModel, AdAdaptiveBannerView.EmptyListenerAdapter())
    }
}
