/*
 * Bundles stop area, line, direction and start instant identifying a segment's next stops.
 */
package fr.galrotec.domain.itineraries.model.nextstops

import kotlinx.datetime.Instant

data class SegmentNextStopParams(
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    val segmentStartTime: Instant
)
