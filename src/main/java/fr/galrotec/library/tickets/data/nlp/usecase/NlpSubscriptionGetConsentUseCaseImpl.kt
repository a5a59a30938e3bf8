/*
 * Fetches the current user's consent record from the subscriptions repository on the IO context.
 * Two inputs are resolved in order: the current source type, then the user id of the authenticated
 * user. If either is missing, the call ends early with a Left cause. When both exist, the
 * repository result is mapped so that the consent domain object is on the right and an Error or
 * TokenInvalid cause is on the left.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetConsentUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetConsentUseCase.Cause
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.model.NlpUserConsentResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

/**
 * Impl de [NlpSubscriptionGetConsentUseCase].
 */
class NlpSubscriptionGetConsentUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth
    private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpSubscriptionGetConsentUseCase {

    override suspend fun invoke(): Either<Cause, NlpUserConsentDomain> = withContext(coroutineContextProvider.io) {
        val sourceType = getCurrentSourceTypeUseCase.invoke(true)
        if (sourceType.isFailure) {
            Either.Left(Cause.Error("No sourceType"))
        } else {
            // The user is fetched only after the source type succeeds. A failed fetch and a null
            // userId both lead to MissingUserId.
            val currentUserInfo = getUserInfoUseCase.invoke()
            val userId = currentUserInfo.getOrNull()?.userId
            if (userId != null) {
                when (val result =
                    repository.getUserConsent(sourceType.getOrThrow(), userId)) {
                    is NlpUserConsentResult.Error -> Either.Left(Cause.Error(result.reason))
                    is NlpUserConsentResult.Success -> Either.Right(result.userInfo)
                    // Token rejection maps to its own cause rather than to Error.
                    NlpUserConsentResult.TokenInvalid -> Either.Left(Cause.TokenInvalid)
                }
            } else {
                Either.Left(Cause.MissingUserId)
            }
        }
    }

}
