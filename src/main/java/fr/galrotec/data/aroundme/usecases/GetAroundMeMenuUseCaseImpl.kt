/*
 * Fetches the around-me menu from its repository on the IO context and hands back the repository's
 * Result.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.MenuAroundMe
import fr.galrotec.domain.aroundme.repository.AroundMeMenuRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeMenuUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetAroundMeMenuUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeMenuRepository: AroundMeMenuRepository,
) : GetAroundMeMenuUseCase {

    /**
     * Nothing is cached or mapped here, so each call reaches the repository again and failures
     * pass straight to the caller.
     */
    override suspend operator fun invoke(): Result<MenuAroundMe> =
        withContext(coroutineContextProvider.io) {
            aroundMeMenuRepository.getAroundMeMenu()
        }

}
