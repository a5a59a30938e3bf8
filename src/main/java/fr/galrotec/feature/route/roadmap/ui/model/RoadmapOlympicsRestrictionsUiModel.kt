/*
 * Describes a stateless, clickable roadmap row that inflates the restrictions layout. Because it
 * is declared as an object, a single shared instance serves every list that shows it.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.RoadmapOlympicsRestrictionsViewHolder

object RoadmapOlympicsRestrictionsUiModel : RoadmapUiModel {

    /**
     * The single instance's hash code, rendered as text, gives a stable id for as long as the
     * process runs.
     */
    override val itemId: String
        get() = hashCode().toString()

    override val isClickable: Boolean
        get() = true

    override val layoutResId: Int
        get() = R.layout.roadmap_olympics_restrictions

    override fun createViewHolder(itemView: View): RoadmapOlympicsRestrictionsViewHolder {
        return RoadmapOlympicsRestrictionsViewHolder(itemView)
    }
}
