/*
 * Maps the single-transit next-stops view response to the domain and converts the domain request
 * mode for the view request. Unlike the preview mapper, real-time and theoretical stops are joined
 * into one list with real-time first. Destination names arrive as plain strings and fill both
 * fields of Labels.
 */
package fr.galrotec.data.transit.mappers

import fr.galrotec.data.geospatial.toDomainDetailedSituation
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopStatusV2
import fr.galrotec.library.api.bff.generated.models.RemoteRealTimeNextStopV3
import fr.galrotec.library.api.bff.generated.models.RemoteTheoreticalNextStopV3
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsV7
import fr.galrotec.library.core.domain.models.Labels

fun RemoteViewNextStopsV7.toDomain() = TransitNextStopsView(
    nextStops = nextStops.map { nextStop -> nextStop.toDomain() } +
        theoreticalNextStops.map { theoreticalNextStop -> theoreticalNextStop.toDomain() },
    trafficSituation = activeSituation?.toDomainDetailedSituation(),
    numberOfFirstNextStops = numberOfFirstNextStops?.toInt() ?: 0,
    numberOfLastNextStops = numberOfLastNextStops?.toInt() ?: 0,
)

/**
 * The when is exhaustive, so a new RequestMode value will not compile until it gets a branch here.
 */
fun RequestMode.toRequestMode(): RemoteViewNextStopsRequestV2.RemoteMode = when (this) {
    RequestMode.NEXT -> RemoteViewNextStopsRequestV2.RemoteMode.NEXT
    RequestMode.DELAYED -> RemoteViewNextStopsRequestV2.RemoteMode.DELAYED
    RequestMode.FIRST -> RemoteViewNextStopsRequestV2.RemoteMode.FIRST
    RequestMode.LAST -> RemoteViewNextStopsRequestV2.RemoteMode.LAST
}

/**
 * The single destination string is passed as both arguments of Labels.
 */
private fun RemoteRealTimeNextStopV3.toDomain() = NextStopRealTime(
    waitingTimeInMinutes = waitingTimeInMinutes,
    dateTime = dateTime,
    status = status.toDomain(),
    rawFallback = rawFallback,
    destinationName = Labels(destinationName, destinationName),
    servicePatternName = servicePatternName,
    additionalNote = additionalWaitingTimeNote,
)

private fun RemoteTheoreticalNextStopV3.toDomain() = NextStopTheoretical(
    dateTime = dateTime,
    replacementLineId = replacementLineId,
    isFirstOrLast = isFirst == true || isLast == true,
    destinationName = Labels(destinationName, destinationName),
    servicePatternName = servicePatternName,
    additionalNote = additionalWaitingTimeNote,
)

/**
 * This status version has no ERROR value; TRANSIT again becomes DELAYED, as in the preview mapper.
 */
private fun RemoteNextStopStatusV2.toDomain() = when (this) {
    RemoteNextStopStatusV2.ATDOCK -> NextStopStatus.AT_DOCK
    RemoteNextStopStatusV2.UNKNOWN -> NextStopStatus.UNKNOWN
    RemoteNextStopStatusV2.TRANSIT -> NextStopStatus.DELAYED
    RemoteNextStopStatusV2.APPROACHING -> NextStopStatus.APPROACHING
    RemoteNextStopStatusV2.LEAVING -> NextStopStatus.LEAVING
    RemoteNextStopStatusV2.DEGRADED -> NextStopStatus.DEGRADED
    RemoteNextStopStatusV2.AVAILABLE_WAITING_TIME -> NextStopStatus.AVAILABLE_WAITING_TIME
    RemoteNextStopStatusV2.UNAVAILABLE -> NextStopStatus.UNAVAILABLE
}
