/*
 * Turns user actions on point-of-interest suggestions into bookmark and history changes, then asks
 * for a bookmark sync. processAction launches a coroutine in viewModelScope, unwraps the clicked
 * action and hands it to one private suspend helper. Each helper runs its use case first and only
 * then calls scheduleOnDemandSync, so sync is requested after the local change returns. The view
 * model keeps no state of its own beyond its injected dependencies.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.BookmarkPoint
import fr.galrotec.domain.bookmark.models.BookmarkPoint.Companion.toBookmarkAddress
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase
import fr.galrotec.domain.bookmark.usecases.DeleteBookmarkUseCase
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase
import fr.galrotec.domain.bookmark.usecases.SaveToAssociatedHistoryPointUseCase
import fr.galrotec.feature.autocomplete.model.PoiSuggestionActionUiModel
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PoiSuggestionActionViewModel @Inject constructor(
    private val saveBookmarkHistoryPointUseCase: SaveBookmarkHistoryPointUseCase,
    private val saveToAssociatedHistoryPointUseCase: SaveToAssociatedHistoryPointUseCase,
    private val deleteHistoryPointUseCase: DeleteHistoryPointUseCase,
    private val deleteAllHistoryPointsUseCase: DeleteAllHistoryPointsUseCase,
    private val deleteBookmarkUseCase: DeleteBookmarkUseCase,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler
) : ViewModel() {

    /**
     * Bookmarks an existing history entry by its id; if the use case throws, no sync is scheduled.
     */
    private suspend fun saveBookmarkFromHistory(historyPointId: Int) {
        saveBookmarkHistoryPointUseCase(historyPointId)
        syncBookmarksJobScheduler.scheduleOnDemandSync()
    }

    private suspend fun saveBookmark(historyPoint: HistoryPoint) {
        // Builds a new bookmark from the history point's simple name, coordinates and converted
        // address. It passes 0 as the first argument, an empty remote id, type OTHER and
        // synchronisation type CREATED.
        val associatedBookmark = AddressBookmark(
            0,
            idRemote = "",
            name = historyPoint.name.simple,
            type = AddressBookmark.Type.OTHER,
            coordinates = AddressBookmark.Coordinates(
                latitude = historyPoint.coordinates.latitude,
                longitude = historyPoint.coordinates.longitude
            ),
            address = historyPoint.addressHistoryPoint.toBookmarkAddress(),
            synchronisationType = SynchronisationType.CREATED
        )
        // The use case receives both the new bookmark and the history point it came from.
        val params = SaveToAssociatedHistoryPointUseCase.Params(
            addressBookmark = associatedBookmark,
            historyPoint = historyPoint
        )
        saveToAssociatedHistoryPointUseCase(params)
        syncBookmarksJobScheduler.scheduleOnDemandSync()
    }

    /**
     * Removes a bookmark by id, then requests a sync so the removal is pushed too.
     */
    private suspend fun deleteBookmark(bookmarkId: Int) {
        deleteBookmarkUseCase(bookmarkId)
        syncBookmarksJobScheduler.scheduleOnDemandSync()
    }

    /**
     * History deletions also trigger a bookmark sync, not just bookmark edits.
     */
    private suspend fun deleteHistorySuggestion(historyPointId: Int) {
        deleteHistoryPointUseCase(historyPointId)
        syncBookmarksJobScheduler.scheduleOnDemandSync()
    }

    /**
     * Clears every history point in one call, followed by a single sync request.
     */
    private suspend fun deleteAllHistorySuggestions() {
        deleteAllHistoryPointsUseCase()
        syncBookmarksJobScheduler.scheduleOnDemandSync()
    }

    /**
     * Returns at once, because the work runs in viewModelScope and is cancelled when the view
     * model is cleared. Quick repeated calls start separate coroutines, so their order is not
     * guaranteed.
     */
    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.OnPoiSuggestionActionClicked -> {
                    // Each action type is sent to exactly one helper, which takes the id or
                    // history point that the action carries.
                    when (val poiSuggestionAction = intent.poiSuggestionAction) {

                        is PoiSuggestionActionUiModel.AddBookmark -> saveBookmark(poiSuggestionAction.historyPoint)

                        is PoiSuggestionActionUiModel.DeleteBookmark -> deleteBookmark(poiSuggestionAction.bookmarkId)

                        is PoiSuggestionActionUiModel.AddBookmarkFromHistory -> saveBookmarkFromHistory(
                            poiSuggestionAction.historyPointId
                        )

                        is PoiSuggestionActionUiModel.DeleteHistorySuggestion -> deleteHistorySuggestion(
                            poiSuggestionAction.historyPointId
                        )

                        is PoiSuggestionActionUiModel.DeleteAllHistorySuggestions -> deleteAllHistorySuggestions()

                    }
                }
            }
        }
    }

    /**
     * This interface has only one variant, so the outer when has a single branch.
     */
    sealed interface UiAction {
        data class OnPoiSuggestionActionClicked(val poiSuggestionAction: PoiSuggestionActionUiModel) : UiAction
    }

}
