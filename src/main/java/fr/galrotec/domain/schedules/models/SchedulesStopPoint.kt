/*
 * Describes one line and direction served at a stop area, with the line's display styling,
 * upcoming departures and disruption level.
 */
package fr.galrotec.domain.schedules.models

import androidx.annotation.ColorInt
import fr.galrotec.domain.geospatial.models.StopAreaDetails
import fr.galrotec.domain.nextstops.models.DisruptionLevel
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.library.core.domain.TransportIcon

data class SchedulesStopPoint(
    val groupOfLinesId: Int,
    val groupOfLinesName: String,
    val lineId: String,
    val lineName: String,
    val lineCode: String,
    val lineIcon: TransportIcon?,
    @ColorInt val lineColor: Int,
    val directionId: String,
    val directionName: String,
    val area: StopAreaDetails?,
    val nextStops: List<NextStopModel>? = emptyList(),
    val isLoadingNextStops: Boolean = true,
    val disruptionLevel: DisruptionLevel? = null,
)
