/*
 * Declares one Flow of Booleans that reports whether internet access is available.
 */
package com.elrotor.domain.network;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface NetworkRepository {
    @NotNull Flow<Boolean> isInternetAvailable();
}
