/*
 * Downloads the user's subscription contract on the IO context. It first resolves the current
 * source type, then passes it to the subscriptions repository. The PDF result is mapped onto an
 * Either, with the file path on the right and a failure cause on the left.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either

import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionDownloadContractUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpDownloadPdfResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class NlpSubscriptionDownloadContractUseCaseImpl @Inject constructor(
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpSubscriptionDownloadContractUseCase {

    override suspend fun invoke(): Either<NlpSubscriptionDownloadContractUseCase.Cause, String> = withContext(coroutineContextProvider.io) {
        val sourceType = getCurrentSourceTypeUseCase.invoke(true)
        // If the source-type lookup fails, the call ends with a generic Error cause and no
        // download is attempted.
        if (sourceType.isFailure) {
            Either.Left(NlpSubscriptionDownloadContractUseCase.Cause.Error("No sourceType"))
        } else {
            // getOrThrow cannot throw here because failure was handled above. The when has no else
            // branch, so its three branches cover every download result.
            when (val result = nlpUserSubscriptionsRepository.downloadContract(sourceType.getOrThrow())) {
                is NlpDownloadPdfResult.Error -> Either.Left(
                    NlpSubscriptionDownloadContractUseCase.Cause.Error(
                        result.reason
                    )
                )
                // A rejected token gets its own cause, separate from Error, so callers can tell it
                // apart.
                NlpDownloadPdfResult.TokenInvalid -> Either.Left(NlpSubscriptionDownloadContractUseCase.Cause.InvalidToken)
                is NlpDownloadPdfResult.Success -> Either.Right(result.pathToFile)
            }
        }
    }
}
