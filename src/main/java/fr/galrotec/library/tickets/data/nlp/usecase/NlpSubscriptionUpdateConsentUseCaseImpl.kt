/*
 * Updates the user's consent period for the current source type and returns the resulting consent
 * data. invoke, on the IO context, resolves the source type and then the user id, and returns
 * early with a Cause if either is missing. Only after both are found does it call setUserConsent,
 * whose three result kinds map to a right userInfo, Cause.Error with the reason, or
 * Cause.TokenInvalid.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionUpdateConsentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.model.NlpUserConsentResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpSubscriptionUpdateConsentUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpSubscriptionUpdateConsentUseCase {

    override suspend operator fun invoke(
        param: NlpSubscriptionUpdateConsentUseCase.Param
    ): Either<NlpSubscriptionUpdateConsentUseCase.Cause, NlpUserConsentDomain> =
        withContext(coroutineContextProvider.io) {
            // A left from the lookup becomes null through getOrNull and ends here with the fixed
            // "No sourceType" error; the lookup's own cause is not kept.
            val currentDomain =
                getCurrentSourceTypeUseCase(
                    true
                ).getOrNull()
                    ?: return@withContext NlpSubscriptionUpdateConsentUseCase.Cause.Error(
                        "No sourceType"
                    ).left()

            // A failed user fetch and a user without a userId are treated alike: both yield
            // MissingUserId, and the repository is never called.
            val userInfo = getUserInfoUseCase().getOrNull()
            val userId = userInfo?.userId
                ?: return@withContext NlpSubscriptionUpdateConsentUseCase.Cause.MissingUserId.left()

            // Unlike the sign-contract flow, Success returns data, the consent in result.userInfo,
            // as the right NlpUserConsentDomain value.
            when (val result = repository.setUserConsent(currentDomain, userId, param.period)) {
                is NlpUserConsentResult.Success -> result.userInfo.right()
                is NlpUserConsentResult.Error ->
                    NlpSubscriptionUpdateConsentUseCase.Cause.Error(result.reason).left()
                NlpUserConsentResult.TokenInvalid ->
                    NlpSubscriptionUpdateConsentUseCase.Cause.TokenInvalid.left()
            }
        }
}
