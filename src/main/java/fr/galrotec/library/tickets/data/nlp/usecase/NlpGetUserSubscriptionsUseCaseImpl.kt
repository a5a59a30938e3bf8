/*
 * Loads the user's contracts for the current source type and stores the chosen current
 * subscription locally. invoke switches to the io context, resolves the source type, queries the
 * repository and turns the three result kinds into an Either. Only a successful result reaches
 * selectCurrentSubscription, which writes to localRepository and then returns the contract list
 * unchanged. Failing to resolve the source type yields Cause.Error with the message "No
 * sourceType".
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserSubscriptionsUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserSubscriptionsUseCase.Cause
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpUserContractsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class NlpGetUserSubscriptionsUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetUserSubscriptionsUseCase {

    /**
     * An empty contract list returns at once without writing, so any current subscription already
     * stored is kept.
     */
    private suspend fun selectCurrentSubscription(userContracts: NlpUserContractsDomain): Either<Cause, NlpUserContractsDomain> = if (userContracts.contracts.isEmpty()) {
        userContracts.right()
    } else {
        // Le premier contrat NLplus initialisé devient la souscription courante, sinon on l'efface.
        val initializedContract = userContracts.contracts.filter {
            // The type must equal this exact string, and a contract with a null status never
            // matches.
            it.type == "NLplus" && it.status?.status == NlpUserContractsStatusStatusDomain.INITIALIZED
        }
        if (initializedContract.isNotEmpty()) {
            // If contracts A and B both match, A is stored: its contractId and
            // scheduledActivationDate are copied, and the contract itself is kept as the last
            // field.
            val current = NlpCurrentUserContractDomain(
                initializedContract[0].contractId,
                initializedContract[0].scheduledActivationDate,
                null,
                initializedContract[0],
            )
            localRepository.setNlpUserCurrentSubscription(current)
        } else {
            // A non-empty list with no match clears the stored subscription.
            localRepository.setNlpUserCurrentSubscription(null)
        }
        userContracts.right()
    }

    override suspend operator fun invoke() = withContext(coroutineContextProvider.io) {
        return@withContext getCurrentSourceTypeUseCase(true).map { sourceType ->
            repository.getUserContracts(sourceType)
        }.fold(
            onSuccess = { result ->
                when (result) {
                    is NlpUserContractsResult.Error -> Cause.Error(result.reason).left()
                    is NlpUserContractsResult.Success -> selectCurrentSubscription(result.contracts)
                    NlpUserContractsResult.TokenInvalid -> Cause.InvalidToken.left()
                }
            },
            onFailure = { Cause.Error("No sourceType").left() },
        )
    }
}
