/*
 * Turns taps on transit items into one-shot effects for the station screen. A plain tap becomes an
 * Open effect at once. A menu tap first asks the bookmark check use case, then emits Delete or Add
 * depending on the answer. Both paths write to the same event holder, so the screen observes a
 * single stream of effects.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class SchedulesStationTransitsViewModel @Inject constructor(
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
) : ViewModel() {
    private val _eventLive = SingleLiveEvent<Effect>()
    val eventLive: SingleLiveEvent<Effect> get() = _eventLive

    fun takeItemClick(item: TransitItemUiModel) {
        // Only Transit and TransitDetails carry ids, so any other item type throws; callers must
        // wire this only to those two kinds of item.
        val event = when (item) {
            is TransitItemUiModel.Transit -> Effect.Open(item.transitId, item.poiId)
            is TransitItemUiModel.TransitDetails -> Effect.Open(item.transit.transitId, item.transit.poiId)
            else -> throw IllegalStateException("Item type should not be clickable here: ${item::class.simpleName}")
        }
        _eventLive.value = event
    }

    fun takeMenuClick(item: TransitItemUiModel) {
        // The lookup runs in viewModelScope and is cancelled when the ViewModel is cleared; the
        // type check throws inside this coroutine, not in the caller.
        viewModelScope.launch {
            val transitId = when (item) {
                is TransitItemUiModel.Transit -> item.transitId
                is TransitItemUiModel.TransitDetails -> item.transit.transitId
                else -> throw IllegalStateException("Contextual should be called only on Transit")
            }
            // A failed check falls back to false, so an error is treated as not bookmarked and
            // yields Add.
            val isBookmark = checkBookmarkStationUseCase(transitId).getOrDefault(false)
            _eventLive.value = when {
                isBookmark -> Effect.Delete(transitId)
                else -> Effect.Add(transitId)
            }
        }
    }

    /**
     * Open needs both ids to navigate, while Add and Delete need only the transit id.
     */
    sealed interface Effect {
        data class Open(val transitId: String, val poiId: String) : Effect
        data class Add(val transitId: String) : Effect
        data class Delete(val transitId: String) : Effect
    }
}
