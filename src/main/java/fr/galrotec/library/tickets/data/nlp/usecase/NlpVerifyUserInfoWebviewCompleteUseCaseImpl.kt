/*
 * Classifies the URL reached in the user-info webview by plain substring checks for the words
 * "cancel", "error" and "success", in that order. Success gives a Unit on the right, cancel and
 * error give their own causes on the left, and any other URL gives AwaitingNextStepDoNothing.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyUserInfoWebviewCompleteUseCase
import javax.inject.Inject
import javax.inject.Singleton

const val NL_PERSO_USER_INFO_FLOW_URL_OK = "success"
const val NL_PERSO_USER_INFO_FLOW_URL_KO = "error"
const val NL_PERSO_USER_INFO_FLOW_URL_CANCEL = "cancel"

@Singleton
class NlpVerifyUserInfoWebviewCompleteUseCaseImpl @Inject constructor(
) : NlpVerifyUserInfoWebviewCompleteUseCase {
    override suspend operator fun invoke(url: String): Either<NlpVerifyUserInfoWebviewCompleteUseCase.Cause, Unit> {
        return when {
            // These bare words match anywhere in the URL, including the host, path or query, and
            // the first match wins, so a URL containing both "cancel" and "success" counts as
            // Cancel.
            url.contains(NL_PERSO_USER_INFO_FLOW_URL_CANCEL) ->
                NlpVerifyUserInfoWebviewCompleteUseCase.Cause.Cancel.INSTANCE.left()
            url.contains(NL_PERSO_USER_INFO_FLOW_URL_KO) -> NlpVerifyUserInfoWebviewCompleteUseCase.Cause.Error.INSTANCE.left()
            url.contains(NL_PERSO_USER_INFO_FLOW_URL_OK) -> Unit.right()
            else -> NlpVerifyUserInfoWebviewCompleteUseCase.Cause.AwaitingNextStepDoNothing.INSTANCE.left()
        }
    }
}
