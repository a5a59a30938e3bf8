/*
 * Supplies the current moment as a Kotlin Instant.
 */
package com.elrotor.domain.time;

import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;

public interface TimeRepository {
    @NotNull
    Instant now();
}
