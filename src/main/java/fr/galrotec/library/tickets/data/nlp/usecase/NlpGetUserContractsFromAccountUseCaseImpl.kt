/*
 * Works out which subscription contract is the user's current one and records it in the local
 * repository, on the IO context. The source type is resolved first, and every repository call
 * needs it, so failing to get it stops everything. With a usable contractId, that contract's
 * details are fetched and stored. Otherwise the account's contracts are listed and narrowed by
 * selectCurrentContract. Each repository outcome maps to Unit on success or to a Cause on failure.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase.Cause
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpCurrentUserContractDetailsResult
import fr.galrotec.library.tickets.data.nlp.model.NlpUserContractsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpGetUserContractsFromAccountUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetUserContractsFromAccountUseCase {

    override suspend fun invoke(params: NlpGetUserContractsFromAccountUseCase.Params): Either<NlpGetUserContractsFromAccountUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // On récupère notre Source Type
            val sourceType =
                getCurrentSourceTypeUseCase(true).getOrElse { return@withContext Cause.Error("No sourceType").left() }

            // Si pas de contractId disponible, alors récuperer la liste des contrats NLplus actifs du user
            val contractId = params.contractId

            // A whitespace-only id such as "  " passes isNullOrEmpty but is caught by isBlank, so
            // it also takes the list path instead of being sent as an id.
            if (contractId.isNullOrEmpty() || contractId.isBlank()) {

                when (val getUserContracts = repository.getUserContracts(sourceType)) {
                    is NlpUserContractsResult.Error -> {
                        return@withContext Cause.Error(getUserContracts.reason).left()
                    }

                    is NlpUserContractsResult.Success -> {
                        // The Either from selectCurrentContract is returned unchanged, so its
                        // Cause values reach the caller directly.
                        return@withContext selectCurrentContract(getUserContracts.contracts)
                    }

                    NlpUserContractsResult.TokenInvalid -> {
                        return@withContext Cause.InvalidToken.left()
                    }
                }
            } else {

                when (val getCurrentContract =
                    repository.getCurrentUserContractDetails(sourceType, contractId)) {
                    is NlpCurrentUserContractDetailsResult.Error -> {
                        return@withContext Cause.Error(getCurrentContract.reason).left()
                    }
                    is NlpCurrentUserContractDetailsResult.Success -> {
                        // The contract's own id and scheduled activation date are copied into the
                        // stored record, and the third field is left null.
                        localRepository.setNlpUserCurrentSubscription(
                            NlpCurrentUserContractDomain(
                                getCurrentContract.contract.contractId,
                                getCurrentContract.contract.scheduledActivationDate,
                                null,
                                getCurrentContract.contract,
                            )
                        )
                        return@withContext Unit.right()
                    }
                    NlpCurrentUserContractDetailsResult.TokenInvalid -> {
                        return@withContext Cause.InvalidToken.left()
                    }
                }
            }
        }

    /**
     * Keeps only contracts of type "NLplus" whose status is not INITIALIZED. A null status passes
     * that filter. For example, three contracts, two "NLplus", one of them INITIALIZED, leave one,
     * which becomes current.
     */
    private suspend fun selectCurrentContract(contracts: NlpUserContractsDomain): Either<NlpGetUserContractsFromAccountUseCase.Cause, Unit> {

        if (contracts.contracts.isEmpty()) return Cause.NoContractFound.left()

        var temp = contracts.contracts.filter { el -> el.type == "NLplus" }
        temp = temp.filter { el -> el.status?.status != NlpUserContractsStatusStatusDomain.INITIALIZED }


        if (temp.isEmpty()) return Cause.NoContractFound.left()
        // With two or more matches, no current subscription is set. All matches are saved so a
        // selection can be made, and SeveralContractsFound is returned.
        if (temp.size > 1) {
            localRepository.setNlpAllUserContracts(temp)
            return Cause.SeveralContractsFound.left()
        }

        localRepository.setNlpUserCurrentSubscription(
            NlpCurrentUserContractDomain(
                temp[0].contractId,
                temp[0].scheduledActivationDate,
                null,
                temp[0]
            )
        )
        return Unit.right()
    }
}
