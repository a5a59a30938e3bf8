/*
 * Wraps the repository's preview lookup as a use case that runs on the IO context and reports its
 * outcome as a Result. A null model from the repository becomes a failure holding
 * IllegalStateException. A model becomes NextStopsPreviewResult.Success.
 */
package fr.galrotec.library.nextstops.data.usecases

import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.models.NextStopsPreviewResult
import fr.galrotec.domain.nextstops.models.nextStopsRealTimeWithFallback
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
internal class GetNextStopsPreviewUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val nextStopsRepository: NextStopsRepository,
) : GetNextStopsPreviewUseCase {
    override suspend fun invoke(params: GetNextStopsPreviewUseCase.Params): Result<NextStopsPreviewResult> = withContext(coroutineContextProvider.io) {
        runCatching {
            // A null here covers both an API Failure and an invalid or unconvertible body, so all
            // of them surface as the same exception.
            nextStopsRepository.getNextStopsPreview(params.stopAreaId, params.lineId, params.directionId, params.transitId, params.startDate)
                ?.toNextStopsPreviewResult()
                ?: throw IllegalStateException("Failed to fetch NextStops")
        }
    }
}

/**
 * Pairs the model's real-time next stops, with fallback, with its disruption level; that level is
 * null when the model has no disruption.
 */
fun NextStopsModel.toNextStopsPreviewResult(): NextStopsPreviewResult.Success =
    NextStopsPreviewResult.Success(this.nextStopsRealTimeWithFallback(), disruption?.disruptionLevel)
