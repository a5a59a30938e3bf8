/*
 * Declares suspending storage for HistoryLine lists, saved in bulk and read back by line ids; each
 * method's result arrives through its Kotlin Continuation.
 */
package fr.galrotec.domain.lines.repositories;

import fr.galrotec.domain.lines.models.HistoryLine;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HistoryLineRepository {
    Object saveHistoryLines(@NotNull List<HistoryLine> historyLines, @NotNull Continuation<? super Unit> continuation);
    Object getHistoryLines(@NotNull List<String> lineIds, @NotNull Continuation<? super List<HistoryLine>> continuation);
}
