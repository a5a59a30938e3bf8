/*
 * Turns user actions on the around-me map into analytics calls and one-off navigation events.
 * Callers pass a UiAction to processAction, which launches a coroutine in viewModelScope and
 * records the action through MapTracker or AroundMeTracker. For a POI selection it then maps the
 * POI's subtype to a UiEvent and emits it on a shared flow that the screen collects. Unselecting,
 * by passing a null POI, emits UnselectPOI instead.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.tracker.MapTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AroundMeViewModel @Inject constructor(
    private val mapTracker: MapTracker,
    private val aroundMeTracker: AroundMeTracker
) : ViewModel() {

    /**
     * MutableSharedFlow() with default arguments has no replay and no buffer. So emit suspends
     * until every current subscriber takes the value, and an event emitted while nothing collects
     * is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    sealed interface UiEvent {
        data class OpenRailStationDetails(val id: String) : UiEvent
        data class OpenDockingStationDetails(val id: String) : UiEvent
        data class OpenBusStationDetails(val id: String) : UiEvent
        data class OpenBusinessDetails(val id: String) : UiEvent
        data class OpenMicromobilityDetails(val data: AroundMeScreen.MicromobilityData) : UiEvent
        data class OpenAddressDetails(val data: AroundMeScreen.AddressData) : UiEvent
        data object UnselectPOI : UiEvent
    }

    sealed interface UiAction {
        data class MapPolygonClick(val eventLegend: LocalizedEventLegend?) : UiAction
        data object MapEventClicked : UiAction
        data object OnUserLocationClick : UiAction
        data class UserSelectPOI(val selectedPOI: MapPoi<*>?) : UiAction
        data class ZoneNotificationChange(val providerName: String, val zoneType: MicromobilityZoneDetailUiModel) : UiAction
    }

    /**
     * DockingStation and BikeStation both open docking station details, StopArea opens rail
     * details and StopPoint opens bus details. Place and Micromobility are converted into screen
     * data first. The zone subtypes, StopPlace and StopAreaAccess yield null, so nothing is
     * emitted for them.
     */
    private suspend fun handleItemSelection(poi: MapPoi<*>) {
        val uiEvent: UiEvent? = when (poi) {
            is MapPoi.Place -> UiEvent.OpenAddressDetails(AroundMeViewModelKt.toAddressData(poi))
            is MapPoi.DockingStation -> UiEvent.OpenDockingStationDetails(poi.id)
            is MapPoi.BikeStation -> UiEvent.OpenDockingStationDetails(poi.id)
            is MapPoi.Micromobility -> UiEvent.OpenMicromobilityDetails(AroundMeViewModelKt.toMicromobilityData(poi))
            is MapPoi.PublicTransport.StopArea -> UiEvent.OpenRailStationDetails(poi.id)
            is MapPoi.PublicTransport.StopPoint -> UiEvent.OpenBusStationDetails(poi.id)
            is MapPoi.Business -> UiEvent.OpenBusinessDetails(poi.id)
            is MapPoi.MicromobilityZone.NoBusiness,
            is MapPoi.MicromobilityZone.NoParking,
            is MapPoi.MicromobilityZone.NoParkingAndSpeedReduction,
            is MapPoi.MicromobilityZone.ParkingCentroid,
            is MapPoi.MicromobilityZone.SpeedReduction,
            is MapPoi.PublicTransport.StopPlace, is MapPoi.StopAreaAccess -> {
                // Explicitly do nothing for these
                null
            }
        }
        uiEvent?.let { _uiEvent.emit(it) }
    }

    /**
     * Each call launches its own coroutine in viewModelScope, so work still pending for an action
     * is cancelled when the ViewModel is cleared.
     */
    fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.MapEventClicked -> {
                    mapTracker.trackMapEventClicked(MapTracker.MapActionSource.AROUNDME)
                }
                is UiAction.MapPolygonClick -> {
                    // A polygon click whose legend is null is not tracked.
                    if (action.eventLegend != null) {
                        mapTracker.trackIntegratedPolygonClicked(MapTracker.MapActionSource.AROUNDME)
                    }
                }
                UiAction.OnUserLocationClick -> {
                    aroundMeTracker.trackGeolocationBtnClickEvent()
                }
                is UiAction.UserSelectPOI -> {
                    // A non-null POI is tracked twice, as a click and as a details-card view,
                    // before its event is emitted. A null selection skips all tracking and only
                    // emits UnselectPOI.
                    action.selectedPOI?.let { selectedPOI ->
                        aroundMeTracker.trackPoiClickEvent(selectedPOI)
                        aroundMeTracker.trackPoiDetailsCardScreenView(selectedPOI)
                        handleItemSelection(selectedPOI)
                    } ?: run {
                        _uiEvent.emit(UiEvent.UnselectPOI)
                    }
                }
                is UiAction.ZoneNotificationChange -> {
                    // Only tracking happens here. The UI model is converted to a zone type before
                    // it is sent, and no UiEvent is emitted.
                    aroundMeTracker.trackMicromobilityZoneNotificationScreenView(
                        action.providerName,
                        AroundMeViewModelKt.toMicromobilityZoneType(action.zoneType)
                    )
                }
            }
        }
    }
}
