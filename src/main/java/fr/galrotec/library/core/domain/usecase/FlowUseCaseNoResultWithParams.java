package fr.galrotec.library.core.domain.usecase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Flow use case with parameters whose values are not wrapped in a Result
 *
 * @param <P> Parameter type
 */
public interface FlowUseCaseNoResultWithParams<P, R> {
    /**
     * Suspends to build the flow from p, and the emitted items are bare R values.
     */
    Object invoke(P p, @NotNull Continuation<? super Flow<? extends R>> $completion);
}
