/*
 * Suspending use case that takes an input P and completes with an arrow Either of error E or
 * result R.
 */
package fr.galrotec.library.core.domain.usecase;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EitherUseCaseWithParams<P, R, E> {
    Object invoke(P p, @NotNull Continuation<? super Either<? extends E, ? extends R>> $completion);
}
