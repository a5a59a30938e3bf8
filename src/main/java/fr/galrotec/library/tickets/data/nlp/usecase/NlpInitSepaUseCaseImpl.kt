/*
 * Starts a SEPA open-banking setup for the signed-in user and returns either the resulting domain
 * info or an InitSepaCause. It runs on the IO context from CoroutineContextProvider. It resolves
 * the current source type, then the user id from the app-auth user use case, and only then calls
 * NlpPaymentRepository.initSepaOpenBanking. If either lookup fails, the block returns a Left
 * early, so the repository is never called without both values.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpInitSepaInfoDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.InitSepaCause
import fr.galrotec.domain.tickets.usecases.nlp.NlpInitSepaUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.model.NlpInitSepaResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpInitSepaUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: NlpPaymentRepository,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
) : NlpInitSepaUseCase {
    override suspend fun invoke(
        param: NlpInitSepaUseCase.Param,
    ): Either<InitSepaCause, NlpInitSepaInfoDomain> =
        withContext(coroutineContextProvider.io) {
            // A failed or null source type yields Error("No sourceType") and leaves the block
            // through return@withContext, before the user is looked up.
            val source =
                getCurrentSourceTypeUseCase(true).getOrNull()
                    ?: return@withContext InitSepaCause
                        .Error("No sourceType")
                        .left()
            // A failed user lookup and a user whose userId is null both map to InvalidToken, the
            // same cause that the repository's TokenInvalid result produces.
            val userId =
                getUserInfoUseCase()
                    .getOrNull()
                    ?.userId ?: return@withContext InitSepaCause.InvalidToken.left()
            // The when is used as an expression with no else branch, so it must cover every
            // NlpInitSepaResult case. Success unwraps iniSepaInfo, and Error passes its reason
            // through unchanged.
            when (
                val sepaInfoNlpResult =
                    repository.initSepaOpenBanking(
                        param.accountLabel,
                        userId,
                        "FR",
                        source,
                    )
            ) {
                is NlpInitSepaResult.Success -> sepaInfoNlpResult.iniSepaInfo.right()
                is NlpInitSepaResult.Error ->
                    InitSepaCause
                        .Error(
                            sepaInfoNlpResult.reason,
                        ).left()

                NlpInitSepaResult.TokenInvalid -> InitSepaCause.InvalidToken.left()
            }
        }
}
