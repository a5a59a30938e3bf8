/*
 * Lists the actions an autocompletion suggestion can trigger; the sealed class lets a handler's
 * when expression cover every case without an else branch.
 */
package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.library.navigation.extras.AddBookmarkExtras
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

sealed class AutocompletionSuggestionAction {

    data class Selection(
        val suggestion: AutocompletionSuggestion,
    ) : AutocompletionSuggestionAction()

    data class ShowHistoryActions(
        val historyPointId: Int,
        val showAddBookmark: Boolean,
    ) : AutocompletionSuggestionAction()

    /**
     * Carries no id, so the handler must already know which history point is meant.
     */
    data object DeleteHistoryPoint : AutocompletionSuggestionAction()

    data class ShowBookmarkActions(
        val editBookmarkExtras: EditBookmarkExtras,
    ) : AutocompletionSuggestionAction()

    data class ShowBookmarkableSuggestionActions(
        val addBookmarkExtras: AddBookmarkExtras,
    ) : AutocompletionSuggestionAction()

    /**
     * Takes edit extras, like ShowBookmarkActions, rather than the add extras used for
     * bookmarkable suggestions.
     */
    data class EmptyHomeWorkBookmarkSelection(
        val editBookmarkExtras: EditBookmarkExtras,
    ) : AutocompletionSuggestionAction()
}
