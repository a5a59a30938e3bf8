/*
 * Starts a subscription for the current user, choosing between updating an existing one and
 * creating a new one based on whether the local repository holds a current subscription. Failures
 * from either downstream use case are mapped onto this use case's Error (reason kept) or
 * InvalidToken causes, and success becomes Unit. After a successful update, the locally stored
 * subscription's in-progress contract gets the requested start date as its scheduled activation
 * date, defaulting to now.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpCreateSubscriptionsUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUserStartSubscriptionUseCase
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import javax.inject.Inject

internal class NlpUserStartSubscriptionUseCaseImpl @Inject constructor(
    private val localRepository: TicketsLocalRepository,
    private val createSubscriptionsUseCase: NlpCreateSubscriptionsUseCase,
    private val saveSubscriptionUseCase: NlpUpdateSubscriptionUseCase,
) : NlpUserStartSubscriptionUseCase {

    override suspend fun invoke(
        params: NlpUserStartSubscriptionUseCase.Params,
    ): Either<NlpUserStartSubscriptionUseCase.Cause, Unit> {
        // A non-null stored subscription sends the call down the update path; null means no
        // subscription exists yet, so one is created.
        return if (localRepository.nlpUserCurrentSubscription != null) {
            updateCurrentSubscription(params)
        } else {
            createSubscription(params)
        }
    }

    private suspend fun createSubscription(
        params: NlpUserStartSubscriptionUseCase.Params,
    ): Either<NlpUserStartSubscriptionUseCase.Cause, Unit> {
        // A missing start date falls back to the current instant, so creation always sends a
        // concrete date, starting at the eligibility-test step.
        return createSubscriptionsUseCase.invoke(
            NlpCreateSubscriptionsUseCase.Params(
                validityStartDate = params.validityStartDate ?: TimeRepository().nowInstant(),
                lastSubscriptionStepReached = NlpCreateSubscriptionLastSubscriptionStepReachedDomain.ELIGIBILITY_TEST
            )
        ).fold(
            ifLeft = { cause ->
                when (cause) {
                    is NlpCreateSubscriptionsUseCase.Cause.Error -> {
                        Either.Left(
                            NlpUserStartSubscriptionUseCase.Cause.Error(
                                cause.reason
                            )
                        )
                    }

                    // The when covers both create causes, so each failure maps to exactly one
                    // cause of this use case.
                    NlpCreateSubscriptionsUseCase.Cause.InvalidToken -> {
                        Either.Left(NlpUserStartSubscriptionUseCase.Cause.InvalidToken)
                    }
                }
            },
            ifRight = {
                Either.Right(Unit)
            }
        )
    }

    private suspend fun updateCurrentSubscription(
        params: NlpUserStartSubscriptionUseCase.Params,
    ): Either<NlpUserStartSubscriptionUseCase.Cause, Unit> {
        // Unlike creation, the remote update receives the start date as given, even when null. The
        // return inside onLeft exits this method early, so a failed update leaves local state
        // untouched.
        saveSubscriptionUseCase.invoke(
            NlpUpdateSubscriptionUseCase.Param(
                validityDate = params.validityStartDate,
            )
        ).onLeft { cause ->
            return when (cause) {
                is NlpUpdateSubscriptionUseCase.Cause.Error -> Either.Left(
                    NlpUserStartSubscriptionUseCase.Cause.Error(cause.reason)
                )

                NlpUpdateSubscriptionUseCase.Cause.TokenInvalid -> Either.Left(
                    NlpUserStartSubscriptionUseCase.Cause.InvalidToken
                )
            }
        }

        // Store the new start date in the locally kept subscription
        localRepository.nlpUserCurrentSubscription?.let { userSubscription ->
            val updatedContract = userSubscription.inProgressContract?.copy(
                scheduledActivationDate = params.validityStartDate
                    ?: TimeRepository().nowInstant()
            )
            // If the stored subscription has no in-progress contract, updatedContract is null and
            // the subscription is written back with a null contract.
            localRepository.setNlpUserCurrentSubscription(
                userSubscription.copy(
                    inProgressContract = updatedContract
                )
            )
        }

        // Reached only after a successful update, including when the local subscription was
        // cleared in the meantime.
        return Either.Right(Unit)
    }
}
