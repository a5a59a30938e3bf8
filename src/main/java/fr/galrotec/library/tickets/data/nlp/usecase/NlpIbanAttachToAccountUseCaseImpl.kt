/*
 * Attaches a payment mean and IBAN label to the contract saved locally as the user's current
 * subscription, running on the io context. The contract id is read from localRepository, so this
 * depends on a current subscription having been stored earlier, as
 * NlpGetUserSubscriptionsUseCaseImpl does. A failure to resolve the source type and a repository
 * error both map to the same Cause.Error.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase.Cause
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase.Params
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpAttachPaymentMeanResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class NlpIbanAttachToAccountUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpPaymentRepository,
    private val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpIbanAttachToAccountUseCase {

    override suspend operator fun invoke(params: Params): Either<Cause, Unit> = withContext(coroutineContextProvider.io) {
        // The source type is resolved first, so a failure there gives Cause.Error even when no
        // contract id is stored. A null subscription or contractId gives MissingContractId without
        // calling the repository.
        return@withContext getCurrentSourceTypeUseCase(true).fold(
            onSuccess = { sourceType ->
                val currentSubscription = localRepository.nlpUserCurrentSubscription
                currentSubscription?.contractId?.let { contractId ->
                    when (repository.attachPaymentMeanToContract(contractId, params.paymentMeanId, params.ibanLabel, sourceType)) {
                        is NlpAttachPaymentMeanResult.Error -> Cause.Error.left()
                        // Success carries no payload and maps to Unit.
                        NlpAttachPaymentMeanResult.Success -> Unit.right()
                        NlpAttachPaymentMeanResult.TokenInvalid -> Cause.TokenInvalid.left()
                    }
                } ?: Cause.MissingContractId.left()
            },
            onFailure = { Cause.Error.left() },
        )
    }
}
