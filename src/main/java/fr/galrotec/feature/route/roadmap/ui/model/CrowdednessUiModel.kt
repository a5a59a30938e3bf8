/*
 * Describes the crowdedness row of a transport segment, with a title, an optional level and its
 * description. It maps to a non-clickable layout bound by its own view holder.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.CrowdenessViewHolder

data class CrowdednessUiModel(
    @ColorInt val lineColor: Int? = null,
    @StringRes val titleTextRes: Int,
    val isLevelVisible: Boolean,
    val level: Level?,
    val levelDescription: String? = null
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_segment_transport_crowdedness
    /**
     * Computed from the data-class hashCode on each read, so the id changes whenever any
     * constructor value changes, and two models with identical values get the same id.
     */
    override val itemId: String
        get() = hashCode().toString()
    /**
     * The row only displays information and does not react to taps.
     */
    override val isClickable: Boolean = false

    override fun createViewHolder(itemView: View): CrowdenessViewHolder {
        return CrowdenessViewHolder(itemView)
    }

    /**
     * Each level pairs an indicator image with a label string; ONE to FIVE have ordinals 0 to 4,
     * so FOUR.ordinal is 3.
     */
    enum class Level(@DrawableRes val imageRes: Int, @StringRes val labelRes: Int) {
        ONE(R.drawable.crowdedness_level_indicator_1, R.string.roadmap_crowdedness_level1_label),
        TWO(R.drawable.crowdedness_level_indicator_2, R.string.roadmap_crowdedness_level2_label),
        THREE(R.drawable.crowdedness_level_indicator_3, R.string.roadmap_crowdedness_level3_label),
        FOUR(R.drawable.crowdedness_level_indicator_4, R.string.roadmap_crowdedness_level4_label),
        FIVE(R.drawable.crowdedness_level_indicator_5, R.string.roadmap_crowdedness_level5_label)
    }
}
