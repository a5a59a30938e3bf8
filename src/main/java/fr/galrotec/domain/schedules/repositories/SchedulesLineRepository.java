package fr.galrotec.domain.schedules.repositories;

import fr.galrotec.domain.schedules.models.SchedulesLine;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for obtaining a [SchedulesLine] from an Id of line.
 */
public interface SchedulesLineRepository {

    /**
     * Suspending lookup by line id: the value comes back through the continuation, wrapped in a
     * Result.
     */
    @Nullable Object getSchedulesLineDetails_gIAlu_s(@NotNull String lineId, @NotNull Continuation<? super Result<SchedulesLine>> continuation);
}
