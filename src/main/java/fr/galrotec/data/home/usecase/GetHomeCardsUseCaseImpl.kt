/*
 * Gives the home cards from one repository in two forms: as LiveData for observers and as a Flow
 * for coroutine callers. No filtering or mapping is added to either.
 */
package fr.galrotec.data.home.usecase

import androidx.lifecycle.LiveData
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.domain.home.repository.HomeCardRepository
import fr.galrotec.domain.home.usecases.GetHomeCardsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class GetHomeCardsUseCaseImpl @Inject constructor(
    private val homeCardRepository: HomeCardRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : GetHomeCardsUseCase {
    /**
     * Returns the repository's LiveData property directly, without switching context.
     */
    override fun getLiveData(): LiveData<List<HomeCard>> = homeCardRepository.cardsLive

    override suspend fun getFlow(): Flow<List<HomeCard>> =
        withContext(coroutineContextProvider.io) {
            homeCardRepository.cardsFlow
        }
}
