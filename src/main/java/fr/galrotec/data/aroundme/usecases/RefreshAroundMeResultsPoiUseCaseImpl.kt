/*
 * Triggers a refresh of the around-me POI results on the provider's io context, suspending the
 * caller until refreshResultsPoi finishes.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository
import fr.galrotec.domain.aroundme.usecase.RefreshAroundMeResultsPoiUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RefreshAroundMeResultsPoiUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeResultsPoiRepository: AroundMeResultsPoiRepository
) : RefreshAroundMeResultsPoiUseCase {
    
    /**
     * The Unit return type discards whatever the repository call yields, and withContext rethrows
     * any exception it raises.
     */
    override suspend fun invoke(): Unit = withContext(coroutineContextProvider.io) {
        aroundMeResultsPoiRepository.refreshResultsPoi()
    }
}
