/*
 * Receives either a typed result on success or a non-null Throwable on failure.
 */
package com.calvevel.map.base.domain.usecase.interfaces;

import org.jetbrains.annotations.NotNull;

public interface MapVersionCallback<RESULT> {

  void onRequestSuccess(RESULT result);
  void onRequestFailure(@NotNull Throwable throwable);
}
