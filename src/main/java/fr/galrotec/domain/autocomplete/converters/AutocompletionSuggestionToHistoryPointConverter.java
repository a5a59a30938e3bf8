/*
 * Maps an autocompletion suggestion to a bookmark HistoryPoint.
 */
package fr.galrotec.domain.autocomplete.converters;

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion;
import fr.galrotec.domain.bookmark.models.HistoryPoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AutocompletionSuggestionToHistoryPointConverter {
    /**
     * Returns null when the suggestion has no HistoryPoint equivalent, so callers must handle that
     * case.
     */
    @Nullable
    HistoryPoint convertOrNull(@NotNull AutocompletionSuggestion suggestion);
}
