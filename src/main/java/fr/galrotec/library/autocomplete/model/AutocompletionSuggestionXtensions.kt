/*
 * Gives bookmark suggestions a user-facing name.
 */
package fr.galrotec.library.autocomplete.model

import android.content.Context
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.library.autocomplete.R

fun AutocompletionSuggestion.Bookmark.getDisplayName(context: Context): String {

    // Home and work bookmarks always show their localized titles. Other bookmarks use their name
    // unless it is null or blank; in that case they fall back to the wrapped stop area's or
    // place's name or the address's text, so a place bookmark named "  " shows the place name. Any
    // other wrapped value throws UnsupportedOperationException.
    return when (type) {
        AddressBookmark.Type.HOME -> context.getString(R.string.bookmark_home_title)
        AddressBookmark.Type.WORK -> context.getString(R.string.bookmark_work_title)
        else -> name?.takeIf { it.isNotBlank() } ?: when (val value = value) {
            is AutocompletionSuggestion.StopArea -> value.name
            is AutocompletionSuggestion.Place -> value.name
            is AutocompletionSuggestion.Address -> value.address
            else -> throw UnsupportedOperationException("Impossible de retourner un nom : $this")
        }
    }

}
