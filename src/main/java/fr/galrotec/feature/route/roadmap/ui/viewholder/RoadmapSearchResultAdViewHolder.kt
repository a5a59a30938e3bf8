/*
 * Binds an adaptive banner ad using the model's banner settings. It passes an
 * EmptyListenerAdapter, so no ad events are handled by this holder.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapSearchResultAdUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.design.adapter.ViewHolder

class RoadmapSearchResultAdViewHolder(itemView: View) :
  ViewHolder<RoadmapSearchResultAdUiModel>(itemView) {

  private val adBannerView: AdAdaptiveBannerView = itemView.findViewById(R.id.route_result_ad)

  override fun bind(data: RoadmapSearchResultAdUiModel) {
    adBannerView.bind(data.adaptiveBannerUiModel, AdAdaptiveBannerView.EmptyListenerAdapter())
  }
}
