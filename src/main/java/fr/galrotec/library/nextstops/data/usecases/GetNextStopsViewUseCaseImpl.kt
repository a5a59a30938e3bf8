/*
 * Fetches the next-stops view for one stop area, line, direction and transit on the IO dispatcher,
 * and returns it as a Result. The params' request mode is mapped to the remote enum before the
 * repository call. A thrown exception or a null repository answer both come back as a failed
 * Result instead of propagating.
 */
package fr.galrotec.library.nextstops.data.usecases

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.models.RequestMode
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class GetNextStopsViewUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsRepository: NextStopsRepository,
) : GetNextStopsViewUseCase {

    override suspend fun invoke(
        params: GetNextStopsViewUseCase.Params,
    ): Result<NextStopsModel> =
        withContext(coroutineContextProvider.io) {
            // runCatching wraps whatever is thrown inside, including the error() below, into
            // Result.failure.
            runCatching {
                val stopAreaId = params.stopAreaId
                val lineId = params.lineId
                val directionId = params.directionId
                val transitId = params.transitId
                val requestDate = params.startDate
                val requestMode = params.toRemoteMode()
                // A null view is turned into an IllegalStateException here so callers see it as a
                // failure rather than a null success.
                return@runCatching nextStopsRepository.getNextStopsView(
                    stopAreaId = stopAreaId,
                    lineId = lineId,
                    directionId = directionId,
                    transitId = transitId,
                    startDate = requestDate,
                    mode = requestMode,
                ) ?: error("Failed to fetch NextStops")
            }
        }

    /**
     * With no else branch, this when must name every RequestMode value, so adding a mode breaks
     * compilation until a remote mapping is added here.
     */
    private fun GetNextStopsViewUseCase.Params.toRemoteMode() =
        when (mode) {
            RequestMode.NEXT -> RemoteViewNextStopsRequestV2.RemoteMode.NEXT
            RequestMode.DELAYED -> RemoteViewNextStopsRequestV2.RemoteMode.DELAYED
            RequestMode.FIRST -> RemoteViewNextStopsRequestV2.RemoteMode.FIRST
            RequestMode.LAST -> RemoteViewNextStopsRequestV2.RemoteMode.LAST
        }
}
