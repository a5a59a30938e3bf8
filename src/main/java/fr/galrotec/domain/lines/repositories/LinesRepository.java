package fr.galrotec.domain.lines.repositories;

import fr.galrotec.domain.lines.models.Line;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each lookup suspends and delivers a Result. A failure can arrive as a failed Result, which
 * callers must unwrap.
 */
public interface LinesRepository {
    @Nullable
    Object getAllLines_IoAF18A(@NotNull Continuation<? super Result<? extends List<Line>>> continuation);

    @Nullable
    Object getLineById_gIAlu_s(@NotNull String lineId, @NotNull Continuation<? super Result<Line>> continuation);

    @Nullable
    Object searchLines_gIAlu_s(@NotNull String query, @NotNull Continuation<? super Result<? extends List<Line>>> continuation);
}
