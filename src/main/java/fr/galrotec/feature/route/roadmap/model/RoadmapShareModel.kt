/*
 * Groups start and destination texts with their drawable resource ids and the list of roadmap UI
 * models they frame.
 */
package fr.galrotec.feature.route.roadmap.model

import androidx.annotation.DrawableRes
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel

data class RoadmapShareModel(
    val startText: String,
    @DrawableRes val startIcon: Int,
    val destinationText: String,
    @DrawableRes val destinationIcon: Int,
    val roadmaps: List<RoadmapUiModel>
)
