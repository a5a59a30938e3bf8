package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Handler that processes a {@link CacheEntry}.
 */
@FunctionalInterface
public interface ActionHandler3 {

  /**
   * Processes a given cache entry.
   *
   * @param cacheEntry
   *          The cache entry that should be processed.
   * @return Completes when the entry has been processed.
   */
  @CheckResult
  Completable process(final CacheEntry cacheEntry);
}
