package fr.galrotec.domain.lines.repositories;

import fr.galrotec.domain.lines.models.Line;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The line lookups return a Result that may hold a failure; isLineAlertable instead yields a plain
 * Boolean.
 */
public interface LinesWithAlertingRepository {
    @Nullable
    Object getLineById_gIAlu_s(@NotNull String lineId, @NotNull Continuation<? super Result<Line>> continuation);

    @Nullable
    Object getLines_IoAF18A(@NotNull Continuation<? super Result<? extends List<Line>>> continuation);

    @Nullable
    Object isLineAlertable(@NotNull String lineId, @NotNull Continuation<? super Boolean> continuation);
}
