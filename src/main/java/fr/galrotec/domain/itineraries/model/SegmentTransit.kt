/*
 * Serializable record linking a transit segment to its line, stop area and direction, with
 * optional direction-name labels.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.domain.models.Labels
import kotlinx.serialization.Serializable

@Serializable
data class SegmentTransit(
    val id: String,
    val lineId: String,
    val stopAreaId: String,
    val directionId: String,
    val directionNameLabels: Labels? = null
)
