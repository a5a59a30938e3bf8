package fr.galrotec.app.android.sync.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.bookmark.repositories.AddressBookmarkRemoteRepository
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

/**
 * Syncs the address bookmarks with the BFF: the local changes (created, updated, deleted) are sent
 * first, then the server's list replaces the local one. Signed-out users keep their bookmarks
 * locally only. One sync runs at a time (CoroutineScopeSingleLaunchRunner).
 */
@Singleton
class SyncAddressBookmarksUseCaseBFFImpl @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val addressBookmarkRemoteRepository: AddressBookmarkRemoteRepository,
    private val coroutineScopeSingleLaunchRunner: CoroutineScopeSingleLaunchRunner,
    @BonjourAppAuth private val appAuthRepository: AppAuthRepository,
) : SyncAddressBookmarksUseCase {

    /**
     * [onError] gets true once the sync ran through, false when it failed or another sync was
     * already running.
     */
    override suspend fun syncBookmarks(onError: (Boolean) -> Unit) {
        var succeeded = false
        coroutineScopeSingleLaunchRunner.startTask(
            action = { succeeded = sync() },
            actionResult = { ran -> onError(ran && succeeded) },
        )
    }

    override fun cancelTask() {
        coroutineScopeSingleLaunchRunner.cancelTask()
    }

    private suspend fun sync(): Boolean = try {
        bookmarkRepository.cleanupDangling()
        if (appAuthRepository.isLogged().getOrDefault(false)) {
            val operations = bookmarkRepository.getAddressBookOperations()
            if (operations.isNotEmpty()) {
                addressBookmarkRemoteRepository.manageAddressBookmarkList(operations).getOrThrow()
            }
            val remoteBookmarks = addressBookmarkRemoteRepository.getBookmarkPointList().getOrThrow()
            bookmarkRepository.clearAllLocalBookmarks()
            bookmarkRepository.save(remoteBookmarks)
        }
        true
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        false
    }
}
