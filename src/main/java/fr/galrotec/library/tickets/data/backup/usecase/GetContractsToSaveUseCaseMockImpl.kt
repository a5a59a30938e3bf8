/*
 * Supplies a fixed set of backup contracts instead of real data. invoke switches to the IO context
 * and always wraps createMockContracts in a successful Result, so this implementation never
 * reports a failure.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.TicketsBackupContractsDomain
import fr.galrotec.domain.tickets.usecases.backup.GetContractsToSaveUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Generates fake backup contracts.
 */
class GetContractsToSaveUseCaseMockImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : GetContractsToSaveUseCase {

    override suspend fun invoke(): Result<TicketsBackupContractsDomain> =
        withContext(coroutineContextProvider.io) {
            Result.success(createMockContracts())
        }
}
