/*
 * Turns a typed query into a stream of bookmark suggestions. The query is normalized and logged,
 * then handed to the bookmark repository. Each list of matching address bookmarks that the
 * repository's flow emits is remapped, element by element and in the same order, into suggestion
 * models.
 */
package fr.galrotec.data.autocomplete.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.GetBookmarkSuggestionsUseCase
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.library.core.extension.normalizeForDbSearch

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class GetBookmarkSuggestionsUseCaseImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository
) : GetBookmarkSuggestionsUseCase {

    // Code postal et ville vides, coordonnées à 0.0 quand elles sont absentes
    private fun AddressBookmark.toBookmarkSuggestion() = AutocompletionSuggestion.Bookmark(
        this.idLocal,
        this.name,
        this.type,
        AutocompletionSuggestion.Address(
            this.idRemote,
            this.concatenatedAddress,
            this.address?.postalCode ?: "",
            this.address?.city ?: "",
            this.coordinates.latitude ?: 0.0,
            this.coordinates.longitude ?: 0.0
        )
    )

    /**
     * A null query skips normalization and reaches the repository as null. Each new list from the
     * repository yields one new suggestion list.
     */
    override suspend fun invoke(query: String?): Flow<List<AutocompletionSuggestion.Bookmark>> {
        // On normalise le terme de recherche
        val searchTerm = query?.normalizeForDbSearch(true)

        // Log la requête de recherche
        Timber.d("[AUTOCOMPLETION] Lancement de la recherche des favoris pour le terme '%s'", searchTerm)

        // On fait la recherche en base de données
        return bookmarkRepository
            .getAddressBookmarkPointListAsFlow(searchTerm)
            .map { it.map { bookmark -> bookmark.toBookmarkSuggestion() } }
    }
}
