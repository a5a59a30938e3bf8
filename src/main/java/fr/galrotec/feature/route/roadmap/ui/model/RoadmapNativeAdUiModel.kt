/*
 * Roadmap row holding only an ad unit id; it is clickable and creates a RoadmapNativeAdViewHolder.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapNativeAdViewHolder

data class RoadmapNativeAdUiModel(
    val nativeAdUnitId: String,
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_native_ad

    override val isClickable: Boolean = true

    override fun createViewHolder(itemView: View): RoadmapNativeAdViewHolder {
        return RoadmapNativeAdViewHolder(itemView)
    }

    /**
     * Rows with the same unit id get the same id.
     */
    override val itemId: String
        get() = nativeAdUnitId
}
