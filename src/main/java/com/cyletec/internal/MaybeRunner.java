/*
 * Functional interface whose single abstract method, resolve, turns a supplier of a Maybe of
 * Metric into a Completable. The default methods adapt a fixed value or a Callable into that
 * supplier. The subscribe defaults subscribe immediately and discard the result, while
 * toCompletable returns it for the caller to subscribe.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

@FunctionalInterface
public interface MaybeRunner {
  @CheckResult
  Completable resolve(Supplier<? extends MaybeSource<? extends Metric>> source);

  default void subscribeValue(Metric value) {
    // Wrapping the value in a callable routes it through the same Maybe path as computed values.
    subscribeCallable(() -> passThrough(value));
  }

  default void subscribeCallable(Callable<? extends Metric> supplier) {
    subscribeSupplier(() -> callableToMaybe(supplier));
  }

  @CheckResult
  default Completable toCompletable(Callable<? extends Metric> callable) {
    return resolve(() -> toMaybe(callable));
  }

  private static MaybeSource<Metric> callableToMaybe(Callable<? extends Metric> callable) {
    // Maybe.fromCallable completes empty when the callable returns null, and it errors if the
    // callable throws.
    return Maybe.fromCallable(callable);
  }

  private static MaybeSource<Metric> toMaybe(Callable<? extends Metric> callable) {
    return Maybe.fromCallable(callable);
  }

  private static Metric passThrough(Metric value) {
    return value;
  }

  default void subscribeSupplier(Supplier<? extends MaybeSource<? extends Metric>> supplier) {
    // subscribe() with no handlers sends any error to RxJavaPlugins' global error handler.
    resolve(supplier).subscribe();
  }
}
