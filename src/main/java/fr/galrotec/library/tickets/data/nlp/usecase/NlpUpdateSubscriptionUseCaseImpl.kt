package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.currentStep
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpUserSaveSubscriptionResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpUpdateSubscriptionUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val localRepository: TicketsLocalRepository,
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val nlpSubscriptionStepsRepository: NlpSubscriptionStepsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpUpdateSubscriptionUseCase {
    override suspend fun invoke(
        param: NlpUpdateSubscriptionUseCase.Param,
    ): Either<NlpUpdateSubscriptionUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // A failed or null source type is the only case that returns a Left before any update
            // call.
            val sourceType = getCurrentSourceTypeUseCase(true).getOrNull()
                ?: return@withContext NlpUpdateSubscriptionUseCase.Cause.Error("No sourceType").left()
            // With no stored contract there is nothing to update, so the call returns Right(Unit)
            // before the steps repository is read.
            val contractId = localRepository.nlpUserCurrentSubscription?.contractId
                ?: return@withContext Unit.right()
            // Falls back to the stored subscription's scheduled activation dates
            val validityDate = param.validityDate
                ?: localRepository.nlpUserCurrentSubscription?.scheduledActivationDate
                ?: localRepository.nlpUserCurrentSubscription?.inProgressContract?.scheduledActivationDate
                ?: return@withContext Unit.right()
            // The card id is read only from the in-progress contract and is passed on as null if
            // it is absent.
            val cardId = localRepository.nlpUserCurrentSubscription?.inProgressContract?.cardId

            val step = nlpSubscriptionStepsRepository.getSteps()
                .currentStep()
                .toDomain()

            val result = nlpUserSubscriptionsRepository.updateSubscription(
                sourceType,
                contractId,
                cardId,
                validityDate,
                step
            )

            // The when covers all three result kinds, and an Error keeps its reason in
            // Cause.Error.
            when (result) {
                NlpUserSaveSubscriptionResult.Success -> Unit.right()
                NlpUserSaveSubscriptionResult.TokenInvalid -> NlpUpdateSubscriptionUseCase.Cause.TokenInvalid.left()
                is NlpUserSaveSubscriptionResult.Error -> {
                    result.reason.let { NlpUpdateSubscriptionUseCase.Cause.Error(it) }.left()
                }
            }
        }
}
