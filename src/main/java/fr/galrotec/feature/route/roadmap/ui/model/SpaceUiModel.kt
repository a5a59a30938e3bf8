/*
 * Singleton blank row used as spacing in the roadmap list, never clickable.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapSpaceViewHolder

object SpaceUiModel : RoadmapUiModel {

    override fun createViewHolder(itemView: View) = RoadmapSpaceViewHolder(itemView)

    /**
     * Being an object, its hash is tied to its single instance, so every spacer row shares one id.
     */
    override val itemId: String
        get() = hashCode().toString()

    override val layoutResId = R.layout.roadmap_space

    override val isClickable: Boolean = false
}
