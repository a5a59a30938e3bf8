/*
 * Converts a preview response into the domain NextStopsModel, stamped with the current time from
 * TimeRepository. The model combines real-time entries, scheduled entries and an optional
 * disruption level. Real-time entries go through the shared real-time converter, and those it maps
 * to null are dropped, so that list can be shorter than the response's. The top-level
 * scheduled-stop mapping here is also used by the view converter.
 */
package fr.galrotec.library.nextstops.data.converter

import fr.galrotec.domain.nextstops.models.DisruptionLevel
import fr.galrotec.domain.nextstops.models.DisruptionModel
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsV5
import fr.galrotec.library.api.bff.generated.models.RemoteSituationCriticityV1
import fr.galrotec.library.api.bff.generated.models.RemoteTheoreticalNextStopV3
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject

internal class RemotePreviewResponseToModelConverter @Inject constructor(
    private val timeRepository: TimeRepository,
    private val remoteNextStopToNextStopRealTimeConverter: RemoteNextStopToNextStopRealTimeConverter,
) : BaseConverter<RemotePreviewNextStopsV5, NextStopsModel>() {

    override fun doConversion(source: RemotePreviewNextStopsV5) = NextStopsModel(
        currentTime = timeRepository.now(),
        stopAreaId = source.stopAreaId,
        lineId = source.lineId,
        directionId = source.directionId,
        nextStopsRealTime = source.nextStops.mapNotNull {
            remoteNextStopToNextStopRealTimeConverter.convert(it)
        },
        nextStopsScheduled = source.theoreticalNextStops.map(RemoteTheoreticalNextStopV3::toModel),
        disruption = source.situationCriticity?.toDisruptionModel(),
    )
}

/**
 * Missing isFirst or isLast flags default to false. Unlike the real-time notes, this note is
 * passed through without trimming or blank checks.
 */
fun RemoteTheoreticalNextStopV3.toModel() = NextStopModel.Scheduled(
    destinationName = destinationName,
    servicePatternName = servicePatternName,
    dateTime = dateTime.toCalendar(),
    replacementLineId = replacementLineId,
    isFirst = isFirst ?: false,
    isLast = isLast ?: false,
    additionalNote = additionalWaitingTimeNote,
)

/**
 * Only MEDIUM and HIGH keep their level, and every other criticity becomes UNKNOWN. No
 * disruptionMessage is passed, so the model's default applies.
 */
fun RemoteSituationCriticityV1.toDisruptionModel() = DisruptionModel(
    disruptionLevel = when (this) {
        RemoteSituationCriticityV1.MEDIUM -> DisruptionLevel.MEDIUM
        RemoteSituationCriticityV1.HIGH -> DisruptionLevel.HIGH
        else -> DisruptionLevel.UNKNOWN
    },
)
