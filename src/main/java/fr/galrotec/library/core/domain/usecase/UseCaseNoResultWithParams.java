/*
 * Suspending use case that takes an input P and completes with only Unit through the Continuation.
 */
package fr.galrotec.library.core.domain.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UseCaseNoResultWithParams<P> {
    @Nullable
    Object invoke(P p, @NotNull Continuation<? super Unit> $completion);
}
