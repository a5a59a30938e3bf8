/*
 * Signs the subscription contract for the current source type in two repository calls, seal and
 * then sign, all run on the IO context. invoke resolves the source type first, then chains the two
 * private steps so that a failed seal stops the sign call. Both steps turn the repository's three
 * result kinds into the same right Unit or left Cause values.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionSignContractUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpSealContract
import fr.galrotec.library.tickets.data.nlp.model.NlpSignContract
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpSubscriptionSignContractUseCaseImpl @Inject constructor(
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpSubscriptionSignContractUseCase {

    override suspend operator fun invoke(
        params: NlpSubscriptionSignContractUseCase.Params
    ): Either<NlpSubscriptionSignContractUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // A left from the source-type lookup turns into null through getOrNull, so its own
            // cause is dropped and the caller sees only the fixed "No sourceType" error.
            val currentDomain =
                getCurrentSourceTypeUseCase(true).getOrNull()
                    ?: return@withContext NlpSubscriptionSignContractUseCase.Cause.Error(
                        "No sourceType"
                    ).left()

            // flatMap runs the sign step only when sealing returned right; a seal Error or
            // TokenInvalid is passed back unchanged and signContract is never called.
            sealSubscriptionContract(currentDomain).flatMap {
                signSubscriptionContract(currentDomain, params.agree)
            }
        }

    private suspend fun sealSubscriptionContract(
        domain: SourceTypeDomain
    ): Either<NlpSubscriptionSignContractUseCase.Cause, Unit> {
        // The when is used as an expression, so it must cover every NlpSealContract case; Success
        // carries nothing forward except Unit.
        return when (val result = nlpUserSubscriptionsRepository.sealContract(domain)) {
            is NlpSealContract.Success -> Unit.right()
            is NlpSealContract.Error ->
                NlpSubscriptionSignContractUseCase.Cause.Error(result.reason).left()
            NlpSealContract.TokenInvalid ->
                NlpSubscriptionSignContractUseCase.Cause.InvalidToken.left()
        }
    }

    private suspend fun signSubscriptionContract(
        domain: SourceTypeDomain,
        agree: Boolean,
    ): Either<NlpSubscriptionSignContractUseCase.Cause, Unit> {
        // Maps results the same way as the seal step, with agree passed through from params
        // unchanged; both token failures become Cause.InvalidToken.
        return when (val result = nlpUserSubscriptionsRepository.signContract(domain, agree)) {
            is NlpSignContract.Success -> Unit.right()
            is NlpSignContract.Error ->
                NlpSubscriptionSignContractUseCase.Cause.Error(result.reason).left()
            NlpSignContract.TokenInvalid ->
                NlpSubscriptionSignContractUseCase.Cause.InvalidToken.left()
        }
    }
}
