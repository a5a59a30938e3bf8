/*
 * Builds the first and last stop map for one stop area by calling the repository once per
 * direction, one after another. Each result is converted to the domain model. All of this runs on
 * the provider's io context, and failures come back inside the Result.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.feature.nextstops.bff.converter.RemoteBffFirstLastStopsToModelConverter
import fr.galrotec.feature.nextstops.bff.repository.FirstLastStopsRepository
import fr.galrotec.feature.nextstops.model.FirstLastStops
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class GetFirstLastStopsUseCaseBFFImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val firstLastStopsRepository: FirstLastStopsRepository,
    private val remoteBffFirstLastStopsToModelConverter: RemoteBffFirstLastStopsToModelConverter,
) : GetFirstLastStopsUseCase {
    override suspend fun invoke(param: GetFirstLastStopsUseCase.Params): Result<Map<String, FirstLastStops>> =
        withContext(coroutineContextProvider.io) {
            // A null from the repository or the converter throws through error(). That single
            // failure fails the whole call with an IllegalStateException, so no partial map is
            // returned.
            runCatching {
                // Map keys follow the order of directionIds. A repeated id is fetched again and
                // its later value replaces the earlier one. An empty list gives an empty map
                // without any repository call.
                param.directionIds.associateWith { directionId ->
                    val result = firstLastStopsRepository.getFirstLastStops(param.stopAreaId, directionId)
                        ?: error("Failed to fetch FirstLastStops")

                    remoteBffFirstLastStopsToModelConverter.convertOrNull(result)
                        ?: error("Failed to convert FirstLastStops to domain")
                }
            }
        }
}
