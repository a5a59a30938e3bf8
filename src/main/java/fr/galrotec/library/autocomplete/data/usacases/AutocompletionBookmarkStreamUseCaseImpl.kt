/*
 * Turns an optional search term into a live stream of bookmark suggestions. The term is normalized
 * and passed to the bookmark repository's flow. Every list that flow emits is converted point by
 * point into suggestion bookmarks.
 */
package fr.galrotec.library.autocomplete.data.usacases

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.AutocompletionBookmarkStreamUseCase
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.library.autocomplete.data.model.toAutocompletionSuggestionBookmark
import fr.galrotec.library.core.extension.normalizeForDbSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class AutocompletionBookmarkStreamUseCaseImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
) : AutocompletionBookmarkStreamUseCase {

    override suspend operator fun invoke(param: String?): Flow<List<AutocompletionSuggestion.Bookmark>> {
        // A null param stays null and is passed to the repository as such;
        // normalizeForDbSearch(true) runs only on a non-null term.
        val cleanedParam = param?.normalizeForDbSearch(true)
        Timber.d("[AUTOCOMPLETION] Lancement de la recherche des favoris pour le terme '%s'", cleanedParam)
        // Each repository emission yields one list of the same size and order, since every point
        // is mapped and none is filtered.
        return bookmarkRepository.getAddressBookmarkPointListAsFlow(cleanedParam).map { addressBookmarkPointList ->
            addressBookmarkPointList.map { addressBookmarkPoint ->
                addressBookmarkPoint.toAutocompletionSuggestionBookmark()
            }
        }
    }
}
