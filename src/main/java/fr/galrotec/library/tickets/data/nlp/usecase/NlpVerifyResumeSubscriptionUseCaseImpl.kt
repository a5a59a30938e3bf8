/*
 * Decides whether the locally cached in-progress subscription can be resumed, and if so rewinds
 * the stepper to the matching step. The work runs on the IO context. It first resolves the current
 * source type, then reads the contract id, last reached step and card id from the local
 * repository's current subscription. It then asks the remote repository whether that contract may
 * resume, and calls resumeSteps only when that check succeeds. Missing data or any failure ends
 * early with a left cause.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyResumeSubscriptionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.mapper.toData
import fr.galrotec.library.tickets.data.nlp.model.NlpAllowSubscriptionResumeResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpVerifyResumeSubscriptionUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpSubscriptionStepsRepository,
    private val localRepository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpVerifyResumeSubscriptionUseCase {

    override suspend operator fun invoke(): Either<NlpVerifyResumeSubscriptionUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // A failed source-type lookup is reported as the generic Error before any local data
            // is read.
            val sourceType = getCurrentSourceTypeUseCase(true)
                .getOrElse { return@withContext NlpVerifyResumeSubscriptionUseCase.Cause.Error.INSTANCE.left() }

            val lastStep = localRepository.nlpUserCurrentSubscription
                ?.inProgressContract?.lastSubscriptionStepReached

            val contractId = localRepository.nlpUserCurrentSubscription?.contractId
            // A missing subscription, in-progress contract, last step or contract id means
            // NothingToResume rather than an error, and no repository call is made.
            if(lastStep == null || contractId == null) return@withContext NlpVerifyResumeSubscriptionUseCase.Cause.NothingToResume.INSTANCE.left()

            val lastSubscriptionStepReached = lastStep.toData()
            // The card id may be null and is passed to the resume check as is.
            val cardId = localRepository.nlpUserCurrentSubscription?.inProgressContract?.cardId

            // Only Success falls through to resumeSteps; each other result returns its own cause,
            // and Error matches whatever payload it carries.
            when (repository.isContractAllowedToResume(contractId, lastSubscriptionStepReached, cardId, sourceType)){
                NlpAllowSubscriptionResumeResult.Success -> {}
                NlpAllowSubscriptionResumeResult.NotAllowed -> return@withContext NlpVerifyResumeSubscriptionUseCase.Cause.NotAllowedToResume.INSTANCE.left()
                is NlpAllowSubscriptionResumeResult.Error -> return@withContext NlpVerifyResumeSubscriptionUseCase.Cause.Error.INSTANCE.left()
                NlpAllowSubscriptionResumeResult.TokenInvalid -> return@withContext NlpVerifyResumeSubscriptionUseCase.Cause.TokenInvalid.INSTANCE.left()
            }

            // For example, PAYER_INFO resumes at DEBIT.
            val lastSubscriptionStep = lastStep.toSubscriptionStepType()
            // The stepper is rewound only after the remote check has allowed it.
            repository.resumeSteps(lastSubscriptionStep)

            return@withContext Unit.right()
        }
}

// Maps the last reached subscription step to the stepper step to resume from.
internal fun NlpUserContractsLastSubscriptionStepReachedDomain.toSubscriptionStepType(): NlpSubscriptionStepType =
    when (this) {
        // The when has no else branch, so every reached-step value must be mapped here; the last
        // one, MEDIA_PERSO_AND_DISTRIB, resumes at FINISH.
        NlpUserContractsLastSubscriptionStepReachedDomain.ELIGIBILITY_TEST -> NlpSubscriptionStepType.DATE
        NlpUserContractsLastSubscriptionStepReachedDomain.HOLDER_INFO -> NlpSubscriptionStepType.INFORMATION
        NlpUserContractsLastSubscriptionStepReachedDomain.PAYER_INFO -> NlpSubscriptionStepType.DEBIT
        NlpUserContractsLastSubscriptionStepReachedDomain.CONTRACT_SIGNATURE -> NlpSubscriptionStepType.SIGNING
        NlpUserContractsLastSubscriptionStepReachedDomain.MEDIA_PERSO_AND_DISTRIB -> NlpSubscriptionStepType.FINISH
    }
