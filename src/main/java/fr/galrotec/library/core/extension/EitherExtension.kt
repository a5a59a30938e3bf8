/*
 * Helpers for Arrow's Either: fold maps either side to one result, while onFailure and onSuccess
 * run a side effect on one side only and return the same Either, so calls can be chained.
 */
package fr.galrotec.library.core.extension

import arrow.core.Either

internal inline fun <L, R, T> Either<L, R>.fold(
    onSuccess: (R) -> T,
    onFailure: (L) -> T
): T =
    when (this) {
        is Either.Right -> onSuccess(value)
        is Either.Left -> onFailure(value)
    }

internal inline fun <E, R> Either<E, R>.onFailure(
    action: (error: E) -> Unit
): Either<E, R> = apply {
    if (isLeft()) action((this as Either.Left<E>).value)
}

internal inline fun <E, R> Either<E, R>.onSuccess(
    action: (value: R) -> Unit
): Either<E, R> = apply {
    if (isRight()) action((this as Either.Right<R>).value)
}
