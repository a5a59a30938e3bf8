/*
 * Classifies a URL returned by an open-banking IBAN flow by checking whether it contains one of
 * three fixed URLs, and logs both the URL and the outcome. Only the OK URL gives a Unit on the
 * right. Cancel and KO give their own causes on the left, and any other URL gives
 * AwaitingNextStepDoNothing, meaning the flow has not reached a final URL yet.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyIbanReturnUrlUseCase
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

const val NL_IBAN_FLOW_URL_CANCEL = "https://app.example/sepa/cancel"
const val NL_IBAN_FLOW_URL_OK = "https://app.example/sepa/ok"
const val NL_IBAN_FLOW_URL_KO = "https://app.example/sepa/ko"

@Singleton
class NlpVerifyIbanReturnUrlUseCaseImpl @Inject constructor(
) : NlpVerifyIbanReturnUrlUseCase {
    override suspend operator fun invoke(url: String): Either<NlpVerifyIbanReturnUrlUseCase.Cause, Unit> {
        Timber.tag("[Tickets]").d("[NL+] Return url from openBanking = $url")

        return when {
            // The checks run in this order and the first match wins, so a URL that carries more
            // than one of these strings, for example in a query parameter, is reported as Cancel.
            url.contains(NL_IBAN_FLOW_URL_CANCEL) ->
                NlpVerifyIbanReturnUrlUseCase.Cause.Cancel.INSTANCE.left().apply {
                    Timber.tag("[Tickets]").d("[NL+] Iban flow CANCEL")
                }
            url.contains(NL_IBAN_FLOW_URL_OK) -> {
                // apply logs as a side effect and still returns the Either itself as the branch
                // value.
                Unit.right().apply {
                    Timber.tag("[Tickets]").d("[NL+] Iban flow OK")
                }
            }
            url.contains(NL_IBAN_FLOW_URL_KO) -> NlpVerifyIbanReturnUrlUseCase.Cause.Error.INSTANCE.left()
                .apply {
                    Timber.tag("[Tickets]").d("[NL+] Iban flow KO")
                }
            else -> NlpVerifyIbanReturnUrlUseCase.Cause.AwaitingNextStepDoNothing.INSTANCE.left().apply {
                Timber.tag("[Tickets]").d("[NL+] Iban flow WAITING next url")
            }
        }
    }
}
