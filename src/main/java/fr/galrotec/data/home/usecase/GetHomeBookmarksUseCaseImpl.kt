/*
 * Exposes the address-bookmark flow for the home screen. It returns the repository's flow
 * directly, with no filtering, mapping or dispatcher change.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.home.usecases.GetHomeBookmarksUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHomeBookmarksUseCaseImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
) : GetHomeBookmarksUseCase {
    /**
     * The method is not suspend, and collection runs in whatever context the caller and repository
     * use.
     */
    override fun invoke(): Flow<List<AddressBookmark>> =
        bookmarkRepository.getAddressBookmarkPointListByCreationDateAsFlow()
}
