/*
 * Downloads the invoice PDF for one bill and returns the path of the saved file, running on the io
 * context. It resolves the source type and then the user id, and either one missing ends the call
 * with a Left Error carrying a message. Each download result becomes its own case: Error passes
 * its reason into a Left Error, TokenInvalid becomes Left InvalidToken, and Success returns Right
 * with the file path.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicePdfUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpInvoiceBillId
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.model.NlpDownloadPdfResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class NlpGetSubscriptionInvoicePdfUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetSubscriptionInvoicePdfUseCase {

    override suspend operator fun invoke(
        billId: NlpInvoiceBillId,
    ): Either<NlpGetSubscriptionInvoicePdfUseCase.Cause, String> = withContext(coroutineContextProvider.io) {
        // The source type is resolved before the user info, so when both are missing the caller
        // sees only the "No sourceType" error.
        val sourceType =
            getCurrentSourceTypeUseCase.invoke(true).getOrElse {
                return@withContext Either.Left(NlpGetSubscriptionInvoicePdfUseCase.Cause.Error("No sourceType"))
            }

        val userId =
            getUserInfoUseCase().getOrNull()?.userId ?: return@withContext Either.Left(
                NlpGetSubscriptionInvoicePdfUseCase.Cause.Error("Get user info failed"),
            )

        // Only the raw value of the bill id reaches the repository, and no contract id is needed
        // here.
        return@withContext when (val result = nlpUserSubscriptionsRepository.downloadSubscriptionInvoice(sourceType, userId, billId.value)) {
            is NlpDownloadPdfResult.Error ->
                Either.Left(NlpGetSubscriptionInvoicePdfUseCase.Cause.Error(result.reason))

            NlpDownloadPdfResult.TokenInvalid ->
                Either.Left(NlpGetSubscriptionInvoicePdfUseCase.Cause.InvalidToken)

            is NlpDownloadPdfResult.Success ->
                Either.Right(result.pathToFile)
        }
    }
}
