/*
 * Exposes a bookmark action to the UI; addToFavorite launches in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
package fr.galrotec.feature.schedules.search.viewmodel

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
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
) : ViewModel() {
    /**
     * Returns at once. The launched coroutine adds the bookmark first, then runs the account
     * attribute use case.
     */
    fun addToFavorite(transitId: String) {
        viewModelScope.launch {
            addBookmarkStationUseCase(transitId)
            schedulesAccountAttributeUseCase()
        }
    }
}
