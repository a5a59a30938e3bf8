/*
 * Stores a user product selection in the local tickets repository, running the write on the
 * provider's io context while the calling coroutine suspends until it finishes.
 */
package fr.galrotec.library.tickets.data.catalog.usecases

import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.usecases.catalog.SetUserProductSelectionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SetUserProductSelectionUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repo: TicketsLocalRepository
) : SetUserProductSelectionUseCase {
    /**
     * The return type is not declared, so it is inferred from whatever setUserProductSelection
     * returns.
     */
    override suspend fun invoke(selection: UserProductSelection) =
        withContext(coroutineContextProvider.io) {
            repo.setUserProductSelection(selection)
        }
}
