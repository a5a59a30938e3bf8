/*
 * Consent contract with a single suspend initialisation step; its nullable Object return follows
 * the Kotlin suspend convention.
 */
package fr.galrotec.domain.consent.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DomainConsentRepository {

    @Nullable
    Object initConsent(@NotNull Continuation<? super Unit> continuation);
}
