/*
 * Holds what one transit entry displays: its line icon, business mode, direction labels, next
 * stops and an optional traffic drawable, keyed by transitId and poiId.
 */
package fr.galrotec.feature.transit.model

import androidx.annotation.DrawableRes

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels

/**
 * As a data class, equality and copy cover all seven fields.
 */
data class TransitUiModel(
    val transitId: String,
    val poiId: String,
    val lineIconUiModel: LineIconUiModel,
    val businessMode: BusinessMode,
    val directionLabels: Labels,
    val nextStops: NextStopsUiModel,
    // Ressource équivalent à R.drawable.*
    @DrawableRes val trafficSituationIcon: Int?,
)
