/*
 * Holds a bookmark form's state: the required type, plus an optional id, name and chosen
 * suggestion.
 */
package fr.galrotec.feature.bookmark.route.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark

internal data class BookmarkFormData(
    val addressBookmarkType: AddressBookmark.Type,
    val bookmarkId: Int? = null,
    val name: String? = null,
    val value: AutocompletionSuggestion? = null,
)
