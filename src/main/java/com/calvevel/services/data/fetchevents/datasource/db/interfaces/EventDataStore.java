/*
 * Declares stored event state: a stream reporting whether an event has been applied, a suspend
 * call that sets that flag, and a read and write of the date a tooltip was last shown.
 */
package com.calvevel.services.data.fetchevents.datasource.db.interfaces;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventDataStore {

    @NotNull
    Flow<Boolean> getHasEventBeenApplied();

    Object markEventAsApplied(@NotNull Continuation<? super Unit> $completion);

    Object lastTooltipShown(@NotNull Continuation<? super LocalDate> $completion);

    Object setLastTooltipShown(@NotNull LocalDate date, @NotNull Continuation<? super Unit> $completion);
}
