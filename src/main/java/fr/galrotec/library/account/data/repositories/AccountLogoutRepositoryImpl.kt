/*
 * Clears the signed-in user's locally stored bookmark data by delegating to two injected
 * repositories, one after the other.
 */
package fr.galrotec.library.account.data.repositories

import fr.galrotec.domain.account.data.repositories.AccountLogoutRepository
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import javax.inject.Inject
import timber.log.Timber

class AccountLogoutRepositoryImpl @Inject constructor(
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    private val bookmarkRepository: BookmarkRepository,
) : AccountLogoutRepository {

    override suspend fun clearUserData() {
        Timber.d("Delete user synchronized data")
        // The two clears run in sequence in the caller's coroutine, so if the first throws, the
        // station bookmarks are left untouched.
        bookmarkRepository.clearAllLocalBookmarks()
        bookmarkStationsRepository.clearAllLocalBookmarks()
    }
}
