/*
 * Terminates a subscription contract on the IO dispatcher and reports the outcome as an Either,
 * with a Cause on the left and a confirmation URL on the right. invoke first resolves the current
 * source type, then asks the subscriptions repository to terminate the given contract ID for that
 * source. On success, the pending-operations URL from that response goes to
 * resolveConfirmationUrl, with the same source type as its receiver, for a second repository
 * lookup. Each repository result has three cases, Error, Success and TokenInvalid, mapped in turn
 * to Cause.Error carrying the reason, a right value, and Cause.TokenInvalid.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpTerminateContractConfirmationUrl
import fr.galrotec.domain.tickets.usecases.nlp.NlpTerminateContractUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContract
import fr.galrotec.library.tickets.data.nlp.model.NlpTerminateContractPendingOperations
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class NlpTerminateContractUseCaseImpl @Inject constructor(
    private val userSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val currentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val pendingOperationUseCase: GetPendingOperationUseCase,
    private val writeContractUseCase: WriteContractUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpTerminateContractUseCase {

    /**
     * The receiver gives the source type to the pending-operations query along with the URL, so
     * the caller must pass the same source type that was used for termination; an Error reason is
     * forwarded unchanged inside Cause.Error.
     */
    private suspend fun SourceTypeDomain.resolveConfirmationUrl(url: String): Either<NlpTerminateContractUseCase.Cause, NlpTerminateContractConfirmationUrl> {
        val pendingOperationResult =  userSubscriptionsRepository.getTerminateContractPendingOperations(url, this)

        return when (pendingOperationResult) {
            is NlpTerminateContractPendingOperations.Error -> NlpTerminateContractUseCase.Cause.Error(pendingOperationResult.reason).left()
            is NlpTerminateContractPendingOperations.Success -> NlpTerminateContractConfirmationUrl("test success").right() // placeholder URL
            // TokenInvalid is matched by equality rather than by type, so it is a single instance;
            // it maps to Cause.TokenInvalid and stays distinct from Cause.Error.
            NlpTerminateContractPendingOperations.TokenInvalid -> NlpTerminateContractUseCase.Cause.TokenInvalid.left()
        }
    }

    private suspend fun terminateWithPendingOperation(): Either<NlpTerminateContractUseCase.Cause, NlpTerminateContractConfirmationUrl> {
        val contractOperationIdResult = pendingOperationUseCase(GetPendingOperationUseCase.Param(true))
        val contractOperationIdE = contractOperationIdResult.exceptionOrNull()
        if (contractOperationIdE != null) {
            return NlpTerminateContractUseCase.Cause.Error( contractOperationIdE.toString()).left()
        }
        return contractOperationIdResult.getOrNull()?.let { contractOperationId ->
            val lang = Locales.current.language

            val writeResult = writeContractUseCase(
                WriteContractUseCase.Param(
                    isDemat = true,
                    contractOperationId = contractOperationId,
                    lang = lang
                )
            )
            val writeE = writeResult.exceptionOrNull()
            if (writeE == null) {
                val contract = writeResult.getOrThrow()
                NlpTerminateContractConfirmationUrl("url").right() // placeholder URL

            } else {
                NlpTerminateContractUseCase.Cause.Error( writeE.toString()).left()
            }
        } ?: NlpTerminateContractUseCase.Cause.Error( "No pending found").left()
    }

    /**
     * All work runs on coroutineContextProvider.io; every exit uses return@withContext, so the
     * Either built in a branch becomes the function's result.
     */
    override suspend fun invoke(params: NlpTerminateContractUseCase.Params): Either<NlpTerminateContractUseCase.Cause, NlpTerminateContractConfirmationUrl> =
        withContext(coroutineContextProvider.io) {
            // Any failure to get the source type becomes Cause.Error("No sourceType"), and the
            // exception's own message is not passed on.
            val sourceTypeResult = currentSourceTypeUseCase(true)
            val sourceTypeE = sourceTypeResult.exceptionOrNull()
            if (sourceTypeE != null) {
                return@withContext NlpTerminateContractUseCase.Cause.Error( "No sourceType").left()
            }

                val sourceType = sourceTypeResult.getOrThrow() // Safe to call getOrThrow because exception is already check

                // The termination call depends on the resolved source type, and its three outcomes
                // decide whether a second repository call is made.
                val contractResult = userSubscriptionsRepository.terminateContract(params.contractId, sourceType)


                when(contractResult) {
                    is NlpTerminateContract.Error -> return@withContext NlpTerminateContractUseCase.Cause.Error(
                        contractResult.reason
                    ).left()
                    is NlpTerminateContract.Success -> {
                        // Only a Success result leads to the pending-operations lookup; an Error
                        // or TokenInvalid from termination returns here without a second
                        // repository call.
                        return@withContext contractResult.getCardPendingOperationsUrl.let { url ->
                            sourceType.resolveConfirmationUrl(url)
                        }
                    }
                    NlpTerminateContract.TokenInvalid -> return@withContext NlpTerminateContractUseCase.Cause.TokenInvalid.left()


                }


        }
}
