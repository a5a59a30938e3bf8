/*
 * Suspending use case with no input. Its result arrives through the Continuation as an arrow
 * Either of error E or result R.
 */
package fr.galrotec.library.core.domain.usecase;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EitherUseCaseNoParams<R, E> {
    Object invoke(@NotNull Continuation<? super Either<? extends E, ? extends R>> $completion);
}
