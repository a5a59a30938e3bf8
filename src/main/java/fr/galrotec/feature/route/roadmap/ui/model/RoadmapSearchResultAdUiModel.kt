/*
 * Non-clickable roadmap row that wraps an adaptive banner model and creates a
 * RoadmapSearchResultAdViewHolder for the route_result_ad layout.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapSearchResultAdViewHolder
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

data class RoadmapSearchResultAdUiModel(
    val adaptiveBannerUiModel: AdAdaptiveBannerModel,
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.route_result_ad

    override val isClickable: Boolean = false

    override fun createViewHolder(itemView: View): RoadmapSearchResultAdViewHolder {
        return RoadmapSearchResultAdViewHolder(itemView)
    }

    /**
     * Hashes the wrapped banner rather than this wrapper, so the id follows only the banner's own
     * equality.
     */
    override val itemId: String
        get() = adaptiveBannerUiModel.hashCode().toString()
}
