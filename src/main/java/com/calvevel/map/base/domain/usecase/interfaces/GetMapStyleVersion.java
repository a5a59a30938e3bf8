/*
 * invoke reports through a MapVersionCallback and also returns a String; cancelRequests cancels
 * outstanding requests.
 */
package com.calvevel.map.base.domain.usecase.interfaces;

import org.jetbrains.annotations.NotNull;

public interface GetMapStyleVersion {
  @NotNull
  String invoke(@NotNull MapVersionCallback<String> result);
  void cancelRequests();
}
