/*
 * Runs history actions on the view model's coroutine scope: deleting one point, deleting all
 * points, or saving a point as a bookmark. Each action awaits its use case and then schedules an
 * on-demand bookmark sync. Only the two delete actions then emit a Delete event on a shared flow
 * for the UI to collect. Each call launches its own coroutine, so concurrent calls are not ordered
 * against each other.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.usecases.DeleteAllHistoryPointsUseCase
import fr.galrotec.domain.bookmark.usecases.DeleteHistoryPointUseCase
import fr.galrotec.domain.bookmark.usecases.SaveBookmarkHistoryPointUseCase
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryActionsViewModel @Inject constructor(
    private val saveBookmarkHistoryPointUseCase: SaveBookmarkHistoryPointUseCase,
    private val deleteHistoryPointUseCase: DeleteHistoryPointUseCase,
    private val deleteAllHistoryPointsUseCase: DeleteAllHistoryPointsUseCase,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
) : ViewModel() {

    sealed interface UiEvent {
        data object Delete : UiEvent
    }

    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event sent while nothing collects is lost.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    fun deleteAllHistoryPoints() {
        viewModelScope.launch {
            deleteAllHistoryPointsUseCase.invoke()
            syncBookmarksJobScheduler.scheduleOnDemandSync()
            // Emitted last, so Delete arrives only after the deletion returned; if the use case
            // throws, neither the sync nor the event happens.
            _eventFlow.emit(UiEvent.Delete)
        }
    }

    fun deleteHistoryPoint(pointId: Int) {
        viewModelScope.launch {
            deleteHistoryPointUseCase.invoke(pointId)
            syncBookmarksJobScheduler.scheduleOnDemandSync()
            _eventFlow.emit(UiEvent.Delete)
        }
    }

    /**
     * Saving emits no event, so collectors of eventFlow hear nothing for this action.
     */
    fun saveBookmark(pointId: Int) {
        viewModelScope.launch {
            saveBookmarkHistoryPointUseCase.invoke(pointId)
            syncBookmarksJobScheduler.scheduleOnDemandSync()
        }
    }
}
