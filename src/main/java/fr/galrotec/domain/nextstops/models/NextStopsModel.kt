/*
 * Groups real-time and scheduled next stops for one stop area, line and direction, with the time
 * and an optional disruption.
 */
package fr.galrotec.domain.nextstops.models

import java.util.Calendar

data class NextStopsModel(
    val currentTime: Calendar,
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,

    val nextStopsRealTime: List<NextStopModel.RealTime>,
    val nextStopsScheduled: List<NextStopModel.Scheduled>,

    val disruption: DisruptionModel?
)
