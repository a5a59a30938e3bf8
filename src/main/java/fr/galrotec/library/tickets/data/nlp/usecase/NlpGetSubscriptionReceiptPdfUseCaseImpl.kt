/*
 * Fetches a subscription receipt PDF on the IO context from the coroutine provider and returns the
 * local file path. It runs three steps in order: get the current source type, then the user id,
 * then ask the repository to download the receipt for the given proof id. Each step needs the one
 * before it and stops at the first failure. A failure becomes a Left Cause.Error carrying a short
 * text reason. The one exception is a token-invalid download, which becomes Cause.InvalidToken.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionReceiptPdfUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpReceiptTravelProofId
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.model.NlpDownloadPdfResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class NlpGetSubscriptionReceiptPdfUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    @IdfmConnectModule.IdfmAppAuth
    private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetSubscriptionReceiptPdfUseCase {

    override suspend fun invoke(
        parameters: NlpReceiptTravelProofId,
    ): Either<NlpGetSubscriptionReceiptPdfUseCase.Cause, String> {
        return withContext(coroutineContextProvider.io) {
            // If there is no source type, the labelled return ends the call with "No sourceType",
            // so neither the user lookup nor the download is attempted.
            val sourceType = getCurrentSourceTypeUseCase(true).getOrElse {
                return@withContext "No sourceType".nlpGetPdfLeft()
            }
            // A failed lookup and a successful lookup with a null userId both end in the same "Get
            // user info failed" error.
            val userId =
                getUserInfoUseCase.invoke().getOrNull()?.userId ?: return@withContext "Get user info failed".nlpGetPdfLeft()

            return@withContext when (val result = nlpUserSubscriptionsRepository.downloadSubscriptionReceipt(
                sourceType,
                userId,
                parameters.value,
            )) {
                is NlpDownloadPdfResult.Error -> result.reason.nlpGetPdfLeft()
                // This is the only branch that produces a cause other than Error, so callers can
                // tell an expired or invalid token apart from other failures.
                NlpDownloadPdfResult.TokenInvalid -> NlpGetSubscriptionReceiptPdfUseCase.Cause.InvalidToken.left()
                is NlpDownloadPdfResult.Success -> result.pathToFile.right()
            }
        }
    }

    /**
     * Turns a message string into Left(Cause.Error(message)), which keeps the error branches above
     * to one expression each.
     */
    private fun String.nlpGetPdfLeft() =
        NlpGetSubscriptionReceiptPdfUseCase.Cause.Error(this).left()
}
