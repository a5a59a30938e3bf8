/*
 * A Kotlin coroutine-style fetch: the String result arrives through the Continuation or as the
 * returned Object.
 */
package com.calvevel.map.base.domain.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapStyleVersioningRepository {
  public Object fetch(@NotNull Continuation<? super String> continuation);
}
