package fr.galrotec.library.core.domain.usecase;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case with no parameters and the result is included in a Flow, and the generated result is included in a Kotlin Result
 *
 * @param <R> The type of the result
 */
public interface FlowUseCaseNoParams<R> {
    /**
     * Suspends before returning the flow, and each emitted item is a Result carrying either
     * success or failure.
     */
    Object invoke(@NotNull Continuation<? super Flow<? extends Result<? extends R>>> $completion);
}
