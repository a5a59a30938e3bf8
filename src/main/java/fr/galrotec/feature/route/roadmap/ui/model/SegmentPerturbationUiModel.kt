/*
 * Roadmap row listing traffic perturbations for a segment with an optional line color, bound by
 * PerturbationViewHolder on its own layout and always clickable.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.PerturbationViewHolder
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel

data class SegmentPerturbationUiModel(
    val perturbationInfos: List<PerturbationItemUiModel>? = null,
    @ColorInt val lineColor: Int? = null
) : RoadmapUiModel {

    override val layoutResId = R.layout.roadmap_segment_transport_perturbation
    override fun createViewHolder(itemView: View) = PerturbationViewHolder(itemView)
    /**
     * Recomputed from both constructor values on each read, so equal models give the same id.
     */
    override val itemId: String
        get() = hashCode().toString()
    override val isClickable: Boolean
        get() = true
}
