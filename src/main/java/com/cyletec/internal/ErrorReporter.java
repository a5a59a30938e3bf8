package com.cyletec.internal;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/**
 * Helpers for turning an empty {@link Maybe} into an error.
 */
public abstract class ErrorReporter {

  /**
   * Returns a single with the value of the source, or an {@link IllegalStateException} when the
   * source is empty.
   *
   * @param errorMessage message of the error.
   * @param src          source maybe.
   * @param <T>          the value type.
   * @return the value of the source or the error.
   */
  public static <T> Single<T> orError(String errorMessage, Maybe<T> src) {
    // The exception is created once, when the Single is built, so every empty result shares that
    // instance.
    return src.switchIfEmpty(Single.error(new IllegalStateException(errorMessage)));
  }
}
