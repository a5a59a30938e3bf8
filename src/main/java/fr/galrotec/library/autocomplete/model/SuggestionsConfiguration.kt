/*
 * Groups suggestion options: three flags, all true by default, and a POI type list, empty by
 * default.
 */
package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.bookmark.models.FilteredPoiType

data class SuggestionsConfiguration (
    val suggestCustomization : Boolean = true,

    val suggestBookmarks : Boolean = true,

    val suggestHistory : Boolean = true,

    val filteredPoiType: List<FilteredPoiType> = emptyList()
)
