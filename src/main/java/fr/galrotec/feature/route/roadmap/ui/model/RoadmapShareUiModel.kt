/*
 * Singleton, clickable roadmap row with no data of its own, creating a RoadmapShareViewHolder for
 * the roadmap_segment_share layout.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapShareViewHolder

object RoadmapShareUiModel : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_segment_share

    override val isClickable: Boolean = true

    override fun createViewHolder(itemView: View): RoadmapShareViewHolder {
        return RoadmapShareViewHolder(itemView)
    }

    /**
     * Equal only to the singleton itself, by identity.
     */
    override fun equals(other: Any?): Boolean = RoadmapShareUiModel === other

    override val itemId: String
        get() = hashCode().toString()
}
