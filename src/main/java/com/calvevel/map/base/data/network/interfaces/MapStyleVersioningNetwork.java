/*
 * Declares a Kotlin suspending fetch that yields the map style versioning as a string.
 */
package com.calvevel.map.base.data.network.interfaces;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapStyleVersioningNetwork {
    Object fetch(@NotNull Continuation<? super String> continuation);
}
