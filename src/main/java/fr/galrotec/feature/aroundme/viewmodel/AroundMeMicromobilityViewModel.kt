/*
 * Backs the detail screen for one self-service vehicle. It reads the navigation arguments from the
 * saved state, turns them into a success UI state, and converts user actions into tracker calls
 * and one-shot navigation events. The state flow is started lazily, so the first collector
 * triggers the screen-view tracking and the initial state build, and every later collector shares
 * that single upstream. Events go out on a shared flow with no replay, so an event emitted while
 * nothing collects is dropped.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeMicromobilityUiState
import fr.galrotec.library.core.model.BottomSheetState
import fr.galrotec.library.core.utils.hideVehicleCode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AroundMeMicromobilityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val aroundMeTracker: AroundMeTracker
) : ViewModel() {

    /**
     * Parsed from the saved state on first access, which is usually initData, and then reused for
     * the view model's lifetime.
     */
    private val data: AroundMeScreen.MicromobilityData by lazy {
        AroundMeScreen.Micromobility.from(savedStateHandle)
    }

    private val _stateMicromobility =
        MutableStateFlow<AroundMeMicromobilityUiState>(AroundMeMicromobilityUiState.Loading)
    internal val stateMicromobility: StateFlow<AroundMeMicromobilityUiState> =
        _stateMicromobility
            .onStart {
                aroundMeTracker.trackAroundMeSelfServiceVehiclePoiScreen()
                initData()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = AroundMeMicromobilityUiState.Loading
            )

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent

    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                // Rebuilds from the same cached arguments, so a retry gives the same Success
                // state.
                UiAction.RetryInit -> initData()
                UiAction.OnClose -> _uiEvent.emit(UiEvent.ToAroundMeHome)
                is UiAction.OnScanUnlockClicked -> {
                    aroundMeTracker.trackAroundMeClickUnlockVehicle(
                        action.clickText,
                        action.bottomSheetState
                    )
                    // Sends two separate tracker events for the one click before navigation is
                    // requested.
                    aroundMeTracker.trackSelectedMicromobilityPoiScanBtnClickEvent(data.providerName)
                    _uiEvent.emit(UiEvent.ToScanUnlock)
                }
            }
        }
    }

    private fun initData() {
        // Both assignments happen synchronously, and StateFlow keeps only the latest value, so
        // collectors usually never see this Loading.
        _stateMicromobility.value = AroundMeMicromobilityUiState.Loading
        _stateMicromobility.value = toUiState(data)
    }

    /**
     * The UI gets the masked code from hideVehicleCode, never the raw vehicle code.
     */
    private fun toUiState(data: AroundMeScreen.MicromobilityData) = AroundMeMicromobilityUiState.Success(
        title = titleRes(data.vehicleType),
        hiddenCode = data.code.hideVehicleCode(),
        iconMicromobilityType = iconRes(data.vehicleType),
        providerIconUrl = data.providerIconUrl,
        currentRangeInKm = data.currentRangeInKm
    )

    @DrawableRes
    private fun iconRes(vehicleType: VehicleTypeDomain): Int {
        // Exhaustive over the enum with no else branch, so adding a vehicle type fails compilation
        // here and in titleRes until each is mapped.
        return when (vehicleType) {
            VehicleTypeDomain.KICKSCOOTER -> R.drawable.design_ic_kick_scooter
            VehicleTypeDomain.BICYCLE -> R.drawable.design_ic_bicycle
        }
    }

    @StringRes
    private fun titleRes(vehicleType: VehicleTypeDomain): Int? {
        return when (vehicleType) {
            VehicleTypeDomain.KICKSCOOTER -> R.string.aroundme_details_vehicle_type_kickscooter_title
            VehicleTypeDomain.BICYCLE -> R.string.aroundme_details_vehicle_type_bicycle_title
        }
    }

    sealed interface UiEvent {
        data object ToAroundMeHome : UiEvent

        data object ToScanUnlock : UiEvent
    }

    sealed interface UiAction {
        data object RetryInit : UiAction

        data object OnClose : UiAction

        data class OnScanUnlockClicked(
            val clickText: String,
            val bottomSheetState: BottomSheetState
        ) : UiAction
    }
}
