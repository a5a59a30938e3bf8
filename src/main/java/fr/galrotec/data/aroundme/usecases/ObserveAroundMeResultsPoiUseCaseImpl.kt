/*
 * Exposes the repository's stream of around-me POI results to observers; flowOn runs the upstream
 * repository work on the provider's io context while collection stays in the collector's own
 * context.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult
import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository
import fr.galrotec.domain.aroundme.usecase.ObserveAroundMeResultsPoiUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ObserveAroundMeResultsPoiUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: AroundMeResultsPoiRepository
) : ObserveAroundMeResultsPoiUseCase {
    
    /**
     * Nothing runs until the returned flow is collected.
     */
    override fun invoke(): Flow<AroundMePoiStaticResult> = repository.getAroundMeResults()
        .flowOn(coroutineContextProvider.io)
}
