package fr.galrotec.domain.lines.repositories;

import fr.galrotec.domain.lines.models.Line;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both queries suspend and resume with a Result that callers must check for failure.
 */
public interface LinesWithPlanRepository {
    @Nullable
    Object getLines_IoAF18A(@NotNull Continuation<? super Result<? extends List<Line>>> continuation);

    @Nullable
    Object searchLines_gIAlu_s(@NotNull String query, @NotNull Continuation<? super Result<? extends List<Line>>> continuation);
}
