/*
 * Converts a full view response into the same NextStopsModel shape as the preview converter,
 * reusing its scheduled-stop mapping and the shared real-time converter. Unlike the preview path,
 * the disruption comes from the active situation and carries its message as well as its level.
 */
package fr.galrotec.library.nextstops.data.converter

import fr.galrotec.domain.nextstops.models.DisruptionLevel
import fr.galrotec.domain.nextstops.models.DisruptionModel
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.library.api.bff.generated.models.RemoteSituationCriticityV1
import fr.galrotec.library.api.bff.generated.models.RemoteTheoreticalNextStopV3
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsV5
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

internal class RemoteViewResponseToModelConverter @Inject constructor(
    private val timeRepository: TimeRepository,
    private val remoteNextStopToNextStopRealTimeConverter: RemoteNextStopToNextStopRealTimeConverter,
) {

    /**
     * Real-time entries the shared converter maps to null are dropped, while every scheduled entry
     * is kept in response order.
     */
    internal fun convert(response: RemoteViewNextStopsV5): NextStopsModel = NextStopsModel(
        currentTime = timeRepository.now(),
        stopAreaId = response.stopAreaId,
        lineId = response.lineId,
        directionId = response.directionId,
        nextStopsRealTime = response.nextStops.mapNotNull {
            remoteNextStopToNextStopRealTimeConverter.convert(it)
        },
        nextStopsScheduled = response.theoreticalNextStops.map(RemoteTheoreticalNextStopV3::toModel),
        disruption = response.activeSituation?.toDisruptionModel(),
    )
}

/**
 * Uses the same level mapping as the preview criticity extension: MEDIUM and HIGH keep their level
 * and anything else becomes UNKNOWN. The situation's message is copied unchanged.
 */
fun RemoteViewNextStopsV5.ActiveSituation.toDisruptionModel() = DisruptionModel(
    disruptionLevel = when (criticity) {
        RemoteSituationCriticityV1.MEDIUM -> DisruptionLevel.MEDIUM
        RemoteSituationCriticityV1.HIGH -> DisruptionLevel.HIGH
        else -> DisruptionLevel.UNKNOWN
    },
    disruptionMessage = message,
)
