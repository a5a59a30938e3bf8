/*
 * Looks up an address bookmark by id on the provider's io context and returns it, or null.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetAddressBookmarkByIdUseCaseImpl @Inject constructor(
    val bookmarkRepository: BookmarkRepository,
    val coroutineContextProvider: CoroutineContextProvider,
) : GetAddressBookmarkByIdUseCase {

    /**
     * No runCatching wraps this call, so exceptions from the repository reach the caller, and a
     * null from the repository is passed straight through.
     */
    override suspend fun invoke(bookmarkId: Int): AddressBookmark? = withContext(coroutineContextProvider.io) {
        bookmarkRepository.getAddressBookmark(addressBookmarkId = bookmarkId)
    }
}
