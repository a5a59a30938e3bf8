/*
 * Returns the contract list saved locally when several eligible contracts were found, so one can
 * be chosen for management.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsSelectionForManagementUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject

class NlpGetUserContractsSelectionForManagementUseCaseImpl @Inject constructor(
    private val localRepository: TicketsLocalRepository,
) : NlpGetUserContractsSelectionForManagementUseCase {

    override suspend fun invoke(): Result<List<NlpUserContractDomain>> {

        val listOfContracts = localRepository.nlpAllUserContracts
        // A null list, meaning nothing has been saved, gives a failure holding a plain Exception
        // with no message.
        return if (listOfContracts != null) kotlin.Result.success(
            listOfContracts
        ) else kotlin.Result.failure(Exception())
    }
}
