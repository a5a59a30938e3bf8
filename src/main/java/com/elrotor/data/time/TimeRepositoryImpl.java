/*
 * Implements TimeRepository by returning the system clock's current instant on each call, with no
 * caching or offset.
 */
package com.elrotor.data.time;

import com.elrotor.domain.time.TimeRepository;

import kotlin.time.Clock;
import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;

public final class TimeRepositoryImpl implements TimeRepository {
    @Override
    @NotNull
    public Instant now() {
        return Clock.System.INSTANCE.now();
    }
}
