/*
 * Tracks progress through a multi-step subscription flow as an in-memory map from step type to
 * status, and asks the remote data source whether an existing subscription may be resumed. Every
 * step method reads or replaces one MutableStateFlow value shared by all callers of this
 * singleton, so the last write wins. FINISH is never a key in that map. Remote outcomes come back
 * as NlpAllowSubscriptionResumeResult values rather than as exceptions.
 */
package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.domain.tickets.models.nlp.getNextIncompleteStep
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.data.nlp.model.NlpAllowSubscriptionResumeResult
import fr.galrotec.library.tickets.data.nlp.model.UpdateSubscriptionStepsResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsLastSubscriptionStepReached
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTargetMediaType
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionStepControlCallingChannel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@Singleton
class NlpSubscriptionStepsRepositoryImpl @Inject constructor(
    private val dataSource: NlpUserContractsDataSource,
) : NlpSubscriptionStepsRepository {

    /**
     * Built once from every step type except FINISH: the entry with ordinal 0 starts IN_PROGRESS
     * and all others start WAITING. resetSteps reuses this same map.
     */
    private val initialSteps: Map<NlpSubscriptionStepType, StepStatus> =
        NlpSubscriptionStepType.entries.filter { it != NlpSubscriptionStepType.FINISH }.associateWith { type ->
            if (type.ordinal == 0) StepStatus.IN_PROGRESS else StepStatus.WAITING
        }

    private val stepsFlow: MutableStateFlow<Map<NlpSubscriptionStepType, StepStatus>> =
        MutableStateFlow(initialSteps)

    override suspend fun getSteps(): Map<NlpSubscriptionStepType, StepStatus> {
        return stepsFlow.value
    }

    /**
     * StateFlow skips a value equal to the current one, so a reset while already at the start
     * state emits nothing.
     */
    override suspend fun resetSteps() {
        stepsFlow.value = initialSteps
    }

    override suspend fun updateStep(updatedSteps: Map<NlpSubscriptionStepType, StepStatus>): Result<UpdateSubscriptionStepsResult> {
        return runCatching {
            // The new map is stored before the next step is computed. If getNextIncompleteStep
            // throws, the flow still holds updatedSteps while the caller gets a failed Result.
            stepsFlow.value = updatedSteps
            val nextIncompleteStep = updatedSteps.getNextIncompleteStep()

            UpdateSubscriptionStepsResult.Success(
                nextIncompleteStep,
                updatedSteps,
                nextIncompleteStep == NlpSubscriptionStepType.FINISH
            )
        }
    }


    override suspend fun resumeSteps(type: NlpSubscriptionStepType): Map<NlpSubscriptionStepType, StepStatus> {
        return runCatching {
            // Statuses are rebuilt by ordinal. For a type with ordinal 2, the steps with ordinals
            // 0 and 1 become COMPLETE, that type becomes IN_PROGRESS and every later step becomes
            // WAITING. Passing FINISH leaves no step IN_PROGRESS, because FINISH is filtered out.
            val restoredSteps = NlpSubscriptionStepType.entries
                .filter { it != NlpSubscriptionStepType.FINISH }
                .associateWith { step ->
                    when {
                        step.ordinal < type.ordinal -> StepStatus.COMPLETE
                        step == type -> StepStatus.IN_PROGRESS
                        else -> StepStatus.WAITING
                    }
                }

            stepsFlow.value = restoredSteps
            stepsFlow.value
        }.onFailure { error ->
            Timber.e(error, "Resume stepper with contract already exists went wrong, cause : ${error.message}")
        }.getOrElse {
            // On any exception the error is logged and the map already stored is returned
            // unchanged.
            getSteps()
        }
    }

    override suspend fun isContractAllowedToResume(
        subscriptionId: String,
        lastStep: RemoteNlpUserContractsLastSubscriptionStepReached,
        userId: String?,
        domain: SourceTypeDomain
    ): NlpAllowSubscriptionResumeResult {
        Timber.tag("[Tickets]").d("Call to me/subscriptions/{subscriptionID}/step-control API")

        val result = dataSource.allowSubscriptionToResume(
            domain.toSourceType(),
            subscriptionId,
            lastStep,
            null,
            RemoteTargetMediaType.SMARTPHONE,
            userId,
            RemoteTicketsNlpSubscriptionStepControlCallingChannel.MOBILE
        )

        return when (result) {
            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(result.exception, "NLP : Call failed")
                NlpAllowSubscriptionResumeResult.Error(result.exception.message.toString())
            }
            is AuthenticatedApiResult.Response -> {
                if (result.response.isSuccessful) {
                    NlpAllowSubscriptionResumeResult.Success
                } else {
                    // The error body is read once into a local string, because a response body
                    // stream can be consumed only once. Both the log line and the marker check use
                    // that string.
                    val errorBody = result.response.errorBody()?.string()
                    Timber.tag("[Tickets]").d("[Tickets] errorBody = $errorBody")

                    // Only a 400 whose body contains SIS-07300 yields NotAllowed. A 400 without
                    // that marker or with no body, and any other status, yields Error.
                    if (result.response.code() == 400) {
                        if (errorBody != null && errorBody.contains("SIS-07300")) {
                            NlpAllowSubscriptionResumeResult.NotAllowed
                        } else {
                            NlpAllowSubscriptionResumeResult.Error("Response is 400 but nothing that we can use")
                        }
                    } else {
                        NlpAllowSubscriptionResumeResult.Error("NLP : Resume subscription failed")
                    }
                }
            }
            // An invalid auth token is reported as TokenInvalid, kept apart from the Error cases.
            AuthenticatedApiResult.InvalidAuthToken -> NlpAllowSubscriptionResumeResult.TokenInvalid
        }
    }
}
