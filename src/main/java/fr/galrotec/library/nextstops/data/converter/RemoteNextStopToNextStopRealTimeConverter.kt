/*
 * Maps one remote real-time next stop to a domain RealTime model based on its status. The result
 * is an available waiting time, one of several fixed statuses, or the server's raw fallback text.
 * A null result means the entry has nothing to show, and the preview and view converters drop such
 * entries with mapNotNull. Every built model copies the destination and service pattern names plus
 * a cleaned additional note.
 */
package fr.galrotec.library.nextstops.data.converter

import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.RealTimeNextStopStatus
import fr.galrotec.library.api.bff.generated.models.RemoteNextStopStatusV2
import fr.galrotec.library.api.bff.generated.models.RemoteRealTimeNextStopV3
import javax.inject.Inject

internal class RemoteNextStopToNextStopRealTimeConverter @Inject constructor() {

    /**
     * The when has no else branch, so adding a constant to the generated status enum stops
     * compilation until it is handled here.
     */
    internal fun convert(remoteNextStop: RemoteRealTimeNextStopV3): NextStopModel.RealTime? = when (remoteNextStop.status) {
        // If the waiting minutes are null, the fallback text is tried instead. If that is also
        // null or blank, the whole result is null.
        RemoteNextStopStatusV2.AVAILABLE_WAITING_TIME -> (
            remoteNextStop.toAvailableTime()
                ?: remoteNextStop.toFallback()
            )

        RemoteNextStopStatusV2.ATDOCK -> remoteNextStop.toOtherStatus(
            status = RealTimeNextStopStatus.AT_DOCK,
        )

        RemoteNextStopStatusV2.APPROACHING -> remoteNextStop.toOtherStatus(
            status = RealTimeNextStopStatus.APPROACHING,
        )

        RemoteNextStopStatusV2.TRANSIT -> remoteNextStop.toOtherStatus(
            status = RealTimeNextStopStatus.TRANSIT,
        )

        RemoteNextStopStatusV2.LEAVING -> remoteNextStop.toOtherStatus(
            status = RealTimeNextStopStatus.LEAVING,
        )

        RemoteNextStopStatusV2.UNAVAILABLE -> {
            // Non-blank fallback text wins over the bare status: rawFallback "  " yields
            // OtherStatus(UNAVAILABLE), while any visible text yields Fallback.
            if (remoteNextStop.rawFallback.isNullOrBlank()) {
                remoteNextStop.toOtherStatus(
                    status = RealTimeNextStopStatus.UNAVAILABLE,
                )
            } else {
                remoteNextStop.toFallback()
            }
        }

        // These statuses rely on the raw text alone, so a missing or blank rawFallback makes them
        // return null.
        RemoteNextStopStatusV2.UNKNOWN,
        RemoteNextStopStatusV2.DEGRADED,
        -> remoteNextStop.toFallback()
    }

    /**
     * Returns null for null or blank text. Non-blank text is passed on untrimmed, unlike the note.
     */
    private fun RemoteRealTimeNextStopV3.toFallback() = rawFallback
        ?.takeIf { it.isNotBlank() }
        ?.let {
            NextStopModel.RealTime.Fallback(
                destinationName = destinationName,
                servicePatternName = servicePatternName,
                rawFallback = it,
                additionalNote = toAdditionalWaitingTimeNote(),
            )
        }

    private fun RemoteRealTimeNextStopV3.toOtherStatus(
        status: RealTimeNextStopStatus,
    ) = NextStopModel.RealTime.OtherStatus(
        destinationName = destinationName,
        servicePatternName = servicePatternName,
        status = status,
        additionalNote = toAdditionalWaitingTimeNote(),
    )

    private fun RemoteRealTimeNextStopV3.toAvailableTime() = waitingTimeInMinutes
        ?.let {
            NextStopModel.RealTime.AvailableTime(
                destinationName = destinationName,
                servicePatternName = servicePatternName,
                waitingTimeInMinutes = it,
                additionalNote = toAdditionalWaitingTimeNote(),
            )
        }

    /**
     * Blank notes become null and others are trimmed, so "  Note  " becomes "Note".
     */
    private fun RemoteRealTimeNextStopV3.toAdditionalWaitingTimeNote() = additionalWaitingTimeNote
        ?.takeIf { it.isNotBlank() }
        ?.trim()
}
