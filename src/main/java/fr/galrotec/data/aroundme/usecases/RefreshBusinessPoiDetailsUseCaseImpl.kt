/*
 * Triggers a refresh of the business POI details on the provider's io context, suspending the
 * caller until refreshBusinessPoiDetails returns.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository
import fr.galrotec.domain.aroundme.usecase.RefreshBusinessPoiDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RefreshBusinessPoiDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val businessPoiDetailsRepository: BusinessPoiDetailsRepository
) : RefreshBusinessPoiDetailsUseCase {
    
    /**
     * Nothing is returned, and withContext rethrows any exception from the refresh, so failures
     * reach the caller.
     */
    override suspend fun invoke(): Unit = withContext(coroutineContextProvider.io) {
        businessPoiDetailsRepository.refreshBusinessPoiDetails()
    }
}
