/*
 * Refreshes the locally stored current-subscription record from the subscriptions repository on
 * the IO dispatcher. It needs a source type that can be resolved and a contract ID already held in
 * TicketsLocalRepository, and the fetched details then overwrite the local record. The result is
 * an Either: Unit on success, or a Cause for a missing source type, a missing contract ID, a fetch
 * error or an invalid token.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateLocalCurrentUserSubscriptionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpCurrentUserContractDetailsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl @Inject constructor(
    private val currentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val localRepository: TicketsLocalRepository,
    private val userSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpUpdateLocalCurrentUserSubscriptionUseCase {

    /**
     * The source type is checked first, so a source-type failure returns Cause.Error even when no
     * local subscription is stored.
     */
    override suspend fun invoke(): Either<NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {

            val sourceTypeResult = currentSourceTypeUseCase(true)
            val sourceTypeE = sourceTypeResult.exceptionOrNull()
            if (sourceTypeE != null) {
                return@withContext NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause.Error( "No sourceType").left()
            }

            // If the stored subscription or its contractId is null, the safe-call chain yields
            // null and the elvis returns MissingSubscriptionId without calling the repository.
            localRepository.nlpUserCurrentSubscription?.contractId
                ?.let { currentContractId ->
                    val result = userSubscriptionsRepository.getCurrentUserContractDetails(
                        sourceTypeResult.getOrThrow(), // Safe to call getOrThrow because exception is already check
                        currentContractId
                    )
                    when (result) {
                        is NlpCurrentUserContractDetailsResult.Error -> {
                            // The repository's reason is embedded in the message, and the local
                            // record is left unchanged on this path.
                            return@withContext NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause.Error(
                                "Get current subscription detail failed, cause: ${result.reason}"
                            ).left()
                        }

                        is NlpCurrentUserContractDetailsResult.Success -> {
                            // The new record takes its contract ID and scheduled activation date
                            // from the fetched contract, null as the third argument, and the whole
                            // fetched contract as the last.
                            val userCurrentSubscription = NlpCurrentUserContractDomain(
                                result.contract.contractId,
                                result.contract.scheduledActivationDate,
                                null,
                                result.contract
                            )
                            // Replace the local data by the fetched details
                            localRepository.setNlpUserCurrentSubscription(userCurrentSubscription)
                            // This non-null value ends the let block, so the elvis fallback is not
                            // taken and Unit becomes the function's result.
                            Unit.right()
                        }

                        // The left value here is also the let block's non-null result, so it is
                        // returned instead of MissingSubscriptionId, and the local record is not
                        // written.
                        NlpCurrentUserContractDetailsResult.TokenInvalid -> {
                            NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause.InvalidToken.left()
                        }
                    }
                } ?: NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause.MissingSubscriptionId.left()

        }
}
