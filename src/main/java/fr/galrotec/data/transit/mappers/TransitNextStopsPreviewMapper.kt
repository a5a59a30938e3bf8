package fr.galrotec.data.transit.mappers

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.transit.models.DisruptionLevel
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopStatusV3
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopsRequestBatchV1
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsBatchRequestV1
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsBatchV1
import fr.galrotec.library.api.bff.generated.models.RemotePreviewTransitNextStopsV1
import fr.galrotec.library.api.bff.generated.models.RemoteRealTimeNextStopV4
import fr.galrotec.library.api.bff.generated.models.RemoteSituationCriticityV2
import fr.galrotec.library.api.bff.generated.models.RemoteTheoreticalNextStopV4

/**
 * Real-time stops win: theoretical ones are used only when the real-time list is empty, so the two
 * are never mixed. For example, 0 real-time and 3 theoretical give 3 theoretical entries. A null
 * criticity leaves disruptionLevel null.
 */
private fun RemotePreviewTransitNextStopsV1.toDomain() = TransitNextStopsPreview(
    transitId = transitId,
    nextStops = if (realTimeNextStops.isNotEmpty()) {
        realTimeNextStops.map { realTimeStop -> realTimeStop.toDomain() }
    } else {
        theoreticalNextStops.map { theoreticalStop -> theoreticalStop.toDomain() }
    },
    disruptionLevel = situationCriticity?.toDomain(),
)

fun RemotePreviewNextStopsBatchV1.toDomain(): List<TransitNextStopsPreview> =
    transitsNextStops.map(RemotePreviewTransitNextStopsV1::toDomain)

/**
 * Destructuring relies on component order, so the input's first two components must be transitId
 * and then startDate.
 */
fun List<TransitNextStopsInput>.toRequest() = RemotePreviewNextStopsBatchRequestV1(
    requests = map { (transitId, startDate) -> RemoteNextStopsRequestBatchV1(transitId, startDate) }
)

private fun RemoteSituationCriticityV2.toDomain() = when (this) {
    // LOW is reported as UNKNOWN, so low and unknown disruptions look the same downstream.
    RemoteSituationCriticityV2.LOW -> DisruptionLevel.UNKNOWN
    RemoteSituationCriticityV2.MEDIUM -> DisruptionLevel.MEDIUM
    RemoteSituationCriticityV2.HIGH -> DisruptionLevel.HIGH
}

private fun RemoteRealTimeNextStopV4.toDomain() = NextStopRealTime(
    waitingTimeInMinutes = waitingTimeInMinutes,
    dateTime = dateTime,
    status = status.toDomain(),
    rawFallback = rawFallback,
    destinationName = destinationName.toDomainLabels(),
    servicePatternName = servicePatternName,
    additionalNote = additionalWaitingTimeNote,
)

/**
 * Public, unlike the other stop mappers here; isFirstOrLast is true only when a flag is exactly
 * true, so null flags count as false.
 */
fun RemoteTheoreticalNextStopV4.toDomain() = NextStopTheoretical(
    dateTime = dateTime,
    replacementLineId = replacementLineId,
    isFirstOrLast = isFirst == true || isLast == true,
    destinationName = destinationName.toDomainLabels(),
    servicePatternName = servicePatternName,
    additionalNote = additionalWaitingTimeNote,
)

private fun RemoteNextStopStatusV3.toDomain() = when (this) {
    RemoteNextStopStatusV3.ATDOCK -> NextStopStatus.AT_DOCK
    RemoteNextStopStatusV3.UNKNOWN -> NextStopStatus.UNKNOWN
    RemoteNextStopStatusV3.ERROR -> NextStopStatus.ERROR
    // The remote TRANSIT status surfaces as DELAYED in the domain.
    RemoteNextStopStatusV3.TRANSIT -> NextStopStatus.DELAYED
    RemoteNextStopStatusV3.APPROACHING -> NextStopStatus.APPROACHING
    RemoteNextStopStatusV3.LEAVING -> NextStopStatus.LEAVING
    RemoteNextStopStatusV3.DEGRADED -> NextStopStatus.DEGRADED
    RemoteNextStopStatusV3.AVAILABLE_WAITING_TIME -> NextStopStatus.AVAILABLE_WAITING_TIME
    RemoteNextStopStatusV3.UNAVAILABLE -> NextStopStatus.UNAVAILABLE
}
