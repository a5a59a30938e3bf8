/*
 * Reads the user product selection held by the local tickets repository on the provider's io
 * context and returns it as a Result, so callers never receive null.
 */
package fr.galrotec.library.tickets.data.catalog.usecases

import fr.galrotec.domain.tickets.models.catalog.UserProductSelection
import fr.galrotec.domain.tickets.usecases.catalog.GetUserProductSelectionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetUserProductSelectionUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repo: TicketsLocalRepository
) : GetUserProductSelectionUseCase {
    override suspend fun invoke(): Result<UserProductSelection> =
        withContext(coroutineContextProvider.io) {
            val selection = repo.userProductSelection
            if (selection != null) {
                Result.success(selection)
            } else {
                // A missing selection becomes a failure carrying a generic Exception, so callers
                // must check for failure rather than expect an empty value.
                Result.failure(Exception("User product selection not found"))
            }
        }
}
