package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Action producing the upload work.
 */
@FunctionalInterface
public interface UploadAction {
  /**
   * Returns a {@link Completable} for the upload work.
   *
   * @return completable of the upload
   */
  @CheckResult
  Completable execute();
}
