/*
 * Carries a shareable roadmap's data: departure and arrival texts with drawable resource icons, a
 * header and its steps.
 */
package fr.galrotec.feature.itineraries.model

import androidx.annotation.DrawableRes
import fr.galrotec.library.core.model.TextContent

/**
 * Only the cost and eco comparator may be null.
 */
data class RoadmapShareUiModel(
    val departureText: TextContent,
    @DrawableRes val departureIcon: Int,
    val arrivalText: TextContent,
    @DrawableRes val arrivalIcon: Int,
    val header: RoadmapHeaderUiModel,
    val roadmapSteps: List<RoadmapStepUiModel>,
    val itineraryCost: RoadmapItineraryCostUiModel?,
    val ecoComparator: RoadmapEcoComparatorUiModel?,
)
