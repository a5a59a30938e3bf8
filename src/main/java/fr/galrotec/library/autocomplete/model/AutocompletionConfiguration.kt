package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.bookmark.models.FilteredPoiType

/**
 * Configuration de l'autocomplétion
 *
 */
data class AutocompletionConfiguration(
    val autocompleteHistory: Boolean = true,
    val autocompleteBookmarks: Boolean = true,
    val showHistoryActionsMenu: Boolean = true,
    val showAddBookmarkActionsMenu: Boolean = false,
    val filteredPoiType: List<FilteredPoiType> = emptyList()
)
