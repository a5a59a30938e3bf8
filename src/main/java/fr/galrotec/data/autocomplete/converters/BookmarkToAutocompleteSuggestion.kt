/*
 * Turns a saved address bookmark into a bookmark suggestion that wraps an address suggestion,
 * keeping the local id outside and the remote id inside.
 */
package fr.galrotec.data.autocomplete.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark

fun AddressBookmark.toBookmarkSuggestion(): AutocompletionSuggestion.Bookmark =
    AutocompletionSuggestion.Bookmark(
        id = idLocal,
        name = name,
        type = type,
        value = AutocompletionSuggestion.Address(
            id = idRemote,
            address = concatenatedAddress,
            addressPostalCode = address?.postalCode.orEmpty(),
            addressCity = address?.city.orEmpty(),
            latitude = coordinates.latitude ?: 0.0,
            longitude = coordinates.longitude ?: 0.0,
        )
    )
