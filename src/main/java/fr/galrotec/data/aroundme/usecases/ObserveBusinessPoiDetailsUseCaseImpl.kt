/*
 * Exposes the repository's stream of business POI details; flowOn moves the upstream emissions
 * onto the provider's io context and leaves downstream operators and collection in the caller's
 * context.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult
import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository
import fr.galrotec.domain.aroundme.usecase.ObserveBusinessPoiDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ObserveBusinessPoiDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val businessPoiDetailsRepository: BusinessPoiDetailsRepository
) : ObserveBusinessPoiDetailsUseCase {
    
    /**
     * Each call wraps the repository flow anew, and no work starts until it is collected.
     */
    override fun invoke(): Flow<AroundMeBusinessPoiResult> =
        businessPoiDetailsRepository.getAroundMeBusinessPoiDetails().flowOn(coroutineContextProvider.io)
}
