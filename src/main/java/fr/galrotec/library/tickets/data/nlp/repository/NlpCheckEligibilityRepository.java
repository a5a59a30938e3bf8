/*
 * Declares one suspending eligibility check, so callers can depend on this contract rather than on
 * an implementation.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;
import fr.galrotec.library.tickets.data.nlp.model.UserSubscriptionCheckEligibilityResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NlpCheckEligibilityRepository {
    /**
     * This is a Kotlin suspend function seen from Java. contractId may be null, and the Object
     * returned is either a UserSubscriptionCheckEligibilityResult or the coroutine suspension
     * marker.
     */
    Object checkUserEligibility(@NotNull SourceTypeDomain sourceType, @Nullable String contractId, @NotNull Continuation<? super UserSubscriptionCheckEligibilityResult> $completion);
}
