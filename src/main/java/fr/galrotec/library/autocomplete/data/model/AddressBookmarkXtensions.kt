package fr.galrotec.library.autocomplete.data.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark

/**
 * Converti un favori d'adresse en [AutocompletionSuggestion.Bookmark]
 */
fun AddressBookmark.toAutocompletionSuggestionBookmark(): AutocompletionSuggestion.Bookmark =
  AutocompletionSuggestion.Bookmark(
    idLocal,
    this.name,
    this.type,
    address = AutocompletionSuggestion.Address(this.idLocal.toString(),
      this.concatenatedAddress.orEmpty(),
      this.address?.postalCode.orEmpty(),
      this.address?.city.orEmpty(),
      this.coordinates.latitude ?: 0.0,
      this.coordinates.longitude ?: 0.0)
  )
