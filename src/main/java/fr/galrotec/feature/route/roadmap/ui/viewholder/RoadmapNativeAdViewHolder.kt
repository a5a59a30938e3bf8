/*
 * Shows a native ad in the roadmap list. The row model supplies only the ad unit id. The
 * self-promotion title, description, action, URL and icon are fixed roadmap resource ids, and the
 * result is passed to NativeAdView.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapNativeAdUiModel
import fr.galrotec.library.advertising.ui.NativeAdView
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.design.adapter.ViewHolder

class RoadmapNativeAdViewHolder(itemView: View) : ViewHolder<RoadmapNativeAdUiModel>(itemView) {
    private val nativeAdView: NativeAdView = itemView.findViewById(R.id.roadmap_native_ad)

    override fun bind(data: RoadmapNativeAdUiModel) {
        nativeAdView.bind(data.toAdUiModel())
    }

    /**
     * Every field except nativeAdUnitId is a constant resource id, so every roadmap native ad
     * shares the same self-promotion content.
     */
    private fun RoadmapNativeAdUiModel.toAdUiModel() = NativeAdUIModel(
        nativeAdUnitId = nativeAdUnitId,
        selfPromotingTitle = R.string.native_ad_self_promoting_title_roadmap,
        selfPromotingDescription = R.string.native_ad_self_promoting_description_roadmap,
        selfPromotingAction = R.string.native_ad_self_promoting_action_roadmap,
        selfPromotingUrl = R.string.native_ad_self_promoting_url_roadmap,
        selfPromotingImage = R.drawable.native_ad_self_promoting_icon_roadmap
    )
}
