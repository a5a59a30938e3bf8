/*
 * Combines several navigation core streams into one map screen state. Each observe method launched
 * from init collects one stream in viewModelScope and copies its value into the private model
 * flow. `state` maps every model snapshot through MapUiMapper on the IO dispatcher and holds the
 * latest result. Camera idle events come back from the map UI through the onCameraIdle reference
 * handed to the mapper, and voice instructions are spoken without touching the model.
 */
package com.garlano.present.feature.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.designsystemmodels.components.map.MapUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraIdleUiModel
import com.garlano.present.feature.map.mapper.MapUiMapper
import com.garlano.present.feature.map.mapper.PolylineSectionUiModelMapper
import com.elrotor.api.RssNavigationDarkModeCore
import com.elrotor.api.RssNavigationDebugCore
import com.elrotor.api.RssNavigationLocationCore
import com.elrotor.api.RssNavigationMapCore
import com.elrotor.api.RssNavigationNavigationCore
import com.elrotor.api.RssNavigationTextToSpeechCore
import com.elrotor.api.RssNavigationVoicesCore
import com.elrotor.domain.darkmode.model.DarkMode
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MapViewModel(
    private val rssNavigationDarkModeCore: RssNavigationDarkModeCore,
    private val rssNavigationNavigationCore: RssNavigationNavigationCore,
    private val rssNavigationLocationCore: RssNavigationLocationCore,
    private val rssNavigationVoicesCore: RssNavigationVoicesCore,
    private val rssNavigationMapCore: RssNavigationMapCore,
    private val rssNavigationDebugCore: RssNavigationDebugCore,
    private val rssNavigationTextToSpeechCore: RssNavigationTextToSpeechCore,
    private val polylineSectionUiModelMapper: PolylineSectionUiModelMapper,
    private val mapUiMapper: MapUiMapper
) : ViewModel() {

    /**
     * Every writer goes through update, which applies its copy atomically, so observers that set
     * different fields at the same time do not overwrite each other's changes. The mapStyleUrl
     * field is filled only once, here.
     */
    private val model = MutableStateFlow(
        MapState(mapStyleUrl = getMapStyleUrl())
    )

    val state: StateFlow<MapUiModel>

    init {

        // The style URL is recomputed for every snapshot rather than read from the state. With no
        // navigation route, the transport mode is null and the default style is used.
        val stateFlow = model.map { mapUiMapper.map(
            state = it,
            mapStyleUrl = getMapStyleUrl(it.navigationRoute?.legTransportMode),
            ::onCameraIdle
        ) }

        // This value is read once, synchronously, so the initial UI model already reflects
        // permissions before the permission listener emits anything.
        val locationPermissionsGranted = rssNavigationLocationCore.locationPermissionsGranted()

        // Eagerly starts collecting right away and keeps the latest value even with no
        // subscribers. The mapDefault value is shown until the first model snapshot has been
        // mapped on IO.
        state = stateFlow.flowOn(Dispatchers.IO).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mapUiMapper.mapDefault(
                mapStyleUrl = getMapStyleUrl(),
                locationPermissionsGranted = locationPermissionsGranted
            )
        )

        // Each call launches its own coroutine and returns, so init does not wait for any stream.
        // Every collector lives until viewModelScope is cancelled.
        observeRouteProgressEvent()
        observeInstructionEvent()
        observeMapViewStateEvent()
        observeMapRouteEvent()
        observeMapNextManeuverEvent()
        observeDarkModeEvent()
        observeLocationPermissionsEvent()
    }

    private fun observeDarkModeEvent() {

        viewModelScope.launch {
            rssNavigationDarkModeCore.listenDarkMode().collect { darkMode ->
                model.update {
                    it.copy(
                        darkMode = darkMode
                    )
                }
            }
        }

    }

    private fun observeInstructionEvent() {

        viewModelScope.launch {
            // Instructions are only logged and spoken with force set to false; nothing is written
            // to the model, so they never change the screen state.
            rssNavigationVoicesCore.listenVoiceInstructions().collect { instruction ->
                rssNavigationDebugCore.log(
                    type = LogTypeDomain.INFO,
                    tag = TAG,
                    message = "VoiceInstructions: $instruction"
                )

                rssNavigationTextToSpeechCore.speakText(
                    text = instruction,
                    force = false
                )
            }
        }

    }

    private fun observeLocationPermissionsEvent() {

        viewModelScope.launch {
            rssNavigationLocationCore.listenLocationPermissionsGranted().collect { locationPermissionsGranted ->
                model.update {
                    it.copy(
                        locationPermissionsGranted = locationPermissionsGranted
                    )
                }
            }
        }

    }

    private fun observeMapNextManeuverEvent() {

        viewModelScope.launch {
            rssNavigationMapCore.listenMapNextManeuver().collect { mapNextManeuver ->

                model.update {
                    it.copy(
                        mapNextManeuver = mapNextManeuver
                    )
                }
            }
        }


    }

    private fun observeMapRouteEvent() {

        viewModelScope.launch {
            // A null route clears the route and both section lists together. Otherwise the full
            // path and the progress path are mapped separately into their own polyline sections.
            rssNavigationMapCore.listenMapRoute().collect { mapRoute ->

                model.update {
                    it.copy(
                        mapRoute = mapRoute,
                        mapRouteSections = mapRoute?.let { route ->
                            polylineSectionUiModelMapper.map(route.path)
                        },
                        mapRouteProgressSections = mapRoute?.let { route ->
                            polylineSectionUiModelMapper.mapProgress(route.pathProgress)
                        }
                    )
                }
            }
        }

    }

    private fun observeMapViewStateEvent() {

        viewModelScope.launch {
            rssNavigationMapCore.listenMapViewState().collect { mapViewState ->
                model.update {
                    it.copy(
                        mapViewState = mapViewState
                    )
                }
            }
        }

    }

    private fun observeRouteProgressEvent() {

        viewModelScope.launch {
            // The map core receives each progress event before navigationRoute is stored. That
            // stored route then decides the leg transport mode used in the style URL on the next
            // mapping.
            rssNavigationNavigationCore.listenRouteProgress().collect { routeProgress ->

                rssNavigationMapCore.updateNavigationRouteMap(routeProgress)

                model.update {
                    it.copy(
                        navigationRoute = routeProgress,
                    )
                }
            }
        }

    }

    /**
     * Passed to the mapper as a callback and forwards latitude, longitude, zoom and pitch to the
     * map core; the model itself is left unchanged.
     */
    private fun onCameraIdle(model: CameraIdleUiModel) {

        rssNavigationMapCore.updateCameraIdleMapUseCase(
            model.latitude,
            model.longitude,
            model.zoom,
            model.pitch
        )

    }

    /**
     * Only asks the map core to refresh. The screen state changes only when that refresh shows up
     * in one of the collected streams.
     */
    fun onResume() {
        rssNavigationMapCore.refreshMapState()
    }

    /**
     * The dark theme is chosen only when the app dark mode is NIGHT; any other mode gets the light
     * theme. For example, NIGHT with no route gives the dark theme, the user's layer, locale and
     * client, and a null transport mode. The dark mode is read live here instead of from
     * model.darkMode.
     */
    private fun getMapStyleUrl(
        legTransportMode: TransportModeDomain? = null
    ): String {
        val userMapStyleConfig = rssNavigationMapCore.getMapStyleConfig()
        val appDarkMode = rssNavigationDarkModeCore.getAppDarkMode()

        return rssNavigationMapCore.styleUrl(
            theme = if (appDarkMode == DarkMode.NIGHT) userMapStyleConfig.darkTheme else userMapStyleConfig.lightTheme,
            layer = userMapStyleConfig.layer,
            transportMode = legTransportMode,
            locale = userMapStyleConfig.locale,
            userClient = userMapStyleConfig.userClient
        )
    }

    companion object {
        /**
         * Used as the tag for the voice instruction debug logs.
         */
        private const val TAG = "MapViewModel"
    }

}
