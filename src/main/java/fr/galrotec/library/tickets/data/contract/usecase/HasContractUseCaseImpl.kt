/*
 * Reports, on the I/O context, whether any locally stored current contract is a counter-based
 * contract with credit left. The answer is always wrapped in a successful Result.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.usecases.contract.HasContractUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HasContractUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localRepository: TicketsLocalRepository,
) : HasContractUseCase {

    /**
     * The local repository read runs on coroutineContextProvider.io, off the caller's context. An
     * empty contract list yields false.
     */
    override suspend operator fun invoke(): Result<Boolean> = withContext(coroutineContextProvider.io) {
        val currentContractList = localRepository.userCurrentContracts
        // A contract is available only if one of the current contracts still has a positive counter
        var contractAvailable = false
        for (currentContract in currentContractList) {
            // Contracts of other ContractDomain kinds never count, and a counter of 0 or below
            // counts as spent. The loop stops at the first match.
            if (currentContract is ContractDomain.ContractWithCounter && currentContract.counter > 0) {
                contractAvailable = true
                break
            }
        }
        // There is no failure branch: an exception thrown by the repository propagates instead of
        // becoming Result.failure.
        Result.success(contractAvailable)
    }
}
