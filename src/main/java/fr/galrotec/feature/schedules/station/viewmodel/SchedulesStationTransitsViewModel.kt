/*
 * Turns taps on station transit rows into one-shot effects for the screen. A plain click on a
 * Transit row posts Open. A menu click launches a coroutine that asks the bookmark use case
 * whether the transit is already saved, then posts Delete if it is and Add if it is not. Any other
 * item type throws IllegalStateException.
 */
package fr.galrotec.feature.schedules.station.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class SchedulesStationTransitsViewModel @Inject constructor(
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
) : ViewModel() {

    sealed class Effect(open val item: SchedulesItemUiModel) {
        data class Open(val transitItem: SchedulesItemUiModel.Transit) : Effect(transitItem)
        data class Add(override val item: SchedulesItemUiModel) : Effect(item)
        data class Delete(override val item: SchedulesItemUiModel) : Effect(item)
    }

    val eventLive: SingleLiveEvent<Effect> = SingleLiveEvent()

    fun takeItemClick(item: SchedulesItemUiModel) {
        if (item is SchedulesItemUiModel.Transit) {
            eventLive.value = Effect.Open(item)
        } else {
            // error() throws IllegalStateException naming the item class, so only Transit rows may
            // be routed here.
            error("Item type should not be clickable here: ${item::class.simpleName}")
        }
    }

    fun takeMenuClick(item: SchedulesItemUiModel) {
        viewModelScope.launch {
            if (item is SchedulesItemUiModel.Transit) {
                // A failed bookmark lookup counts as not bookmarked, so the menu offers Add rather
                // than Delete.
                eventLive.value = if (checkBookmarkStationUseCase(item.transitId).getOrDefault(false)) {
                    Effect.Delete(item)
                } else {
                    Effect.Add(item)
                }
            } else {
                error("Contextual should be called only on Transit")
            }
        }
    }
}
