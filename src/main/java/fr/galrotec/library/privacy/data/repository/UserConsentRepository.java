/*
 * Contract for user consent handling: start-up, flows for readiness and consent changes, notice
 * and preference screens launched against an activity with a callback, bulk accept or refuse, and
 * consent queries per purpose or partner.
 */
package fr.galrotec.library.privacy.data.repository;

import fr.galrotec.domain.privacy.model.ActivityReference;

import io.didomi.sdk.exceptions.DidomiNotReadyException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserConsentRepository {
    void init();

    @NotNull
    Flow<Boolean> getInitializedFlow();

    boolean isConsentAlreadyGiven();

    @NotNull
    Flow<UserConsent> getConsentUpdate();

    void launchPrivacyNotice(@NotNull ActivityReference pActivity, @NotNull Function0<Unit> pCallback);

    void launchPreferences(@NotNull ActivityReference pActivity, @NotNull Function0<Unit> pCallback);

    /**
     * Both bulk actions declare a not-ready exception that callers must catch or propagate.
     */
    void refuseAll() throws DidomiNotReadyException;

    void acceptAll() throws DidomiNotReadyException;

    /**
     * Object return types mark Kotlin suspend functions seen from Java: each yields a Boolean or
     * the suspension marker, with the answer then delivered through the Continuation.
     */
    Object shouldAskConsent(@NotNull Continuation<? super Boolean> pContinuation);
    Object hasAcceptedAll(@NotNull Continuation<? super Boolean> pContinuation);
    Object hasAcceptedAds(@NotNull Continuation<? super Boolean> pContinuation);

    int getPartnersCount();
    Object hasAcceptedPurposesAds(@NotNull Continuation<? super Boolean> pContinuation);
    Object hasAcceptedGoogle(@NotNull Continuation<? super Boolean> pContinuation);
    Object hasAcceptedFacebook(@NotNull Continuation<? super Boolean> pContinuation);
    Object hasAcceptedSmartAlert(@NotNull Continuation<? super Boolean> pContinuation);
}
