/*
 * Saves a station bookmark for the transit id in viewModelScope, then calls the schedules
 * account-attribute use case. The two run in order inside one coroutine, which is cancelled with
 * the ViewModel.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesDirectionsViewModel @Inject constructor(
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase
) : ViewModel() {

    fun addToFavorite(transitId: String) {
        viewModelScope.launch {
            addBookmarkStationUseCase(transitId)
            // Runs only after the bookmark call returns; if that call throws, this one is skipped.
            schedulesAccountAttributeUseCase()
        }
    }
}
