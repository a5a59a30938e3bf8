/*
 * Deletes or saves address bookmarks in `viewModelScope` on the IO context, and schedules an
 * on-demand sync after each write. In both methods the repository call runs first and the sync
 * request follows in the same coroutine, so the sync is requested only after the write call has
 * returned. Neither method reports a result back to its caller.
 */
package fr.galrotec.feature.bookmark.route.actions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.navigation.extras.AddBookmarkExtras
import fr.galrotec.library.navigation.extras.AddBookmarkExtras.Companion.getNameBookmarkValue
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class BookmarkRouteActionsViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler
) : ViewModel() {

    fun deleteBookmark(bookmarkId: Int) {
        // Launched in viewModelScope on the IO context; the dialogs share the activity's view
        // model, so the delete outlives the dialog, which closes at once.
        viewModelScope.launch(coroutineContextProvider.io) {
            // The bookmark is marked deleted through the repository rather than removed here, and
            // the sync that follows carries the change.
            bookmarkRepository.deleteLogicallyById(bookmarkId)
            syncBookmarksJobScheduler.scheduleOnDemandSync()
        }
    }

    /**
     * Saves the suggestion as an "other" bookmark, named after it, on its history point.
     */
    fun saveBookmark(extras: AddBookmarkExtras) {
        // Conversion runs on the caller's thread. If it yields null, nothing is launched, nothing
        // is saved and no sync is scheduled.
        val historyPoint = AddBookmarkExtrasToHistoryPointConverter().convertOrNull(extras) ?: return
        viewModelScope.launch(coroutineContextProvider.io) {
            // A missing name becomes an empty string, and a missing latitude or longitude becomes
            // 0.0. For example, latitude null and longitude 2.35 give `Coordinates(0.0, 2.35)`.
            val bookmark = AddressBookmark(
                name = extras.getNameBookmarkValue().orEmpty(),
                type = AddressBookmark.Type.OTHER,
                coordinates = AddressBookmark.Coordinates(
                    latitude = historyPoint.coordinates.latitude ?: 0.0,
                    longitude = historyPoint.coordinates.longitude ?: 0.0,
                ),
            )
            bookmarkRepository.saveToAssociatedHistoryPoint(bookmark, historyPoint)
            syncBookmarksJobScheduler.scheduleOnDemandSync()
        }
    }
}
