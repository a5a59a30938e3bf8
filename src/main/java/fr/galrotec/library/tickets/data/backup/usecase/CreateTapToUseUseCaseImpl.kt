/*
 * Asks the backup repository to create a tap-to-use account on the IO context and turns its
 * outcome into a Result<Unit>.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.usecases.backup.CreateTapToUseAccountUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.backup.model.TicketsCreateTapToUseResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class CreateTapToUseUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val saveRepository: TicketsBackupRepository
) : CreateTapToUseAccountUseCase {

    override suspend fun invoke(): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // Each of the three failure outcomes becomes an IllegalAccessException with a fixed
            // message, so the caller can tell network and token failures apart only by that text.
            when (saveRepository.createTapToUseAccount()) {
                TicketsCreateTapToUseResult.Success -> Result.success(Unit)
                // This Error case carries no detail from the repository, unlike the association
                // result's Error.
                TicketsCreateTapToUseResult.Error -> Result.failure(
                    IllegalAccessException("Generic Error")
                )
                TicketsCreateTapToUseResult.NetworkError -> Result.failure(
                    IllegalAccessException("Network Error")
                )
                TicketsCreateTapToUseResult.TokenError -> Result.failure(
                    IllegalAccessException("Account Token Error")
                )
            }
        }
}
