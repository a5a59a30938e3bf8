/*
 * Static entry points that forward every call to the MetricPipeline instance returned by getCache,
 * taking either a Callable that yields one Metric or a Supplier of a MaybeSource of Metric. The
 * put methods return nothing, while the cache methods return a Completable marked @CheckResult
 * that the caller must subscribe to.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

public final class Caches {

  private Caches() {
  }

  /**
   * The instance is looked up on each call rather than held in a field.
   */
  public static MaybeRunner getCache() {
    return MetricPipeline.getInstance();
  }

  public static void putValue(Callable<? extends Metric> campaignResolver) {
    getCache().subscribeCallable(campaignResolver);
  }

  @CheckResult
  public static Completable cacheValue(Callable<? extends Metric> campaignResolver) {
    return getCache().toCompletable(campaignResolver);
  }

  public static void putSupplier(Supplier<? extends MaybeSource<? extends Metric>> campaignResolver) {
    getCache().subscribeSupplier(campaignResolver);
  }

  @CheckResult
  public static Completable cacheSupplier(Supplier<? extends MaybeSource<? extends Metric>> campaignResolver) {
    return getCache().resolve(campaignResolver);
  }
}
