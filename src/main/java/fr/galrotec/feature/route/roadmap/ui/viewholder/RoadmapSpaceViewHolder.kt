/*
 * Spacer row: its layout alone creates the gap, so binding has nothing to set.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import fr.galrotec.feature.route.roadmap.ui.model.SpaceUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class RoadmapSpaceViewHolder(itemView: View) : ViewHolder<SpaceUiModel>(itemView) {
    // No-op
    override fun bind(data: SpaceUiModel) = Unit
}
