/*
 * Loads one stop point's details by passing the stop area, line, direction and transit identifiers
 * from the params to the stop point repository. The call runs on the provider's IO context, and
 * the repository's Result is returned without mapping.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.schedules.repositories.StopPointRepository
import fr.galrotec.domain.schedules.usecases.GetStopPointDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetStopPointDetailsUseCase]
 */
@Singleton
class GetStopPointDetailsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val stopPointRepository: StopPointRepository
) : GetStopPointDetailsUseCase {

    override suspend fun invoke(params: GetStopPointDetailsUseCase.Params): Result<StopPointDetails> {
        return withContext(contextProvider.io) {
            // The identifiers are passed by name, so a change in the order of the repository's
            // parameters cannot silently swap two of them.
            stopPointRepository.loadStopPoint(
                stopAreaId = params.stopAreaId,
                lineId = params.lineId,
                directionId = params.directionId,
                transitId = params.transitId
            )
        }
    }
}
