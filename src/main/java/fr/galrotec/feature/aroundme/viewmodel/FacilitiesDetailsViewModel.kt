/*
 * Holds the facilities details screen state, which starts at Loading until an InitData action
 * supplies facility details. The view model splits the supplied facilities by type into services
 * and businesses, then publishes them with the display name as one result state. Callers send
 * actions through sendAction, and the ui observes uiState.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.aroundme.model.FacilitiesDetailsExtra
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class FacilitiesDetailsViewModel @Inject constructor(
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<FacilitiesDetailsUiState>(FacilitiesDetailsUiState.Loading)
    /**
     * Shared lazily: collection in viewModelScope begins with the first subscriber and then keeps
     * running until the view model is cleared.
     */
    val uiState: StateFlow<FacilitiesDetailsUiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.Lazily, FacilitiesDetailsUiState.Loading)


    /**
     * Replaces the whole state, so a repeated InitData overwrites the previous result. Facilities
     * of any other subtype are left out of both lists.
     */
    private fun applyDetails(facilitiesDetails: FacilitiesDetailsExtra) {
        mutableUiState.update {
            FacilitiesDetailsUiState.FacilitiesDetailsResult(
                displayName = facilitiesDetails.labels.displayName,
                services = facilitiesDetails.facilities.filterIsInstance<SchedulesItemUiModel.Facility.FacilityService>(),
                businesses = facilitiesDetails.facilities.filterIsInstance<SchedulesItemUiModel.Facility.FacilityBusiness>()
            )
        }
    }

    fun sendAction(action: UiAction) {
        when (action) {
            is UiAction.InitData -> applyDetails(action.facilitiesDetails)
        }
    }

    sealed interface UiAction {
        data class InitData(
            val facilitiesDetails: FacilitiesDetailsExtra
        ) : UiAction
    }

    sealed interface FacilitiesDetailsUiState {
        data object Loading : FacilitiesDetailsUiState

        data class FacilitiesDetailsResult(
            val displayName: String,
            val services: List<SchedulesItemUiModel.Facility.FacilityService>,
            val businesses: List<SchedulesItemUiModel.Facility.FacilityBusiness>
        ) : FacilitiesDetailsUiState
    }
}
