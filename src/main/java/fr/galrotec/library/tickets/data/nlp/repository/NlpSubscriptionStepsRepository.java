/*
 * Declares storage and checks for subscription steps: each step type maps to a StepStatus, and the
 * map can be updated, read, reset, or resumed from a given step. All methods are Kotlin suspend
 * functions whose Object return is either the result or the suspension marker.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType;
import fr.galrotec.domain.tickets.models.nlp.StepStatus;
import fr.galrotec.library.tickets.data.nlp.model.NlpAllowSubscriptionResumeResult;
import fr.galrotec.library.tickets.data.nlp.model.UpdateSubscriptionStepsResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteNlpUserContractsLastSubscriptionStepReached;

import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpSubscriptionStepsRepository {
    /**
     * A Map holds at most one status per step type. The outcome comes wrapped in a Result, so a
     * failure can be returned as a value.
     */
    Object updateStep(@NotNull Map<NlpSubscriptionStepType, ? extends StepStatus> stepsDomain, @NotNull Continuation<? super Result<? extends UpdateSubscriptionStepsResult>> $completion);

    Object getSteps(@NotNull Continuation<? super Map<NlpSubscriptionStepType, ? extends StepStatus>> $completion);

    Object resetSteps(@NotNull Continuation<? super Unit> $completion);

    Object resumeSteps(@NotNull NlpSubscriptionStepType stepDomain, @NotNull Continuation<? super Map<NlpSubscriptionStepType, ? extends StepStatus>> $completion);

    /**
     * Unlike the other methods, this one takes the remote model for the last step reached rather
     * than a domain type. contractId may be null.
     */
    Object isContractAllowedToResume(@NotNull String userId, @NotNull RemoteNlpUserContractsLastSubscriptionStepReached subscriptionLastStepReached, @Nullable String contractId, @NotNull SourceTypeDomain source, @NotNull Continuation<? super NlpAllowSubscriptionResumeResult> $completion);
}
