package fr.galrotec.library.core.domain.usecase;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UseCaseWithParams<P, R> {
    /**
     * Suspending call with p that completes with a Result holding either R or a failure.
     */
    @Nullable
    Object invoke_gIAlu_s(P p, @NotNull Continuation<? super Result<? extends R>> $completion);
}
