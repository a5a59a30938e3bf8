/*
 * Holds pre-formatted emission and energy texts, plus their spoken description, for a
 * non-clickable roadmap row that inflates the eco comparator layout and is bound by
 * EcoComparatorViewHolder.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.EcoComparatorViewHolder

internal data class EcoComparatorUiModel(
    val transportEmissions : CharSequence,
    val carEmissions : CharSequence,
    val energySpent : CharSequence,
    val contentDescription : CharSequence
) : RoadmapUiModel {
    override val layoutResId: Int
        get() = R.layout.roadmap_segment_eco_comparator

    /**
     * The data-class hashCode covers all four texts, so rows with identical content get the same
     * id.
     */
    override val itemId: String
        get() = hashCode().toString()

    override fun createViewHolder(itemView: View) =
        EcoComparatorViewHolder(itemView)

    override val isClickable: Boolean = false
}
