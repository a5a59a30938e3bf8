/*
 * Saves the contract the user picked for management in the local tickets repository and reports
 * success to the caller.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpSetUserContractsSelectionForManagementUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository

import javax.inject.Inject

/**
 * Impl de [NlpSetUserContractsSelectionForManagementUseCase].
 */
class NlpSetUserContractsSelectionForManagementUseCaseImpl @Inject constructor(
    private val localRepository: TicketsLocalRepository
) : NlpSetUserContractsSelectionForManagementUseCase {

    override suspend fun invoke(domain: NlpUserContractDomain): Result<Unit> {
        localRepository.setNlpUserCurrentContract(domain)
        // Success is returned unconditionally; an exception thrown by the repository call
        // propagates instead of becoming a failure Result.
        return Result.success(Unit)
    }
}
